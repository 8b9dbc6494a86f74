/*
 * Shows one freelancer order and lets the freelancer deliver files for it. On creation it reads
 * the order id from the hosting FreelancerOpenOrder activity and fetches the order record with
 * Volley. It fills the views from index `position` of a set of parallel lists, then fetches the
 * order's delivery records to set the deliver button's label. Tapping the button while it reads
 * deliver or resubmit checks storage or media permissions and opens a multi-select document
 * picker; PickiT then turns each picked Uri into a path and reports it through a callback. When
 * every path is in, a dialog lists the files, and its upload button sends them one at a time
 * through Retrofit, joins the returned links with commas and stores them with a final Volley
 * request.
 */
package com.zenritro.digitalsolutions.freelancer.fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.hbisoft.pickit.PickiT
import com.hbisoft.pickit.PickiTCallbacks
import com.zenritro.digitalsolutions.FileUploadModel.FileModel
import com.zenritro.digitalsolutions.FileUploadModel.HttpService
import com.zenritro.digitalsolutions.FileUploadModel.RetrofitBuilder
import com.zenritro.digitalsolutions.R
import com.zenritro.digitalsolutions.databinding.FragmentFreelancerOrderDetailsBinding
import com.zenritro.digitalsolutions.freelancer.FreelancerOpenOrder
import com.zenritro.digitalsolutions.freelancer.adapters.FilesShowListAdapter
import com.zenritro.digitalsolutions.helpers.Common

import java.io.File
import java.net.URLEncoder

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback

/**
 * Picker results arrive through onActivityResult and resolved paths through
 * PickiTonCompleteListener, so state shared between those callbacks lives in the fields below.
 */
class FreelancerOrderDetails : Fragment(), PickiTCallbacks {

    private lateinit var binding: FragmentFreelancerOrderDetailsBinding
    private lateinit var auth: FirebaseAuth
    /**
     * Request code for the document chooser; onActivityResult ignores results that carry any other
     * code.
     */
    var FILE_REQUEST_CODE = 100

    /**
     * Filled from the hosting activity in onCreateView and appended to the order, files and store
     * request URLs.
     */
    var orderId = ""
    /**
     * Parallel lists of per-record fields, cleared and refilled on every order response, reversed
     * together and read at index `position` by setData.
     */
    var orderIdList: ArrayList<String> = ArrayList()
    var categoryNameList: ArrayList<String> = ArrayList()
    var categoryImageList: ArrayList<String> = ArrayList()
    var subCategoryNameList: ArrayList<String> = ArrayList()
    var subCategoryImageList: ArrayList<String> = ArrayList()
    /**
     * Comma-joined upload links sent as the files parameter by saveData; filesUpload appends to
     * it, so it must be emptied before each upload attempt.
     */
    var finalLinks = ""
    var projectStartList: ArrayList<String> = ArrayList()
    var projectEndList: ArrayList<String> = ArrayList()
    var totalFreelancerAmountList: ArrayList<String> = ArrayList()
    var statusList: ArrayList<String> = ArrayList()
    var hasSubCategoriesList: ArrayList<String> = ArrayList()
    var notesList: ArrayList<String> = ArrayList()
    /**
     * Local paths of the picked files in the order PickiT reported them; index-aligned with
     * selectedFilesNameList, which the remove handler relies on by removing the same position from
     * both.
     */
    var selectedFilesUriList: ArrayList<String> = ArrayList()
    var selectedFilesNameList: ArrayList<String> = ArrayList()
    /**
     * Links returned by the upload service, one per uploaded file, in upload order.
     */
    var filesFinalLinkList: ArrayList<String> = ArrayList()

    /**
     * Index shown by setData; it stays 0 here, so after the lists are reversed the last record of
     * the response is displayed.
     */
    var position = 0

