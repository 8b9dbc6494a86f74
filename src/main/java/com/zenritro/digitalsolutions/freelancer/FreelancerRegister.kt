/*
 * Runs a freelancer sign-up screen. On create it fetches the policy links and the category list
 * from the server while a progress bar hides the form, then wires the link text, the two password
 * toggles and the sign-up button. Ticking categories in a multi-choice dialog starts a chained
 * fetch, one request per category, whose rows fill flat lists that the sub category dialog then
 * shows. The sign-up button checks each field in turn; once all pass, it creates a Firebase email
 * account, fetches a messaging token and posts the profile to the server, saves the reply with
 * Paper and opens the home screen. The selection state lives in boolean flag arrays and sorted
 * index lists, which both dialogs and the category OK handler keep in step.
 */
package com.zenritro.digitalsolutions.freelancer

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import com.zenritro.digitalsolutions.R
import com.zenritro.digitalsolutions.databinding.ActivityFreelancerRegisterBinding
import com.zenritro.digitalsolutions.helpers.Common
import io.paperdb.Paper
import org.json.JSONArray
import org.json.JSONObject
import java.util.Collections

/**
 * All form state is kept in mutable fields because the Volley listeners and the dialog handlers
 * run at different times and read and write the same lists.
 */
class FreelancerRegister : AppCompatActivity() {

    private lateinit var binding: ActivityFreelancerRegisterBinding
    private lateinit var auth: FirebaseAuth

    /**
     * Holds the checked flags passed to the category dialog, which updates the array as items are
     * ticked, so ticks survive between openings. It stays null until getCategoriesData parses a
     * non-"null" reply, and then holds one false entry per category name.
     */
    var selectedCategories: BooleanArray? = null
    /**
     * Holds the flags for the sub category dialog. It is created only when a sub category chain
     * ends, sized to the names fetched by then, and stays null before the first chain.
     */
    var selectedSubCategories: BooleanArray? = null

    /**
     * Holds the index into selectedCategoriesList of the category whose sub category request is in
     * flight. It is reset to 0 before each chain starts.
     */
    var subCategoryCounter = 0

    /**
     * The four category lists are parallel: one position holds the id, name, icon and
     * has-sub-categories text of the same category, in server order. The dialog indices point into
     * them.
     */
    var categoriesIdList = ArrayList<String>()
    var categoriesNameList = ArrayList<String>()
    var categoriesIconList = ArrayList<String>()
    var hasSubCategoriesList = ArrayList<String>()

    /**
     * Both arrays are overwritten from the fetched name lists each time the matching dialog is
     * built. The OK handlers then index into the overwritten arrays.
     */
    var categoryArray = arrayOf("Java", "C++", "Kotlin", "C", "Python", "Javascript")
    var subCategoryArray = arrayOf("Java", "C++", "Kotlin", "C", "Python", "Javascript")

    /**
     * These hold the ticked dialog positions, kept sorted ascending after each add, so the OK text
     * lists names in dialog order. For example, ticking 3 and then 1 stores [1, 3].
     */
    var selectCategoryIndexList = ArrayList<Int>()
    var selectSubCategoryIndexList = ArrayList<Int>()

    /**
     * Holds the ids of the ticked categories whose has-sub-categories text is "true", in dialog
     * order. getSubCategoriesData walks this list with subCategoryCounter.
     */
    var selectedCategoriesList = ArrayList<String>()

    /**
     * Holds only "true" entries, one per ticked category that has sub categories. It is used only
     * to test whether any such category was ticked.
     */
    var selectedCategoryHasSubCategoryList = ArrayList<String>()

