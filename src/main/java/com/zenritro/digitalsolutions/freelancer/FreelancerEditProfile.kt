/*
 * Runs the screen where a freelancer edits their name, phone number, avatar, categories and sub
 * categories. On start it fills the form from the Paper store, hides the form behind a progress
 * bar and fetches the category list with Volley. If categories were stored, it restores their
 * checked flags and then chains one sub category request per selected category that has sub
 * categories before showing the form. The two multi-choice dialogs keep parallel id, name and flag
 * lists in step with the two text views, and the comma-joined text in those views is the selection
 * that gets saved. Saving checks the input, then stores the profile either with the stored avatar
 * or after uploading a newly picked image with Retrofit, writes the values back to Paper and
 * closes the screen.
 */
package com.zenritro.digitalsolutions.freelancer

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.android.volley.AuthFailureError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.hbisoft.pickit.PickiT
import com.hbisoft.pickit.PickiTCallbacks
import com.zenritro.digitalsolutions.FileUploadModel.FileModel
import com.zenritro.digitalsolutions.FileUploadModel.HttpService
import com.zenritro.digitalsolutions.FileUploadModel.RetrofitBuilder
import com.zenritro.digitalsolutions.R
import com.zenritro.digitalsolutions.databinding.ActivityFreelancerEditProfileBinding
import com.zenritro.digitalsolutions.helpers.Common
import io.paperdb.Paper
import java.io.File
import java.net.URLEncoder
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FreelancerEditProfile : AppCompatActivity(), PickiTCallbacks {

    private lateinit var binding: ActivityFreelancerEditProfileBinding

    private lateinit var auth: FirebaseAuth
    /**
     * Turns the Uri from the image picker into a file path and reports it through the PickiT
     * callbacks below.
     */
    private lateinit var pickIt: PickiT

    /**
     * Avatar value read from Paper at start; it is sent unchanged when no new image was picked.
     */
    private var defaultAvatar: String = ""
    /**
     * Stays "none" until PickiT returns a path; saveDetails uploads a file only when this differs
     * from "none".
     */
    private var selectedAvatar: String = "none"


    /**
     * Four parallel lists indexed by a category's position in the server response, so position i
     * in each list describes the same category; hasSubCategoriesList holds the
     * "has_sub_categories" text, and only the value "true" counts.
     */
    var categoriesIdList: ArrayList<String> = ArrayList()
    var categoriesNameList: ArrayList<String> = ArrayList()
    var categoriesIconList: ArrayList<String> = ArrayList()
    var hasSubCategoriesList: ArrayList<String> = ArrayList()

    /**
     * Both arrays are overwritten with the fetched names each time a dialog opens, so dialog
     * positions match the list indices.
     */
    var categoryArray = arrayOf("Java", "C++", "Kotlin", "C", "Python", "Javascript")
    var subCategoryArray = arrayOf("Java", "C++", "Kotlin", "C", "Python", "Javascript")
    /**
     * Checked flags handed to the dialogs, which flip them in place as boxes are ticked; they stay
     * null until the matching data has been fetched and are then sized to the fetched names.
     */
    var selectedCategories: BooleanArray? = null
    var selectedSubCategories: BooleanArray? = null
    /**
     * Positions of the ticked items, kept sorted so the joined text lists names in dialog order.
     */
    var selectCategoryIndexList: ArrayList<Int> = ArrayList()
    var selectSubCategoryIndexList: ArrayList<Int> = ArrayList()
    /**
     * Set when Paper holds a category string; getCategoriesData then rebuilds the ticks and sub
     * category data from that text.
     */
    var isCategoriesSelected: Boolean = false

    /**
     * Ids of selected categories that have sub categories, one sub category request per entry,
     * walked in order by subCategoryCounter.
     */
    var selectedCategoriesList: ArrayList<String> = ArrayList()
    /**
     * Only ever receives "true" entries; it is used just to test whether any selected category has
     * sub categories.
     */
    var selectedCategoryHasSubCategoryList: ArrayList<String> = ArrayList()
    /**
     * Index into selectedCategoriesList of the sub category request in flight.
     */
    var subCategoryCounter = 0

    /**
     * Parallel rows accumulated across every request in one sub category chain; they are cleared
     * only before a new chain starts from the categories dialog.
     */
    var subCategoriesIdList: ArrayList<String> = ArrayList()
    var subCategoriesNameList: ArrayList<String> = ArrayList()
    var subCategoriesIconList: ArrayList<String> = ArrayList()
    var subCategoryFormList: ArrayList<String> = ArrayList()
    var subCategoryDetailsList: ArrayList<String> = ArrayList()
    var subCategoryCreatedAtList: ArrayList<String> = ArrayList()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFreelancerEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Paper must be set up before setUserDetails reads from it.
        Paper.init(this)

        pickIt = PickiT(this, this, this)
        auth = Firebase.auth

        // setUserDetails must run first because the category response reads the restored category
        // text and isCategoriesSelected; the progress bar keeps the form hidden until that
        // response arrives.
        setUserDetails()
        progressBarVisible()
        getCategoriesData()

        binding.categoryTxtView.setOnClickListener {
            showCategoriesList()
        }

        binding.subCategoryTxtView.setOnClickListener {
            showSubCategoriesList()
        }

        binding.backBtn.setOnClickListener {
            finish()
        }

        binding.saveDetailsBtn.setOnClickListener {

            // The trimmed name must hold a space and split into more than one part, so "Ann Lee"
            // gives two parts and passes, while "Ann" has no space and is rejected.
            if (binding.fullNameEditTxt.text.toString().trim() != "" && binding.fullNameEditTxt.text.toString().trim()
                    .contains(" ") && binding.fullNameEditTxt.text.toString().trim()
                    .split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size > 1
            ) {

                if (Patterns.PHONE.matcher(binding.numberEditTxt.text.toString().trim()).matches()) {
                    validateCategoriesSelected()
                } else {
                    Toast.makeText(this, "Enter valid phone number", Toast.LENGTH_SHORT).show()
                }

            } else {
                Toast.makeText(this, "Enter full name to continue", Toast.LENGTH_SHORT).show()
            }


        }

        binding.editProfileBtn.setOnClickListener {

            // Opens the picker with a square crop, a 1024 size limit and at most 1080 by 1080
            // pixels; the result comes back through onActivityResult.
            ImagePicker.with(this)
                .cropSquare()
                .compress(1024)
                .maxResultSize(1080, 1080)
                .start()

        }


    }

    /**
     * The placeholder texts mark "nothing chosen". A visible sub category row means a chosen
     * category has sub categories, so a choice there is required; otherwise "none" is saved. The
     * loading dialog is opened here and closed by every success or failure path of the save.
     */
    private fun validateCategoriesSelected() {

        if (binding.categoryTxtView.text.toString() != "Select Categories") {

            if (binding.subCategorySelectLayout.isVisible) {

                if (binding.subCategoryTxtView.text.toString() != "Select Sub Categories") {
                    Common.showLoading(this)
                    saveDetails(binding.subCategoryTxtView.text.toString())
                } else {
                    Toast.makeText(this, "Select sub categories to continue", Toast.LENGTH_SHORT).show()
                }

            } else {
                Common.showLoading(this)
                saveDetails("none")
            }

        } else {
            Toast.makeText(this, "Select categories to continue", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Fetches the sub categories of selectedCategoriesList[subCategoryCounter], appends them, then
     * calls itself with the next index until the last id is done. The list must not be empty when
     * the chain starts. For ids [4, 9] it requests 4, moves the counter to 1, requests 9, and only
     * then builds the checked flags and shows the form.
     */
    private fun getSubCategoriesData() {

        val queue = Volley.newRequestQueue(this)
        val url =
            "https://backend.example/api/sub_categories_data_get.php?categoryId=${selectedCategoriesList[subCategoryCounter]}"

        val sr: StringRequest = object : StringRequest(
            Method.POST,
            url,
            com.android.volley.Response.Listener { response ->

                if (response != "null") {

                    // Every row must carry all six keys, since getString throws when one is
                    // missing.
                    val jsonArray = JSONArray(response)
                    for (i in 0 until jsonArray.length()) {

                        val jsonObject = jsonArray.getJSONObject(i)

                        subCategoriesIdList.add(jsonObject.getString("id"))
                        subCategoriesNameList.add(jsonObject.getString("name"))
                        subCategoriesIconList.add(jsonObject.getString("icon"))
                        subCategoryFormList.add(jsonObject.getString("form_link"))
                        subCategoryDetailsList.add(jsonObject.getString("details"))
                        subCategoryCreatedAtList.add(jsonObject.getString("created_at"))

                    }
                }
                // A "null" body adds no rows, and the chain goes on.
                if (subCategoryCounter != selectedCategoriesList.size - 1) {
                    subCategoryCounter++
                    getSubCategoriesData()
                } else {
                    Common.closeLoading()
                    // Flags are rebuilt over every name gathered in the chain; a name is ticked
                    // when it appears in the sub category text split on ", ". After a category
                    // change that text has just been reset to the placeholder, so nothing is
                    // ticked; on start it holds the stored choice, so those ticks come back.
                    selectedSubCategories = BooleanArray(subCategoriesNameList.size)

                    for (i in subCategoriesNameList.indices) {
                        selectedSubCategories!![i] =
                            binding.subCategoryTxtView.text.split(", ").contains(subCategoriesNameList[i])
                        if (binding.subCategoryTxtView.text.split(", ").contains(subCategoriesNameList[i])) {
                            // The loop runs in ascending order, so the positions added here go in
                            // sorted order.
                            selectSubCategoryIndexList.add(i)
                        }
                    }
                    mainLayoutVisible()
                }

            },
            com.android.volley.Response.ErrorListener {

                // The chain ends here, with the flags sized to the names fetched so far.
                selectedSubCategories = BooleanArray(subCategoriesNameList.size)
                mainLayoutVisible()
                Common.closeLoading()
                Common.showErrorToast(this)

            }) {


            // No form fields are sent; the category id travels in the query string.
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()


                return params
            }

            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }
        }

        queue.add(sr)

    }

    private fun showSubCategoriesList() {

        // Initialize alert dialog
        val builder = AlertDialog.Builder(this)

        // set title
        builder.setTitle("Select Sub Categories")

        // set dialog non cancelable
        builder.setCancelable(false)

        // Rebuilt from the fetched names so each dialog position lines up with the same index in
        // selectedSubCategories.
        subCategoryArray = subCategoriesNameList.toTypedArray<String>()
        builder.setMultiChoiceItems(
            subCategoryArray, selectedSubCategories
        ) { dialog, which, isChecked ->
            // check condition
            if (isChecked) {
                // when checkbox selected
                // Add position in index list
                selectSubCategoryIndexList.add(which)
                // Sort array list
                selectSubCategoryIndexList.sort()
            } else {
                // when checkbox unselected
                // Remove position from index list
                selectSubCategoryIndexList.remove(which)
            }
        }

        // set Positive button
        builder.setPositiveButton(
            "OK"
        ) { dialog, which -> // Initialize string builder
            val stringBuilder = StringBuilder()
            // use for loop

            for (j in selectSubCategoryIndexList.indices) {
                // Joins the ticked names with ", ", so positions [0, 2] of ["Logo", "Banner",
                // "Icon"] give "Logo, Icon"; this exact format is split again on ", " when ticks
                // are restored.
                stringBuilder.append(subCategoryArray[selectSubCategoryIndexList[j]])
                if (j != selectSubCategoryIndexList.size - 1) {
                    stringBuilder.append(", ")
                }
            }

            // No ticks puts back the placeholder, which validateCategoriesSelected reads as "not
            // chosen".
            if (stringBuilder.toString() == "") {
                binding.subCategoryTxtView.setText("Select Sub Categories")
            } else {
                binding.subCategoryTxtView.setText(stringBuilder.toString())
            }

        }

        // set negative button
        builder.setNegativeButton(
            "Cancel"
        ) { dialog, which -> // dismiss dialog
            dialog.dismiss()
        }

        // set neutral button
        builder.setNeutralButton(
            "Clear All"
        ) { dialog, which -> // use for loop
            for (j in selectedSubCategories?.indices ?: IntRange.EMPTY) {
                // remove all selection
                selectedSubCategories!![j] = false
                // clear index list
                selectSubCategoryIndexList.clear()
                // clear text view value
                binding.subCategoryTxtView.setText("Select Sub Categories")
            }
        }
        // show dialog
        builder.show()

    }

    private fun showCategoriesList() {


        // Initialize alert dialog
        val builder = AlertDialog.Builder(this)

        // set title
        builder.setTitle("Select Categories")

        // set dialog non cancelable
        builder.setCancelable(false)
        // Rebuilt from the fetched names so positions match the indices of the category lists and
        // selectedCategories.
        categoryArray = categoriesNameList.toTypedArray<String>()
        builder.setMultiChoiceItems(
            categoryArray, selectedCategories
        ) { dialog, which, isChecked ->
            // check condition
            if (isChecked) {
                // when checkbox selected
                // Add position in index list
                selectCategoryIndexList.add(which)
                // Sort array list
                selectCategoryIndexList.sort()
            } else {
                // when checkbox unselected
                // Remove position from index list
                selectCategoryIndexList.remove(which)
            }
        }

        // set Positive button
        builder.setPositiveButton(
            "OK"
        ) { dialog, which ->

            // Initialize string builder
            val stringBuilder = StringBuilder()
            // use for loop

            for (j in selectCategoryIndexList.indices) {
                stringBuilder.append(categoryArray[selectCategoryIndexList[j]])
                if (j != selectCategoryIndexList.size - 1) {
                    stringBuilder.append(", ")
                }
            }

            // With no category ticked, the sub category choice is dropped and its row hidden, so
            // saving asks for a category again.
            if (stringBuilder.toString() == "") {
                binding.subCategoryTxtView.setText("Select Sub Categories")
                selectSubCategoryIndexList.clear()

                binding.categoryTxtView.setText("Select Categories")
                binding.subCategorySelectLayout.visibility = View.GONE
                if (selectedSubCategories != null) {
                    for (j in selectedSubCategories!!.indices) {
                        // remove all selection
                        selectedSubCategories!![j] = false
                    }
                }

            } else {

                // Any confirmed category choice clears the sub category text, positions and ticks,
                // because the sub category list is about to be refetched for the new categories.
                binding.subCategoryTxtView.setText("Select Sub Categories")
                selectSubCategoryIndexList.clear()
                if (selectedSubCategories != null) {
                    for (j in selectedSubCategories!!.indices) {
                        // remove all selection
                        selectedSubCategories!![j] = false
                    }
                }


                binding.categoryTxtView.setText(stringBuilder.toString())
                binding.subCategorySelectLayout.visibility = View.VISIBLE
                selectedCategoryHasSubCategoryList.clear()

                // Collects one "true" per ticked category that has sub categories; only whether
                // the list is empty matters below.
                for (j in selectCategoryIndexList.indices) {
                    if (hasSubCategoriesList[selectCategoryIndexList[j]] == "true") {
                        selectedCategoryHasSubCategoryList.add(hasSubCategoriesList[selectCategoryIndexList[j]])
                    }
                }

                // Cleared so the new chain requests only the categories ticked now.
                selectedCategoriesList.clear()
                if (selectedCategoryHasSubCategoryList.contains("true")) {

                    // Adds the id of each ticked category that has sub categories, and at the last
                    // position starts the chain once all ids are in. For ticked positions [0, 2,
                    // 5] where only 0 and 5 have sub categories, the ids of 0 and 5 are added and
                    // the fetch starts at the third step. The chain cannot start empty, since this
                    // branch runs only when some ticked category has sub categories.
                    for (j in selectCategoryIndexList.indices) {
                        if (j != selectCategoryIndexList.size - 1) {
                            if (hasSubCategoriesList[selectCategoryIndexList[j]] == "true") {
                                selectedCategoriesList.add(categoriesIdList[selectCategoryIndexList[j]])
                            }
                        } else {
                            if (hasSubCategoriesList[selectCategoryIndexList[j]] == "true") {
                                selectedCategoriesList.add(categoriesIdList[selectCategoryIndexList[j]])
                            }
                            // The sub category lists are emptied first because each chain only
                            // appends.
                            subCategoriesIdList.clear()
                            subCategoriesNameList.clear()
                            subCategoriesIconList.clear()
                            subCategoryFormList.clear()
                            subCategoryDetailsList.clear()
                            subCategoryCreatedAtList.clear()
                            subCategoryCounter = 0
                            getSubCategoriesData()
                            // The request is only queued by the call above and its response is
                            // delivered later, so the loading dialog opens before any response can
                            // close it.
                            Common.showLoading(this)
                        }
                    }
                } else {
                    // No ticked category has sub categories, so the row is hidden and saving will
                    // send "none".
                    binding.subCategorySelectLayout.visibility = View.GONE
                    binding.subCategoryTxtView.setText("Select Sub Categories")
                    selectSubCategoryIndexList.clear()
                    if (selectedSubCategories != null) {
                        for (j in selectedSubCategories!!.indices) {
                            // remove all selection
                            selectedSubCategories!![j] = false
                        }
                    }
                }

            }

        }

        // set negative button
        builder.setNegativeButton(
            "Cancel"
        ) { dialog, which ->
            dialog.dismiss()
        }

        // set neutral button
        builder.setNeutralButton(
            "Clear All"
        ) { dialog, which -> // use for loop
            for (j in selectedCategories?.indices ?: IntRange.EMPTY) {
                // remove all selection
                selectedCategories!![j] = false
                // clear index list
                selectCategoryIndexList.clear()
                // clear text view value

                binding.subCategoryTxtView.setText("Select Sub Categories")
                selectSubCategoryIndexList.clear()

                binding.categoryTxtView.setText("Select Categories")
            }

            // sub categories may not have been loaded yet
            if (selectedSubCategories != null) {
                for (j in selectedSubCategories!!.indices) {
                    selectedSubCategories!![j] = false
                }
            }

            binding.subCategorySelectLayout.visibility = View.GONE

        }
        // show dialog
        builder.show()

    }

    /**
     * Loads every category, then either shows the form or, when a stored choice exists, restores
     * its ticks and starts the sub category chain, which shows the form when it ends.
     */
    private fun getCategoriesData() {

        val queue = Volley.newRequestQueue(this)
        val url = "https://backend.example/api/categories_data_get.php"

        val sr: StringRequest = object : StringRequest(
            Method.POST,
            url,
            com.android.volley.Response.Listener { response ->

                categoriesIdList.clear()
                categoriesNameList.clear()
                categoriesIconList.clear()

                // A literal "null" body means there are no categories; the form is shown with
                // empty lists.
                if (response != "null") {

                    Common.closeLoading()

                    val jsonArray = JSONArray(response)
                    for (i in 0 until jsonArray.length()) {

                        val jsonObject = jsonArray.getJSONObject(i)

                        categoriesIdList.add(jsonObject.getString("id"))
                        categoriesNameList.add(jsonObject.getString("name"))
                        categoriesIconList.add(jsonObject.getString("icon"))
                        hasSubCategoriesList.add(jsonObject.getString("has_sub_categories"))

                    }

                    // One flag per fetched name, all unticked until the stored text is matched
                    // below.
                    selectedCategories = BooleanArray(categoriesNameList.size)

                    // A stored string such as "Design, Writing" ticks both names and records both
                    // positions; only the ids of those with "true" sub category flags go to
                    // selectedCategoriesList.
                    if (isCategoriesSelected) {
                        for (i in categoriesNameList.indices) {
                            selectedCategories!![i] =
                                binding.categoryTxtView.text.split(", ").contains(categoriesNameList[i])

                            if (binding.categoryTxtView.text.split(", ").contains(categoriesNameList[i])) {
                                // As in the categories dialog, only categories with sub categories are fetched
                                if (hasSubCategoriesList[i] == "true") {
                                    selectedCategoriesList.add(categoriesIdList[i])
                                }
                                selectCategoryIndexList.add(i)
                            }
                        }

                        subCategoryCounter = 0
                        // When no restored category has sub categories there is nothing to chain,
                        // so the form is shown at once.
                        if (selectedCategoriesList.isEmpty()) {
                            mainLayoutVisible()
                        } else {
                            getSubCategoriesData()
                        }

                    } else {
                        mainLayoutVisible()
                    }

                } else {
                    mainLayoutVisible()
                }

            },
            com.android.volley.Response.ErrorListener {

                mainLayoutVisible()
                Common.closeLoading()
                Common.showErrorToast(this)

            }) {


            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()


                return params
            }

            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }
        }

        queue.add(sr)

    }

    /**
     * Sends the picked file as the multipart part "sendimage" through Retrofit and, once the
     * server returns an image value, stores the profile with that value as the avatar.
     */
    private fun uploadImage(subCategories: String) {
        val file = File(selectedAvatar)

        val requestFile = RequestBody.create(
            MediaType.parse("multipart/form-data"), file
        )


        val body = MultipartBody.Part.createFormData(
            "sendimage", file.name, requestFile
        )

        val service: HttpService = RetrofitBuilder.getClient().create(HttpService::class.java)
        val call: Call<FileModel?> = service.callUploadApi(body)
        call.enqueue(object : Callback<FileModel?> {
            override fun onResponse(call: Call<FileModel?>?, response: Response<FileModel?>) {
                val model: FileModel? = response.body()
                // A missing body or image value is handled by the failure path, which closes the
                // loading dialog and shows an error.
                if (model?.image == null) return onFailure(call, Throwable(response.message()))

                val fullName = binding.fullNameEditTxt.text.toString().trim()
                val number = binding.numberEditTxt.text.toString().trim()
                val avatar = model?.image.toString()

                editProfileDataStore(fullName, number, avatar, subCategories)
            }

            override fun onFailure(call: Call<FileModel?>?, t: Throwable?) {
                Common.closeLoading()
                Common.showErrorToast(this@FreelancerEditProfile)
            }
        })
    }

    /**
     * A picked image must be uploaded first so the stored avatar points at the server copy;
     * otherwise the avatar read at start is sent again.
     */
    private fun saveDetails(subCategories: String) {

        if (selectedAvatar == "none") {

            val fullName = binding.fullNameEditTxt.text.toString().trim()
            val number = binding.numberEditTxt.text.toString().trim()
            val avatar = defaultAvatar

            editProfileDataStore(
                fullName,
                number,
                avatar,
                subCategories
            )

        } else {
            uploadImage(subCategories)
        }

    }

    /**
     * A successful pick hands the Uri to PickiT, which later reports a file path to
     * PickiTonCompleteListener; errors show the picker's message and anything else counts as
     * cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {

            //Image Uri will not be null for RESULT_OK
            val uri: Uri = data?.data!!

            pickIt.getPath(uri, Build.VERSION.SDK_INT)


        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()

        } else {
            Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show()

        }

    }

    /**
     * Sends every field URL-encoded in UTF-8 in the query string, keyed by the signed-in Firebase
     * user id, with the categories taken straight from the category text view. Any success
     * response writes the same keys that setUserDetails reads, so the screen shows the new values
     * next time. On failure the screen stays open so the user can retry.
     */
    private fun editProfileDataStore(
        fullName: String,
        number: String,
        avatar: String,
        subCategories: String
    ) {
        val queue = Volley.newRequestQueue(this)

        val url =
            "https://backend.example/api/freelancer_edit_profile_data_store.php?userId=${auth.uid}&name=${URLEncoder.encode(fullName, "UTF-8")}&number=${URLEncoder.encode(number, "UTF-8")}&avatar=${URLEncoder.encode(avatar, "UTF-8")}&categories=${URLEncoder.encode(binding.categoryTxtView.text.toString(), "UTF-8")}&subCategories=${URLEncoder.encode(subCategories, "UTF-8")}"

        val sr: StringRequest = object : StringRequest(
            Method.POST,
            url,
            com.android.volley.Response.Listener { response ->

                Paper.book().write("full_name", fullName)
                Paper.book().write("phone_number", number)
                Paper.book().write("avatar", avatar)
                Paper.book().write("categories", binding.categoryTxtView.text.toString())
                Paper.book().write("sub_categories", subCategories)

                Common.closeLoading()
                Toast.makeText(this, "Profile details edited successfully", Toast.LENGTH_SHORT)
                    .show()
                finish()

            },
            com.android.volley.Response.ErrorListener {

                Common.closeLoading()
                Common.showErrorToast(this)

            }) {


            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()

                return params
            }

            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }
        }


        queue.add(sr)

    }

    /**
     * Fills the form from Paper; "none" marks an unset category, sub category or phone number, and
     * "default" marks the bundled profile picture.
     */
    private fun setUserDetails() {

        defaultAvatar = Paper.book().read<String>("avatar").toString()

        binding.fullNameEditTxt.setText(Paper.book().read<String>("full_name"))

        // A stored category string makes isCategoriesSelected true, which getCategoriesData uses
        // to restore ticks from this text.
        if (Paper.book().read<String>("categories").toString() == "none") {
            isCategoriesSelected = false
        } else {
            binding.categoryTxtView.setText(Paper.book().read<String>("categories"))
            isCategoriesSelected = true
        }

        // Without stored sub categories the row starts hidden, so validateCategoriesSelected saves
        // "none" unless a category choice shows it.
        if (Paper.book().read<String>("sub_categories").toString() != "none") {
            binding.subCategoryTxtView.setText(Paper.book().read<String>("sub_categories"))
        } else {
            binding.subCategorySelectLayout.visibility = View.GONE
        }

        if (Paper.book().read<String>("phone_number") != "none") {
            binding.numberEditTxt.setText(Paper.book().read<String>("phone_number"))
        }


        if (Paper.book().read<String>("avatar") == "default") {

            binding.profilePictureBtn.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.profile_pic_default,
                    theme
                )
            )

        } else {
            // Any avatar other than "default" is loaded by Glide from the stored value.
            Glide.with(this)
                .load(Paper.book().read<String>("avatar"))
                .into(binding.profilePictureBtn)

        }

    }

    /**
     * Hides the form while data loads; mainLayoutVisible below is called on every path that ends a
     * load.
     */
    private fun progressBarVisible() {
        binding.progressBar.visibility = View.VISIBLE
        binding.mainLayout.visibility = View.GONE
    }

    private fun mainLayoutVisible() {
        binding.progressBar.visibility = View.GONE
        binding.mainLayout.visibility = View.VISIBLE
    }

    override fun PickiTonUriReturned() {
        TODO("Not yet implemented")
    }

    override fun PickiTonStartListener() {
        TODO("Not yet implemented")
    }

    override fun PickiTonProgressUpdate(progress: Int) {
        TODO("Not yet implemented")
    }

    override fun PickiTonCompleteListener(
        path: String?,
        wasDriveFile: Boolean,
        wasUnknownProvider: Boolean,
        wasSuccessful: Boolean,
        reason: String?
    ) {
        // A successful pick sets selectedAvatar to the path so saveDetails uploads it, and
        // previews it from a Uri parsed from that path; on failure the previous choice is kept.
        if (wasSuccessful) {

            //Set image to ImageView
            selectedAvatar = path.toString()

            binding.profilePictureBtn.setImageURI(path?.let { Uri.parse(it) })


        } else {
            Common.showErrorToast(this)
        }
    }

    override fun PickiTonMultipleCompleteListener(
        paths: ArrayList<String>?,
        wasSuccessful: Boolean,
        Reason: String?
    ) {
        TODO("Not yet implemented")
    }

}