    /**
     * loadingDialog is built once in onCreateView; filesDialog is rebuilt every time
     * showFilesSendDialog runs.
     */
    lateinit var filesDialog: Dialog
    lateinit var loadingDialog: Dialog
    lateinit var filesShowListAdapter: FilesShowListAdapter
    /**
     * Index of the next file to send in selectedFilesUriList; filesUpload reads it and advances it
     * after each successful upload.
     */
    var filesUploadCount = 0

    /**
     * Created in onCreateView before any pick, so onActivityResult can hand Uris to it.
     */
    lateinit var pickIt: PickiT
    /**
     * True when the picker returned clipData; the files dialog then waits until pathsReported
     * reaches count instead of opening on the first path.
     */
    var multiFiles = false
    /**
     * Number of clipData items to resolve; currentItem is the loop index over them.
     */
    var count = 0
    var currentItem = 0
    // PickiT may report paths after the loop over the picked files has ended, so the reports
    // are counted on their own.
    var pathsReported = 0

    /**
     * Inflates the binding and, only while attached, prepares the loading dialog, picker, auth and
     * order id, then starts the order fetch; pull-to-refresh reruns the same fetch.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFreelancerOrderDetailsBinding.inflate(layoutInflater, container, false)

        // Everything below needs the activity (dialogs, PickiT, the cast to FreelancerOpenOrder),
        // so setup runs only while the fragment is added.
        if (isAdded) {

            // Must run before any upload, since the upload and save paths show and dismiss this
            // lateinit dialog.
            fileUploadingDialog()

            pickIt = PickiT(activity, this, activity)

            auth = Firebase.auth
            // The cast throws ClassCastException when the fragment is hosted by any other
            // activity.
            orderId = (activity as FreelancerOpenOrder).orderId()

            // The progress bar stays until getOrdersData or getOrderFilesData calls
            // mainScreenVisible.
            loadingScreenVisible()
            getOrdersData()

            binding.refreshLayout.setOnRefreshListener {
                getOrdersData()
            }

            binding.deliverBtn.setOnClickListener {

                // The button acts only when the label set by getOrderFilesData reads resubmit or
                // deliver; pending and completed labels make taps do nothing. Until that request
                // finishes, the label is whatever the layout holds.
                if (binding.deliverBtnTxtView.text == getString(R.string.resubmit_txt) || binding.deliverBtnTxtView.text == getString(
                        R.string.deliver_text
                    )
                ) {

                    // Android 13 replaced the broad storage read permission with per-media
                    // permissions, so the check branches on SDK level; only image access is
                    // checked here while all three media permissions are requested.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                        if (ContextCompat.checkSelfPermission(
                                requireActivity(),
                                Manifest.permission.READ_MEDIA_IMAGES
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // Both branches request the same permissions with code 1, so the
                            // rationale result changes nothing about what happens next.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(
                                    requireActivity(),
                                    Manifest.permission.READ_MEDIA_IMAGES
                                )
                            ) {
                                activity?.let {
                                    requestPermissions(
                                        arrayOf(
                                            Manifest.permission.READ_MEDIA_IMAGES,
                                            Manifest.permission.READ_MEDIA_VIDEO,
                                            Manifest.permission.READ_MEDIA_AUDIO
                                        ),
                                        1
                                    )
                                }
                            } else {
                                //Just request the permission
                                activity?.let {
                                    requestPermissions(
                                        arrayOf(
                                            Manifest.permission.READ_MEDIA_IMAGES,
                                            Manifest.permission.READ_MEDIA_VIDEO,
                                            Manifest.permission.READ_MEDIA_AUDIO
                                        ),
                                        1
                                    )
                                }
                            }
                        } else {
                            //You already have the permission, just go ahead.
                            onPermissionGranted()
                        }

                    } else {

                        // Below Android 13 only READ_EXTERNAL_STORAGE is checked and requested,
                        // again with code 1.
                        if (ContextCompat.checkSelfPermission(
                                requireActivity(),
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(
                                    requireActivity(),
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                )
                            ) {
                                activity?.let {
                                    requestPermissions(
                                        arrayOf(
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                        ), 1
                                    )
                                }
                            } else {
                                //Just request the permission
                                activity?.let {
                                    requestPermissions(
                                        arrayOf(
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                        ),
                                        1
                                    )
                                }
                            }
                        } else {
                            //You already have the permission, just go ahead.
                            onPermissionGranted()
                        }

                    }

                }

            }

        }

        return binding.root
    }

    /**
     * Handles code 1 from both SDK branches. Only the first grant result is read, so on Android 13
     * the picker opens once image access is granted whatever happens to video and audio.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            1 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted()
                } else {
                    Toast.makeText(activity, "Permissions are required to select files", Toast.LENGTH_SHORT).show()
                }
                return
            }
        }
    }

    /**
     * Opens the system document picker for any MIME type with multiple selection allowed, wrapped
     * in a chooser; the result returns to onActivityResult under FILE_REQUEST_CODE.
     */
    private fun onPermissionGranted() {

        val filesSelectIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        filesSelectIntent.type = "*/*"
        filesSelectIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

        startActivityForResult(
            Intent.createChooser(
                filesSelectIntent, "Select Files"
            ), FILE_REQUEST_CODE
        )

    }