    /**
     * The six sub category lists are parallel and hold the rows of every selected category
     * together, appended by the request chain. showCategoriesList clears them before a new chain
     * starts.
     */
    var subCategoriesIdList = ArrayList<String>()
    var subCategoriesNameList = ArrayList<String>()
    var subCategoriesIconList = ArrayList<String>()
    var subCategoryFormList = ArrayList<String>()
    var subCategoryDetailsList = ArrayList<String>()
    var subCategoryCreatedAtList = ArrayList<String>()
    /**
     * These stay empty until getLinksData gets a reply. The link click handlers treat an empty
     * string as still loading.
     */
    var privacyLink = ""
    var termsLink = ""
    var contactUsLink = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFreelancerRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        auth = Firebase.auth

        // The links request starts first and runs alongside the categories request. Neither waits
        // for the other.
        getLinksData()

        // The form stays hidden until getCategoriesData answers. Each of its branches, including
        // the error branch, shows the form again.
        progressBarVisible()

        binding.backBtn.setOnClickListener {
            finish()
        }

        // Until privacyLink has been filled from the server, a click only shows a loading toast.
        // After that, the URL is handed to Common.openLink.
        val privacy: Link = Link("Privacy Policy")
            .setTextColor(resources.getColor(R.color.link_blue))
            .setUnderlined(false)
            .setOnClickListener(object : Link.OnClickListener {
                override fun onClick(clickedText: String) {
                    if (privacyLink == "") {
                        Toast.makeText(
                            this@FreelancerRegister,
                            "Loading...",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Common.openLink(this@FreelancerRegister, privacyLink)
                    }
                }
            })

        // The terms link follows the same rule as the privacy link, reading termsLink. It also
        // prints the current value before checking it.
        val terms: Link = Link("Terms & Conditions")
            .setTextColor(resources.getColor(R.color.link_blue))
            .setUnderlined(false)
            .setOnClickListener(object : Link.OnClickListener {
                override fun onClick(clickedText: String) {
                    println(termsLink)
                    if (termsLink == "") {
                        Toast.makeText(
                            this@FreelancerRegister,
                            "Loading...",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Common.openLink(this@FreelancerRegister, termsLink)
                    }
                }
            })

        // LinkBuilder finds the two phrases inside the checkbox text and makes them clickable. The
        // phrases must appear in that text exactly as written in the Link objects to be matched.
        LinkBuilder.on(binding.checkBoxTxtView).addLink(privacy).addLink(terms).build()

        // The sub category row is shown only after the category OK handler finds a ticked category
        // with sub categories.
        binding.subCategorySelectLayout.visibility = View.GONE

        getCategoriesData()

        binding.categoryTxtView.setOnClickListener {
            showCategoriesList()
        }

        binding.subCategoryTxtView.setOnClickListener {
            showSubCategoriesList()
        }

        // The font is set again after each input type change, because changing the input type to a
        // password variation can switch the field to a monospace face.
        val typeface: Typeface? = ResourcesCompat.getFont(
            this,
            R.font.poppins_regular
        )

        // The toggle keeps its state in its content description. "show" means the text is masked
        // now, so the click reveals it, sets "hide" and swaps the icon; any other value masks the
        // text again.
        binding.passwordShowBtn.setOnClickListener {
            if (binding.passwordShowBtn.contentDescription.toString() == "show") {
                binding.passwordShowBtn.setContentDescription("hide")
                binding.passwordShowBtn.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.baseline_visibility_24, theme
                    )
                )
                binding.passwordEditTxt.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                binding.passwordEditTxt.setTypeface(typeface)
            } else {
                binding.passwordShowBtn.setContentDescription("show")
                binding.passwordShowBtn.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.baseline_visibility_off_24, theme
                    )
                )
                binding.passwordEditTxt.setInputType(
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                )
                binding.passwordEditTxt.setTypeface(typeface)
            }
        }

        // The confirm field has its own toggle and its own content description state. Showing one
        // password field does not change the other.
        binding.confirmPasswordShowBtn.setOnClickListener {
            if (binding.confirmPasswordShowBtn.contentDescription.toString() == "show") {
                binding.confirmPasswordShowBtn.setContentDescription("hide")
                binding.confirmPasswordShowBtn.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.baseline_visibility_24,
                        theme
                    )
                )
                binding.confirmPasswordEditTxt.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                binding.confirmPasswordEditTxt.setTypeface(typeface)
            } else {
                binding.confirmPasswordShowBtn.setContentDescription("show")
                binding.confirmPasswordShowBtn.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.baseline_visibility_off_24,
                        theme
                    )
                )
                binding.confirmPasswordEditTxt.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                binding.confirmPasswordEditTxt.setTypeface(typeface)
            }
        }

        // The checks run in a fixed order: name, email, password length, confirm match, terms
        // checkbox, categories, sub categories, then phone. The first failing check shows its
        // toast and nothing is sent.
        binding.signUpBtn.setOnClickListener {

            if (binding.fullNameEditTxt.text.toString().trim() != "") {
                // The name must contain an inner space after trimming. For example, "Ann" fails
                // here, while "Ann  Lee" splits into ["Ann", "", "Lee"] and passes the size check
                // below.
                if (binding.fullNameEditTxt.text.toString().trim().contains(" ")) {
                    val nameList =
                        binding.fullNameEditTxt.text.toString().trim().split(" ")
                            .dropLastWhile { it.isEmpty() }
                    if (nameList.size > 1) {
                        // The trimmed email must fully match Android's Patterns.EMAIL_ADDRESS. A
                        // partial match is not enough because matches() is used.
                        if (Patterns.EMAIL_ADDRESS.matcher(binding.emailEditTxt.text.toString().trim())
                                .matches()
                        ) {
                            // Length is counted on the raw text, which is the password passed on.
                            if (binding.passwordEditTxt.text.length >= 6) {
                                // The two passwords are compared exactly, without trimming, so a
                                // trailing space in only one field fails.
                                if (binding.confirmPasswordEditTxt.text.toString() == binding.passwordEditTxt.text.toString()) {
                                    if (binding.checkbox.isChecked) {
                                        // A category counts as chosen when the label no longer
                                        // shows the "Select Categories" prompt. The dialog
                                        // handlers write either that prompt or the joined names,
                                        // so the label text is the selection state.
                                        if (binding.categoryTxtView.text.toString() != "Select Categories") {
                                            // A visible sub category row means at least one ticked
                                            // category has sub categories. In that case, the sub
                                            // category label must also differ from its prompt.
                                            if (binding.subCategorySelectLayout.visibility == View.VISIBLE) {
                                                if (binding.subCategoryTxtView.text.toString() != "Select Sub Categories") {
                                                    // The phone number is checked last, trimmed, against
                                                    // Patterns.PHONE, which matches the whole string.
                                                    if (Patterns.PHONE.matcher(
                                                            binding.numberEditTxt.text.toString()
                                                                .trim()
                                                        )
                                                            .matches()
                                                    ) {
                                                        // The loading view opened here is closed by
                                                        // whichever callback in registerUser or
                                                        // storeUserData ends the attempt.
                                                        Common.showLoading(this@FreelancerRegister)

                                                        // The sub categories are sent as the label's
                                                        // comma-joined names, for example "Logo, Apps".
                                                        registerUser(
                                                            binding.emailEditTxt.text.toString()
                                                                .trim(),
                                                            binding.passwordEditTxt.text.toString(),
                                                            binding.subCategoryTxtView.text.toString()
                                                        )
                                                    } else {
                                                        Toast.makeText(
                                                            this@FreelancerRegister,
                                                            "Enter a valid mobile number",
                                                            Toast.LENGTH_SHORT
                                                        ).show()
                                                    }
                                                } else {
                                                    Toast.makeText(
                                                        this@FreelancerRegister,
                                                        "Select sub categories to continue",
                                                        Toast.LENGTH_SHORT
                                                    ).show()
                                                }
                                            } else {
                                                // This branch runs when the sub category row is
                                                // hidden: either no ticked category has sub
                                                // categories, or the sub categories were cleared.
                                                // Only the phone is checked before signing up.
                                                if (Patterns.PHONE.matcher(
                                                        binding.numberEditTxt.text.toString()
                                                            .trim()
                                                    )
                                                        .matches()
                                                ) {
                                                    Common.showLoading(this@FreelancerRegister)

                                                    // No chosen category has sub categories.
                                                    registerUser(
                                                        binding.emailEditTxt.text.toString().trim(),
                                                        binding.passwordEditTxt.text.toString(),
                                                        "none"
                                                    )
                                                } else {
                                                    Toast.makeText(
                                                        this@FreelancerRegister,
                                                        "Enter a valid mobile number",
                                                        Toast.LENGTH_SHORT
                                                    ).show()
                                                }
                                            }
                                        } else {
                                            Toast.makeText(
                                                this@FreelancerRegister,
                                                "Select categories to continue",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    } else {
                                        Toast.makeText(
                                            this@FreelancerRegister,
                                            "Agree to terms & conditions and privacy policy",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else {
                                    Toast.makeText(
                                        this@FreelancerRegister,
                                        "Confirm password should match your password",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                Toast.makeText(
                                    this@FreelancerRegister,
                                    "Enter at least 6-Digit password",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            Toast.makeText(
                                this@FreelancerRegister,
                                "Enter valid email to continue",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            this@FreelancerRegister,
                            "Enter full name to continue",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        this@FreelancerRegister,
                        "Enter full name to continue",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    this@FreelancerRegister,
                    "Enter full name to continue",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Posts with an empty body and reads the first object of the returned JSON array. A "null"
     * body sets nothing, so the links stay empty and the link clicks keep showing the loading
     * toast.
     */
    private fun getLinksData() {
        val queue: RequestQueue = Volley.newRequestQueue(this@FreelancerRegister)
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST,
            "https://market-api.example/api/links_data_get.php",
            Response.Listener<String> { response ->
                if (response != "null") {
                    Common.closeLoading()
                    val jsonArray = JSONArray(response)
                    val links: JSONObject = jsonArray.getJSONObject(0)
                    privacyLink = links.getString("privacy_link")
                    termsLink = links.getString("terms_link")
                    contactUsLink = links.getString("contact_link")
                }
            }, Response.ErrorListener { error ->
                Common.closeLoading()
                Common.showErrorToast(this@FreelancerRegister)
            }) {
            // The params map is empty, so the request sends no form fields.
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> =
                    HashMap<String, String>()
                return params
            }

            // The header declares the body as URL-encoded form data, matching the other requests
            // on this screen.
            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> =
                    HashMap<String, String>()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }
        }

        queue.add(stringRequest)
    }

    /**
     * The name is read from the field again when the token arrives, while the email and sub
     * categories are the values captured when the button was pressed.
     */
    private fun registerUser(email: String, password: String, subCategories : String) {
        // Order matters here. The Firebase account is created first, then the messaging token is
        // fetched, and only with both does storeUserData post to the server. Each failure path
        // closes the loading view opened before this call, and each one after the account was
        // made deletes it again.
        auth.createUserWithEmailAndPassword(email, password)
            .addOnCompleteListener(
                this@FreelancerRegister
            ) { task ->
                if (task.isSuccessful) {

                    // The token is requested only after the account exists. storeUserData sends it
                    // as notification_id.
                    FirebaseMessaging.getInstance().token.addOnCompleteListener { tokenTask ->
                        if (tokenTask.isSuccessful) {

                            val token: String = tokenTask.result

                            storeUserData(
                                binding.fullNameEditTxt.text.toString().trim(),
                                email,
                                token,
                                "Freelancer",
                                subCategories
                            )
                        } else {
                            // The new account is deleted again, so that signing up again can make it.
                            auth.currentUser?.delete()
                            Common.closeLoading()
                            Common.showErrorToast(this@FreelancerRegister)
                        }
                    }

                } else {
                    // No account was created on this path, so nothing is deleted. The toast shows
                    // Firebase's exception message, for example for an email that is already in
                    // use.
                    Common.closeLoading()
                    Toast.makeText(
                        this,
                        task.exception?.message,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
    }

    /**
     * A non-"null" reply counts as success. Its first object is copied field by field into Paper,
     * then the home screen opens. Any other outcome deletes the new Firebase account and closes
     * the loading view.
     */
    private fun storeUserData(name: String, email: String, token: String, accountType: String, subCategories: String) {
        val queue: RequestQueue = Volley.newRequestQueue(this@FreelancerRegister)
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST,
            "https://market-api.example/api/freelancer_register_user_data_store.php",
            Response.Listener<String> { response ->
                if (response != "null") {
                    Common.closeLoading()
                    val jsonArray = JSONArray(response)
                    val userData: JSONObject = jsonArray.getJSONObject(0)

                    // Each value is written under its own Paper key, with the same name as the
                    // server field. A missing field makes getString throw before the home screen
                    // starts.
                    Paper.book().write("full_name", userData.getString("full_name"))
                    Paper.book().write("email", userData.getString("email"))
                    Paper.book().write("notification_id", userData.getString("notification_id"))
                    Paper.book().write("account_type", userData.getString("account_type"))
                    Paper.book().write("avatar", userData.getString("avatar"))
                    Paper.book().write("phone_number", userData.getString("phone_number"))
                    Paper.book().write("categories", userData.getString("categories"))
                    Paper.book().write("sub_categories", userData.getString("sub_categories"))

                    // finish() follows startActivity, so pressing back from the home screen does
                    // not return to this form.
                    startActivity(
                        Intent(
                            this@FreelancerRegister,
                            FreelancerHome::class.java
                        )
                    )
                    finish()
                } else {
                    // A literal "null" body means the server stored nothing. The account is
                    // deleted so the same email can sign up again.
                    auth.currentUser?.delete()
                    Common.closeLoading()
                    Common.showErrorToast(this@FreelancerRegister)
                }
            },
            Response.ErrorListener { error ->
                auth.currentUser?.delete()
                Common.closeLoading()
                Common.showErrorToast(this@FreelancerRegister)
            }) {
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> =
                    HashMap<String, String>()
                // This is the uid of the account just created. If no user is signed in, the
                // nullable uid turns into the text "null".
                params["userId"] = auth.uid.toString()
                params["name"] = name
                params["email"] = email
                // The number and the categories are read from the views when Volley builds the
                // body, not when the button was pressed. The categories are sent as the label's
                // comma-joined names.
                params["number"] = binding.numberEditTxt.text.toString().trim()
                params["date"] = Common.currentDateTime().toString()
                params["notification_id"] = token
                params["accountType"] = accountType
                params["categories"] = binding.categoryTxtView.text.toString()
                params["subCategories"] = subCategories
                return params
            }

            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> =
                    HashMap<String, String>()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }
        }

        queue.add(stringRequest)
    }

    // Loads the sub categories of one selected category per request, then moves on to the next one
    private fun getSubCategoriesData() {
        // Requires selectedCategoriesList to be non-empty and subCategoryCounter to be a valid
        // index into it. The category id goes in the query string while the POST body stays empty.
        // For example, ids [4, 9] fetch 4 at counter 0, then 9 at counter 1, and then the chain
        // stops.
        val queue: RequestQueue = Volley.newRequestQueue(this@FreelancerRegister)
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST,
            "https://market-api.example/api/sub_categories_data_get.php?categoryId=${selectedCategoriesList[subCategoryCounter]}",
            Response.Listener<String> { response ->
                if (response != "null") {
                    // Each row adds one entry to all six lists, so they stay the same length. A
                    // row missing any of these fields makes getString throw partway through.
                    val jsonArray = JSONArray(response)
                    val jsonArraySize = jsonArray.length()
                    for (i in 0 until jsonArraySize) {
                        val subCategoryObject = jsonArray.getJSONObject(i)

                        subCategoriesIdList.add(subCategoryObject.getString("id"))
                        subCategoriesNameList.add(subCategoryObject.getString("name"))
                        subCategoriesIconList.add(subCategoryObject.getString("icon"))
                        subCategoryFormList.add(subCategoryObject.getString("form_link"))
                        subCategoryDetailsList.add(subCategoryObject.getString("details"))
                        subCategoryCreatedAtList.add(
                            subCategoryObject.getString("created_at")
                        )
                    }
                }
                // Requests run one after another, each started from the previous response.
                // subCategoryCounter is the index of the category in flight, and the chain
                // ends after the last one. Rows from all categories are appended into one flat
                // set of lists; a "null" body adds none, and the chain goes on.
                if (subCategoryCounter != selectedCategoriesList.size - 1) {
                    subCategoryCounter += 1
                    getSubCategoriesData()
                } else {
                    Common.closeLoading()
                    // The new flags are all false and as long as the flat name list. This way the
                    // sub category dialog gets one flag per item.
                    selectedSubCategories = BooleanArray(subCategoriesNameList.size)
                }
            },
            Response.ErrorListener { error ->
                // The chain ends here, with the flags sized to the names fetched so far.
                selectedSubCategories = BooleanArray(subCategoriesNameList.size)
                Common.closeLoading()
                Common.showErrorToast(this@FreelancerRegister)
            }) {
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> =
                    HashMap<String, String>()
                return params
            }

            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> =
                    HashMap<String, String>()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }
        }

        queue.add(stringRequest)
    }

    /**
     * The dialog is built from whatever sub category names are loaded now. Before the first chain
     * finishes, the flags are still null, which the dialog treats as nothing ticked.
     */
    private fun showSubCategoriesList() {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(this@FreelancerRegister)

        builder.setTitle("Select Sub Categories")
        builder.setCancelable(false)
        // The array is refreshed so the stored indices and the OK handler refer to the same
        // current names.
        subCategoryArray = subCategoriesNameList.toTypedArray()

        builder.setMultiChoiceItems(
            subCategoryArray, selectedSubCategories
        ) { dialog, which, isChecked ->
            if (isChecked) {
                selectSubCategoryIndexList.add(which)
                Collections.sort(selectSubCategoryIndexList)
            } else {
                // This removes the value which from the list, not the entry at that position. In
                // Kotlin, remove on a list of Int means remove the element.
                selectSubCategoryIndexList.remove(which)
            }
        }

        builder.setPositiveButton(
            "OK"
        ) { dialog, which ->
            val stringBuilder = StringBuilder()
            // Joins the ticked names with ", ". For example, indices [0, 2] over ["Logo", "Web",
            // "Apps"] give "Logo, Apps".
            for (j in 0 until selectSubCategoryIndexList.size) {
                stringBuilder.append(subCategoryArray[selectSubCategoryIndexList[j]])
                if (j != selectSubCategoryIndexList.size - 1) {
                    stringBuilder.append(", ")
                }
            }
            // With nothing ticked, the prompt goes back into the label, and the sign-up check
            // reads that as no sub category chosen.
            if (stringBuilder.toString() == "") {
                binding.subCategoryTxtView.setText(
                    "Select Sub Categories"
                )
            } else {
                binding.subCategoryTxtView.setText(stringBuilder.toString())
            }
        }

        builder.setNegativeButton(
            "Cancel"
        ) { dialog, which -> dialog.dismiss() }

        // Unticks every flag. The index list and the label are reset inside the loop, so they are
        // reset only when the flag array has at least one entry. The neutral button then closes
        // the dialog.
        builder.setNeutralButton(
            "Clear All"
        ) { dialog, which ->
            for (i in selectedSubCategories?.indices ?: IntRange.EMPTY) {
                selectedSubCategories!![i] = false
                selectSubCategoryIndexList.clear()

                binding.subCategoryTxtView.setText(
                    "Select Sub Categories"
                )
            }
        }

        builder.show()
    }

    /**
     * Builds the category dialog from the fetched names. Its OK handler also decides whether the
     * sub category row is shown and starts the sub category fetch.
     */
    private fun showCategoriesList() {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(this@FreelancerRegister)

        builder.setTitle("Select Categories")
        builder.setCancelable(false)
        categoryArray = categoriesNameList.toTypedArray()

        builder.setMultiChoiceItems(
            categoryArray, selectedCategories
        ) { dialog, which, isChecked ->
            if (isChecked) {
                selectCategoryIndexList.add(which)
                Collections.sort(selectCategoryIndexList)
            } else {
                selectCategoryIndexList.remove(which)
            }
        }

        builder.setPositiveButton(
            "OK"
        ) { dialog, which ->

            val stringBuilder = StringBuilder()
            for (j in 0 until selectCategoryIndexList.size) {
                stringBuilder.append(categoryArray[selectCategoryIndexList[j]])
                if (j != selectCategoryIndexList.size - 1) {
                    stringBuilder.append(", ")
                }
            }
            // An empty selection resets both labels, the sub category ticks and flags, and hides
            // the sub category row.
            if (stringBuilder.toString() == "") {
                binding.subCategoryTxtView.setText(
                    "Select Sub Categories"
                )
                selectSubCategoryIndexList.clear()
                binding.categoryTxtView.setText(
                    "Select Categories"
                )
                binding.subCategorySelectLayout.visibility = View.GONE
                selectedSubCategories?.fill(false)
            } else {

                // Any change of categories drops the earlier sub category choice, because the sub
                // category list is about to be rebuilt.
                binding.subCategoryTxtView.setText("Select Sub Categories")
                selectSubCategoryIndexList.clear()
                selectedSubCategories?.fill(false)
                binding.categoryTxtView.setText(stringBuilder.toString())
                binding.subCategorySelectLayout.visibility = View.VISIBLE

                // Collects a "true" entry for each ticked category whose has-sub-categories text
                // is exactly "true".
                selectedCategoryHasSubCategoryList.clear()
                for (i in 0 until selectCategoryIndexList.size) {
                    if (hasSubCategoriesList[selectCategoryIndexList[i]] == "true") {
                        selectedCategoryHasSubCategoryList.add(
                            hasSubCategoriesList[selectCategoryIndexList[i]]
                        )
                    }
                }

                // Both branches add the id when the category has sub categories. Only at the last
                // index are the sub category lists cleared and the chain started. For example,
                // ticked [0, 2, 5] with flags "true", "false", "true" give [id0, id5], and one
                // chain starts at counter 0.
                selectedCategoriesList.clear()
                if (selectedCategoryHasSubCategoryList.contains("true")) {
                    for (i in 0 until selectCategoryIndexList.size) {
                        if (i != selectCategoryIndexList.size - 1) {
                            if (hasSubCategoriesList[selectCategoryIndexList[i]] == "true") {
                                selectedCategoriesList.add(
                                    categoriesIdList[selectCategoryIndexList[i]]
                                )
                            }
                        } else {
                            if (hasSubCategoriesList[selectCategoryIndexList[i]] == "true") {
                                selectedCategoriesList.add(
                                    categoriesIdList[selectCategoryIndexList[i]]
                                )
                            }
                            subCategoriesIdList.clear()
                            subCategoriesNameList.clear()
                            subCategoriesIconList.clear()
                            subCategoryFormList.clear()
                            subCategoryDetailsList.clear()
                            subCategoryCreatedAtList.clear()

                            subCategoryCounter = 0
                            // This runs only inside the branch where at least one ticked category
                            // had "true", so selectedCategoriesList is non-empty when the chain
                            // starts.
                            getSubCategoriesData()
                            // The loading view opens after the request is queued. Volley delivers
                            // the response later on the main thread, so the close in the listener
                            // cannot run before this line.
                            Common.showLoading(this)
                        }
                    }
                } else {
                    // No ticked category has sub categories, so the row is hidden. The sign-up
                    // handler then sends "none" as the sub categories.
                    binding.subCategorySelectLayout.visibility = View.GONE
                    binding.subCategoryTxtView.setText(
                        "Select Sub Categories"
                    )
                    selectSubCategoryIndexList.clear()
                    selectedSubCategories?.fill(false)
                }
            }
        }

        builder.setNegativeButton(
            "Cancel"
        ) { dialog, which -> dialog.dismiss() }

        // Unticks all categories and resets both labels and the sub category index list. As in the
        // other dialog, that reset runs only when the flag array has entries. The sub category
        // flags are then cleared and the row is hidden.
        builder.setNeutralButton(
            "Clear All"
        ) { dialog, which ->
            for (i in selectedCategories?.indices ?: IntRange.EMPTY) {
                selectedCategories!![i] = false
                selectCategoryIndexList.clear()


                binding.subCategoryTxtView.setText(
                    "Select Sub Categories"
                )
                selectSubCategoryIndexList.clear()

                binding.categoryTxtView.setText(
                    "Select Categories"
                )
            }

            if (selectedSubCategories != null) {
                for (i in selectedSubCategories!!.indices) {
                    selectedSubCategories!![i] = false
                }
            }
            binding.subCategorySelectLayout.visibility = View.GONE
        }

        builder.show()
    }

    /**
     * Fetches all categories once, on create. A "null" body leaves the lists empty and the flags
     * null, so the category dialog shows no items. Every outcome shows the form again.
     */
    private fun getCategoriesData() {
        val queue: RequestQueue =
            Volley.newRequestQueue(this@FreelancerRegister)
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST,
            "https://market-api.example/api/categories_data_get.php",
            Response.Listener<String> { response ->
                categoriesIdList.clear()
                categoriesNameList.clear()
                categoriesIconList.clear()
                if (response != "null") {
                    Common.closeLoading()
                    val jsonArray = JSONArray(response)
                    val jsonArraySize = jsonArray.length()
                    for (i in 0 until jsonArraySize) {
                        val categoryObject = jsonArray.getJSONObject(i)

                        categoriesIdList.add(categoryObject.getString("id"))
                        categoriesNameList.add(categoryObject.getString("name"))
                        categoriesIconList.add(categoryObject.getString("icon"))
                        hasSubCategoriesList.add(categoryObject.getString("has_sub_categories"))
                    }
                    // The flags are created after all rows are read, one false entry per name, so
                    // the first dialog opens with nothing ticked.
                    selectedCategories = BooleanArray(categoriesNameList.size)

                    mainLayoutVisible()
                } else {
                    mainLayoutVisible()
                }
            },
            Response.ErrorListener { error ->
                mainLayoutVisible()
                Common.closeLoading()
                Common.showErrorToast(this@FreelancerRegister)
            }) {
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> =
                    HashMap<String, String>()
                return params
            }

            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> =
                    HashMap<String, String>()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }
        }

        queue.add(stringRequest)
    }

    /**
     * Shows only the progress bar, hiding the form while the first category request is in flight.
     */
    private fun progressBarVisible() {
        binding.progressBar.visibility = View.VISIBLE
        binding.mainLayout.visibility = View.GONE
    }

    /**
     * Shows the form and hides the progress bar. getCategoriesData calls this in each of its
     * branches.
     */
    private fun mainLayoutVisible() {
        binding.progressBar.visibility = View.GONE
        binding.mainLayout.visibility = View.VISIBLE
    }
}