    /**
     * Resets all pick and upload state, then hands each picked Uri to PickiT; multi-selection
     * arrives in clipData, a single file in data, and paths come back asynchronously through
     * PickiTonCompleteListener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            // Resetting here makes a new pick replace the previous selection instead of appending
            // to it.
            count = 0
            currentItem = 0
            pathsReported = 0
            filesUploadCount = 0
            selectedFilesUriList.clear()
            selectedFilesNameList.clear()
            filesFinalLinkList.clear()
            finalLinks = ""

            if (data != null) {

                if (data.clipData != null) {

                    // Example: three files chosen gives count = 3; the loop calls getPath for
                    // items 0, 1 and 2, and the dialog opens when the third report arrives.
                    count = data.clipData!!.itemCount

                    multiFiles = true

                    while (currentItem < count) {

                        val imageUri: Uri = data.clipData!!.getItemAt(currentItem).uri

                        // getPath reports through the callback, possibly after this loop has
                        // ended, so the loop does not wait for results.
                        pickIt.getPath(imageUri, Build.VERSION.SDK_INT)

                        currentItem += 1
                    }

                } else if (data.data != null) {

                    multiFiles = false

                    val imageUri = data.data

                    pickIt.getPath(imageUri, Build.VERSION.SDK_INT)

                }

            }

        }
    }

    /**
     * Fetches the order record by id. A "null" reply shows the main screen with nothing filled;
     * otherwise the lists are filled and reversed, setData shows them and getOrderFilesData is
     * chained, which ends the refresh and reveals the screen. On error the refresh stops, the
     * screen is shown and a toast appears.
     */
    private fun getOrdersData() {
        val queue = Volley.newRequestQueue(activity)
        // The order id travels only in the query string; getParams returns an empty map, so the
        // POST body carries nothing.
        val url = "https://orders-api.example/api/user_orders_data_get_by_id.php?orderId=$orderId"
        val stringRequest = object : StringRequest(Method.POST, url, Response.Listener<String?> { response ->
            if (!isAdded) return@Listener

            // Cleared on each reply so a refresh replaces the lists instead of appending to them.
            orderIdList.clear()
            categoryNameList.clear()
            categoryImageList.clear()
            subCategoryNameList.clear()
            subCategoryImageList.clear()
            projectStartList.clear()
            projectEndList.clear()
            totalFreelancerAmountList.clear()
            statusList.clear()
            hasSubCategoriesList.clear()
            notesList.clear()

            // The server answers with the literal text "null" when there is no record, so the
            // check is a string comparison made before any JSON parsing.
            if (response != "null") {

                Common.closeLoading()

                val jsonArray = JSONArray(response)
                val jsonArraySize = jsonArray.length()

                for (i in 0 until jsonArraySize) {

                    val jsonObject: JSONObject = jsonArray.getJSONObject(i)

                    // The flag is kept as text and compared with "true" again in setData; the
                    // subcategory fields are read only for "true", and getString throws
                    // JSONException for any missing key.
                    hasSubCategoriesList.add(jsonObject.getString("categories_has_sub_categories"))

                    if (jsonObject.getString("categories_has_sub_categories") == "true") {
                        categoryNameList.add(jsonObject.getString("categories_name"))
                        categoryImageList.add(
                            jsonObject.getString("categories_icon")
                        )
                        subCategoryNameList.add(
                            jsonObject.getString("sub_categories_name")
                        )
                        subCategoryImageList.add(
                            jsonObject.getString("sub_categories_icon")
                        )
                    } else {
                        categoryNameList.add(jsonObject.getString("categories_name"))
                        categoryImageList.add(
                            jsonObject.getString("categories_icon")
                        )
                    }

                    orderIdList.add(jsonObject.getString("id"))

                    totalFreelancerAmountList.add(
                        jsonObject.getString("freelancer_amount")
                    )

                    // Keeps the text before the first " - " and reformats it with
                    // Common.parseDashDateToddMMyyyy; for "A - B" only "A" is parsed. A null
                    // result adds nothing to the list.
                    val projectStartString =
                        Common.parseDashDateToddMMyyyy(
                            jsonObject.getString("project_start")
                                .split(" - ")[0]
                        )

                    if (projectStartString != null) {
                        projectStartList.add(projectStartString)
                    }

                    val projectEndString =
                        Common.parseDashDateToddMMyyyy(
                            jsonObject.getString("project_end")
                                .split(" - ")[0]
                        )

                    if (projectEndString != null) {
                        projectEndList.add(projectEndString)
                    }

                    statusList.add(jsonObject.getString("status"))

                    notesList.add(jsonObject.getString("notes"))
                }

                // Every list is reversed the same way so entries stay aligned by index; with
                // position 0, the last record of the response is the one shown.
                orderIdList.reverse()
                categoryNameList.reverse()
                categoryImageList.reverse()
                subCategoryNameList.reverse()
                subCategoryImageList.reverse()
                projectStartList.reverse()
                projectEndList.reverse()
                totalFreelancerAmountList.reverse()
                statusList.reverse()
                hasSubCategoriesList.reverse()
                notesList.reverse()

                // setData runs before the files request, so the order details appear before the
                // deliver label is known.
                setData()

                getOrderFilesData()

            } else {
                binding.refreshLayout.isRefreshing = false
                mainScreenVisible()
            }

        }, Response.ErrorListener {
            binding.refreshLayout.isRefreshing = false
            mainScreenVisible()

            Common.closeLoading()
            context?.let { it1 -> Common.showErrorToast(it1) }

        }) {
            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }

            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                return params
            }
        }
        queue.add(stringRequest)
    }

    /**
     * Fills the views from index position. With subcategories it shows the subcategory image and
     * name; otherwise the category image, and the subcategory label is hidden. Dates, amount,
     * category, id, status and notes follow.
     */
    private fun setData() {

        if (hasSubCategoriesList.get(position) == "true") {

            Glide.with(requireContext())
                .load(subCategoryImageList.get(position))
                .placeholder(Common.imageLoadingProgress(context))
                .into(binding.imageView)

            binding.subCategoryTxtView.text = subCategoryNameList.get(position)
            binding.subCategoryTxtView.visibility = View.VISIBLE

        } else {

            Glide.with(requireContext())
                .load(categoryImageList.get(position))
                .placeholder(Common.imageLoadingProgress(context))
                .into(binding.imageView)

            binding.subCategoryTxtView.visibility = View.GONE

        }

        binding.projectStartTxtView.text = projectStartList.get(position)
        binding.projectEndTxtView.text = projectEndList.get(position)
        binding.freelancerAmountTxtView.text = totalFreelancerAmountList.get(position)
        binding.categoryTextView.text = categoryNameList.get(position)
        binding.orderIdTxtView.text = orderIdList.get(position)

        // Status text is compared with localized string resources, so server text must match the
        // app's strings exactly: completed shows green, cancelled red, and any other value orange.
        if (statusList.get(position) == context?.getString(R.string.completed_txt)) {

            binding.statusTxtView.setTextColor(context?.resources!!.getColor(R.color.dark_green))

        } else if (statusList.get(position) == getString(R.string.cancelled_txt)) {

            binding.statusTxtView.setTextColor(context?.resources!!.getColor(R.color.dark_red))

        } else {

            binding.statusTxtView.setTextColor(context?.resources!!.getColor(R.color.dark_orange))

        }

        binding.statusTxtView.text = statusList.get(position)

        // Notes are parsed as HTML, so markup in them is shown formatted rather than as raw tags.
        binding.detailsTxtView.text = Html.fromHtml(notesList.get(position))

    }

    /**
     * Fetches the order's delivery records and sets the deliver label: no records gives deliver, a
     * last record that was cancelled gives resubmit, completed gives completed, and anything else
     * gives pending. The click handler in onCreateView reads that label.
     */
    private fun getOrderFilesData() {
        val queue = Volley.newRequestQueue(activity)
        val url = "https://orders-api.example/api/order_files_data_get.php?orderId=$orderId"
        val stringRequest = object : StringRequest(Method.POST, url, Response.Listener<String?> { response ->
            if (!isAdded) return@Listener

            binding.refreshLayout.isRefreshing = false

            if (response == "null") {

                binding.deliverBtnTxtView.text = getString(R.string.deliver_text)

            } else {

                val jsonArray = JSONArray(response)
                val jsonArraySize = jsonArray.length()

                // Only the last element decides the label; for example, statuses [cancelled,
                // pending] give pending.
                val jsonObject: JSONObject = jsonArray.getJSONObject(jsonArraySize - 1)

                if (jsonObject.getString("status") != getString(R.string.cancelled_txt)) {

                    if (jsonObject.getString("status") == getString(R.string.completed_txt)) {

                        binding.deliverBtnTxtView.text = getString(R.string.completed_txt)

                    } else {

                        binding.deliverBtnTxtView.text = getString(R.string.pending_txt)

                    }

                } else {

                    binding.deliverBtnTxtView.text = getString(R.string.resubmit_txt)

                }

            }

            // Runs for every successful reply, after the label is set, ending the loading state
            // that getOrdersData started.
            mainScreenVisible()

        }, Response.ErrorListener {
            binding.refreshLayout.isRefreshing = false
            mainScreenVisible()

            loadingDialog.dismiss()
            context?.let { it1 -> Common.showErrorToast(it1) }

        }) {
            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }

            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                return params
            }
        }
        queue.add(stringRequest)
    }

    /**
     * Hides the content while data loads; mainScreenVisible reverses it.
     */
    private fun loadingScreenVisible() {

        binding.progressBar.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE

    }

    private fun mainScreenVisible() {

        binding.progressBar.visibility = View.GONE
        binding.refreshLayout.visibility = View.VISIBLE

    }

    /**
     * Start, progress and Uri-returned callbacks are required by PickiTCallbacks and left empty;
     * nothing here depends on them.
     */
    override fun PickiTonStartListener() {

    }

    override fun PickiTonProgressUpdate(progress: Int) {

    }

    /**
     * Called once per path PickiT resolves. Every report, successful or not, is counted; on
     * success the path and file name are recorded. With several files the dialog opens when the
     * report count equals count; a single file opens it at once.
     */
    override fun PickiTonCompleteListener(
        path: String?,
        wasDriveFile: Boolean,
        wasUnknownProvider: Boolean,
        wasSuccessful: Boolean,
        Reason: String?
    ) {

        // Counted before the success check, so failed reports also move toward count.
        pathsReported += 1

        if (wasSuccessful) {

            if (path != null) {
                selectedFilesUriList.add(path)

                // The File is used only for its name; nothing is read from disk here.
                val file = File(path)

                selectedFilesNameList.add(file.name)

                if (multiFiles) {

                    if (pathsReported == count) {

                        showFilesSendDialog()

                    }

                } else {

                    showFilesSendDialog()

                }
            }

        } else {

            Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show()

        }

    }

    /**
     * Left empty because getPath is called per Uri, and those results come through
     * PickiTonCompleteListener.
     */
    override fun PickiTonMultipleCompleteListener(
        paths: ArrayList<String>?,
        wasSuccessful: Boolean,
        Reason: String?
    ) {

    }

    override fun PickiTonUriReturned() {

    }

    /**
     * Uploads selectedFilesUriList[filesUploadCount] as the multipart part "sendimage" and, on
     * success, calls itself for the next index, so only one upload is in flight and the links keep
     * file order. After the last file the links are joined and saveData runs. The upload button
     * resets the index to 0 before the first call.
     */
    private fun filesUpload(description: String) {

        val file = File(selectedFilesUriList[filesUploadCount])

        // The whole file becomes the request body with media type multipart/form-data; the server
        // receives it under the field name "sendimage" with the file's own name.
        val fileReqBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val part = MultipartBody.Part.createFormData("sendimage", file.name, fileReqBody)
        val service = RetrofitBuilder.getClient().create(HttpService::class.java)
        val call = service.callUploadApi(part)
        call.enqueue(object : Callback<FileModel> {
            override fun onResponse(call: Call<FileModel>, response: retrofit2.Response<FileModel>) {
                // A reply with no body or no image goes to onFailure with the HTTP message, which
                // ends the loading dialog; links gathered so far stay until the next attempt
                // clears them.
                val image = response.body()?.image ?: return onFailure(call, Throwable(response.message()))

                filesFinalLinkList.add(image)

                filesUploadCount += 1
                // Example with three files: after the first success the index is 1, so the file at
                // index 1 is sent; after the third it is 3, which is not below 3, so the join
                // runs.
                if (filesUploadCount < selectedFilesUriList.size) {

                    filesUpload(description)

                } else {

                    // Joins with commas and no trailing comma: links a, b and c become "a,b,c",
                    // appended to finalLinks.
                    for (i in 0 until filesFinalLinkList.size) {

                        if (i == filesFinalLinkList.size - 1) {

                            finalLinks += filesFinalLinkList[i]

                        } else {

                            finalLinks += filesFinalLinkList[i] + ","

                        }

                    }

                    println(response.body())

                    saveData(description)

                }

            }

            // Any network error or rejected reply ends the chain: the loading dialog closes, a
            // toast appears and the remaining files are not sent.
            override fun onFailure(call: Call<FileModel>, t: Throwable) {
                t.printStackTrace()

                println(t.message)

                loadingDialog.dismiss()

                activity?.let { Common.showErrorToast(it) }

            }
        })

    }

    /**
     * Stores the delivery record with user id, order id, joined links, date, description and
     * pending status in the query string; only the date and description are URL-encoded. On
     * success the label becomes pending, so further taps do nothing, and both dialogs close. On
     * error only the loading dialog closes, leaving the files dialog open for another try.
     */
    private fun saveData(description: String) {
        val queue = Volley.newRequestQueue(activity)
        val url: String =
            "https://orders-api.example/api/" + ("order_files_data_store.php?" + "userId="
                    + auth.uid.toString() + "&orderId="
                    + orderId + "&files="
                    + finalLinks + "&date="
                    + URLEncoder.encode(Common.currentDateTime().toString(), "UTF-8") + "&description="
                    + URLEncoder.encode(description, "UTF-8") + "&status="
                    + getString(R.string.pending_txt))
        val stringRequest = object : StringRequest(Method.POST, url, Response.Listener<String?> {
            if (!isAdded) return@Listener

            binding.deliverBtnTxtView.text = getString(R.string.pending_txt)

            loadingDialog.dismiss()

            filesDialog.dismiss()

            Toast.makeText(
                activity,
                "Files sent successfully",
                Toast.LENGTH_SHORT
            ).show()

        },
            Response.ErrorListener {
                loadingDialog.dismiss()
                context?.let { it1 -> Common.showErrorToast(it1) }

            }) {
            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }

            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                return params
            }
        }
        queue.add(stringRequest)
    }

    /**
     * Builds the reusable loading dialog shown during uploads: full width, transparent window
     * background and not cancelable, so the user cannot dismiss it mid-upload. dialog!! throws
     * when there is no activity, which is why onCreateView calls it only while added.
     */
    private fun fileUploadingDialog() {
        val dialog = activity?.let { Dialog(it) }
        loadingDialog = dialog!!
        loadingDialog.setContentView(R.layout.dlg_file_uploading_loading)
        loadingDialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDialog.setCancelable(false)
    }

    /**
     * Builds a new non-cancelable dialog listing the picked file names. Back closes it without
     * clearing the selection; upload resets the upload state and starts the chain with the trimmed
     * description. Removing a file drops it from both lists at the same position, and removing the
     * last file closes the dialog.
     */
    private fun showFilesSendDialog() {

        val dialog = activity?.let { Dialog(it) }
        filesDialog = dialog!!
        filesDialog.setContentView(R.layout.dlg_files_show)
        filesDialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        filesDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        filesDialog.setCancelable(false)

        val recyclerView: RecyclerView = filesDialog.findViewById(R.id.recyclerView)
        val backBtn: MaterialCardView = filesDialog.findViewById(R.id.backBtn)
        val uploadFilesBtn: MaterialCardView = filesDialog.findViewById(R.id.uploadFilesBtn)
        val descriptionEditTxt: TextInputEditText = filesDialog.findViewById(R.id.descriptionEditTxt)

        backBtn.setOnClickListener { filesDialog.dismiss() }

        uploadFilesBtn.setOnClickListener {

            // Shown before the chain starts; it is dismissed by saveData or by onFailure,
            // whichever ends the attempt.
            loadingDialog.show()

            // A retry uploads every file again, so no links of an earlier try are kept.
            filesUploadCount = 0
            filesFinalLinkList.clear()
            finalLinks = ""
            filesUpload(descriptionEditTxt.text.toString().trim())

        }

        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        filesShowListAdapter = FilesShowListAdapter(activity, selectedFilesNameList, object :
            FilesShowListAdapter.RecyclerViewClick {
            override fun onClick(position: Int, view: View) {

                // The adapter reports clicks on item views; only the remove button changes the
                // selection.
                if (view.id == R.id.removeFileBtn) {

                    // Both lists share positions; removing from only one would make the dialog
                    // show one file while another is uploaded.
                    selectedFilesNameList.removeAt(position)
                    selectedFilesUriList.removeAt(position)

                    // Redraws every row so the rows after the removed one are bound to their
                    // shifted positions.
                    filesShowListAdapter.notifyDataSetChanged()

                    if (selectedFilesUriList.isEmpty()) {

                        filesDialog.dismiss()

                        Toast.makeText(activity, "All files deleted", Toast.LENGTH_SHORT).show()

                    }

                }

            }
        })

        // Horizontal list of names, built from selectedFilesNameList itself, so removals in the
        // click handler show up after the notify call.
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = filesShowListAdapter

        filesDialog.show()

    }

}
