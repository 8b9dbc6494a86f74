/*
 * Shows one customer order: it takes the order id from the hosting OrderDetails activity, fetches
 * the order's rows and its files with Volley, and fills the screen. getOrdersData clears and
 * refills a set of string lists, one entry per row, and reverses them together. It then hands them
 * to setData, which reads each list at the shared position index. getOrderFilesData runs once at
 * view creation, stores the file links and description, and decides whether the files button
 * appears; filesShowDialog later reads that stored state. Pull-to-refresh repeats only the orders
 * request, and two helpers swap the progress bar and the refresh layout.
 */
package com.zenritro.digitalsolutions.customer.fragments

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.zenritro.digitalsolutions.R
import com.zenritro.digitalsolutions.customer.OrderDetails
import com.zenritro.digitalsolutions.customer.adapters.CustomerFilesListAdapter
import com.zenritro.digitalsolutions.databinding.FragmentOrderDetailsBinding
import com.zenritro.digitalsolutions.helpers.Common
import org.json.JSONArray

class FragmentOrderDetails : Fragment() {
    private lateinit var binding: FragmentOrderDetailsBinding
    private lateinit var auth: FirebaseAuth

    /**
     * Index that setData reads from every list. After the reversal in getOrdersData, index 0 holds
     * the last row the server sent.
     */
    var position = 0
    var orderId = ""
    /**
     * These lists are filled per row by getOrdersData and read by index in setData. The
     * sub-category lists get an entry only for rows flagged "true", and the date lists only for
     * dates that parse, so not every list grows on every row.
     */
    var orderIdList = ArrayList<String>()
    var categoryNameList = ArrayList<String>()
    var categoryImageList = ArrayList<String>()
    var subCategoryNameList = ArrayList<String>()
    var subCategoryImageList = ArrayList<String>()
    var projectStartList = ArrayList<String>()
    var projectEndList = ArrayList<String>()
    var totalAmountList = ArrayList<String>()
    var amountPaidList = ArrayList<String>()
    var statusList = ArrayList<String>()
    var hasSubCategoriesList = ArrayList<String>()
    var notesList = ArrayList<String>()

    /**
     * Filled from the last object of the files response and never cleared, so each call to
     * getOrderFilesData appends to it.
     */
    var filesList = ArrayList<String>()
    var filesDescription = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentOrderDetailsBinding.inflate(layoutInflater, container, false)


        // Setup runs only while the fragment is attached, so it never reads the activity or starts
        // requests otherwise.
        if (isAdded) {

            binding.viewFilesBtn.visibility = View.GONE

            auth = Firebase.auth

            // The cast assumes the host is OrderDetails; any other host throws ClassCastException
            // here.
            orderId = (activity as OrderDetails).orderId

            // The loading view comes first; the orders response or error calls mainScreenVisible
            // to swap it back.
            loadingScreenVisible()
            getOrdersData()
            getOrderFilesData()

            // Refresh re-runs only the orders request; the file data loaded once above is not
            // fetched again.
            binding.refreshLayout.setOnRefreshListener {
                getOrdersData()
            }

            binding.viewFilesBtn.setOnClickListener {
                filesShowDialog()
            }
        }


        return binding.root
    }

    /**
     * Fetches the file records for the order and keeps only the last object in the returned array.
     */
    private fun getOrderFilesData() {


        // A fresh request queue is built on every call rather than shared.
        val queue = Volley.newRequestQueue(activity)

        // orderId travels in the query string; getParams adds nothing to the POST body.
        val url = "https://shop.example/api/order_files_data_get.php?orderId=${orderId}"

        // Request a string response from the provided URL.
        val stringRequest = object : StringRequest(
            Method.POST, url,
            Response.Listener<String> { response ->
                if (!isAdded) return@Listener

                binding.refreshLayout.isRefreshing = false

                // The server sends the literal text "null" when the order has no files; any other
                // body is parsed as a JSON array.
                if (response == "null") {
                    binding.viewFilesBtn.visibility = View.GONE
                } else {

                    val jsonArray = JSONArray(response)
                    // The last element wins: with three records, index 2 is read.
                    val json = jsonArray.getJSONObject(jsonArray.length() - 1)
                    // files is a comma-joined string, so "a.pdf,b.pdf" becomes two entries.
                    val filesArray: List<String> =
                        json.getString("files").split(",")

                    filesList.addAll(filesArray)
                    filesDescription = json.getString("description")

                    // The button shows only when status exactly equals the visible_txt string
                    // resource.
                    if (json.getString("status") != getString(R.string.visible_txt)) {
                        binding.viewFilesBtn.visibility = View.GONE
                    } else {
                        binding.viewFilesBtn.visibility = View.VISIBLE
                    }


                }

            }, Response.ErrorListener {

                // On failure this closes the shared loading dialog if one is open, and shows a
                // toast while a context is still available.
                Common.loadingDialog?.dismiss()
                context?.let { Common.showErrorToast(it) }

            }) {
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                return params
            }

            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }
        }

        // Add the request to the RequestQueue.
        queue.add(stringRequest)
    }

    /**
     * Builds a themed dialog listing filesList; each lookup is null-safe because activity is null
     * once the fragment is detached.
     */
    private fun filesShowDialog() {
        val dialog = activity?.let { Dialog(it, R.style.Theme_WebFX) }
        dialog?.setContentView(R.layout.dlg_customer_files)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        val listView = dialog?.findViewById<ListView>(R.id.listView)
        val backBtn = dialog?.findViewById<MaterialCardView>(R.id.backBtn)
        val descriptionTxtView = dialog?.findViewById<TextView>(R.id.descriptionTxtView)

        // An empty description leaves the layout's own text in place.
        if (filesDescription != "")
            descriptionTxtView?.text = filesDescription



        backBtn?.setOnClickListener {
            dialog?.dismiss()
        }

        val adapter = CustomerFilesListAdapter(activity, filesList)
        listView?.adapter = adapter
        // A tap downloads the tapped entry; for a link ending in "/upload/docs/a.pdf", the piece
        // passed on is "docs/a.pdf".
        listView?.setOnItemClickListener { _, _, position, _ ->

            // Part of the file URL that follows "upload/"
            val link = filesList[position].split("upload/".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[1]

            activity?.let { it1 ->
                Common.downloadFile(
                    it1,
                    filesList[position],
                    link
                )
            }

        }

        dialog?.show()
    }

    /**
     * Fetches the order's rows, rebuilds the lists and refreshes the screen.
     */
    private fun getOrdersData() {


        val queue = Volley.newRequestQueue(activity)

        val url = "https://shop.example/api/user_orders_data_get_by_id.php?orderId=${orderId}"

        // Request a string response from the provided URL.
        val stringRequest = object : StringRequest(
            Method.POST, url,
            Response.Listener<String> { response ->
                if (!isAdded) return@Listener

                // Clearing first keeps a refresh from appending onto the previous response's rows.
                orderIdList.clear()
                categoryNameList.clear()
                categoryImageList.clear()
                subCategoryNameList.clear()
                subCategoryImageList.clear()
                projectStartList.clear()
                projectEndList.clear()
                totalAmountList.clear()
                amountPaidList.clear()
                statusList.clear()
                hasSubCategoriesList.clear()
                notesList.clear()

                binding.refreshLayout.isRefreshing = false

                // A literal "null" body means no rows. The lists stay empty, and the screen is
                // shown without them, so it can be refreshed.
                if (response != "null") {

                    // The shared loading dialog is closed only when there is data; the "null"
                    // branch leaves it as it is.
                    Common.closeLoading()

                    val jsonArray = JSONArray(response)
                    for (i in 0 until jsonArray.length()) {
                        val json = jsonArray.getJSONObject(i)

                        // The flag is kept as text and compared with "true", so any other value
                        // takes the category-only branch.
                        hasSubCategoriesList.add(json.getString("categories_has_sub_categories"))

                        if (json.getString("categories_has_sub_categories") == "true") {
                            categoryNameList.add(json.getString("categories_name"))
                            categoryImageList.add(json.getString("categories_icon"))
                            subCategoryNameList.add(json.getString("sub_categories_name"))
                            subCategoryImageList.add(json.getString("sub_categories_icon"))
                        } else {
                            categoryNameList.add(json.getString("categories_name"))
                            categoryImageList.add(json.getString("categories_icon"))
                        }


                        orderIdList.add(json.getString("id"))

                        totalAmountList.add(json.getString("order_amount"))

                        amountPaidList.add(json.getString("amount_recieved"))

                        // Only the text before the first " - " is kept and passed to the date
                        // parser.
                        val projectStart =
                            json.getString("project_start").split(" - ")[0]

                        val formattedStartDate: String? =
                            Common.parseDashDateToddMMyyyy(
                                time = projectStart
                            )
                        // A date that can't be read is kept as it came, so this list stays as
                        // long as orderIdList.
                        if (formattedStartDate != null) {
                            projectStartList.add(formattedStartDate)
                        }

                        val projectEnd = json.getString("project_end").split(" - ")[0]

                        val formattedEndDate: String? =
                            Common.parseDashDateToddMMyyyy(
                                time = projectEnd
                            )
                        // Only a date for which the parser returns non-null is added.
                        if (formattedEndDate != null) {
                            projectEndList.add(formattedEndDate)
                        }

                        statusList.add(json.getString("status"))

                        notesList.add(json.getString("notes"))


                    }

                    // Reversing every list in the same step puts the last server row at index 0 in
                    // each of them.
                    orderIdList.reverse()
                    categoryNameList.reverse()
                    categoryImageList.reverse()
                    subCategoryNameList.reverse()
                    subCategoryImageList.reverse()
                    projectStartList.reverse()
                    projectEndList.reverse()
                    totalAmountList.reverse()
                    amountPaidList.reverse()
                    statusList.reverse()
                    hasSubCategoriesList.reverse()
                    notesList.reverse()

                    // setData fills the views from the entry at position, then the main view
                    // replaces the progress bar.
                    setData()

                    mainScreenVisible()
                } else {
                    mainScreenVisible()
                }

            }, Response.ErrorListener {
                // On failure the screen is still shown, so the user can pull to refresh again.
                binding.refreshLayout.isRefreshing = false
                mainScreenVisible()

                Common.closeLoading()
                context?.let { Common.showErrorToast(it) }

            }) {
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                return params
            }

            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }
        }

        // Add the request to the RequestQueue.
        queue.add(stringRequest)
    }

    /**
     * Fills every view from the entry at position. Rows with sub-categories show the sub-category
     * image and name; other rows show the category image and hide the sub-category label.
     */
    private fun setData() {


        if (hasSubCategoriesList[position] == "true") {

            Glide
                .with(requireContext())
                .load(subCategoryImageList[position])
                .placeholder(Common.imageLoadingProgress(context))
                .into(binding.imageView)

            binding.subCategoryTxtView.text = subCategoryNameList[position]
            binding.subCategoryTxtView.visibility = View.VISIBLE
        } else {

            Glide
                .with(requireContext())
                .load(categoryImageList[position])
                .placeholder(Common.imageLoadingProgress(context))
                .into(binding.imageView)

            binding.subCategoryTxtView.visibility = View.GONE
        }

        binding.projectStartTxtView.text = projectStartList[position]
        binding.projectEndTxtView.text = projectEndList[position]

        binding.totalAmountTxtView.text = totalAmountList[position]
        binding.amountSendTxtView.text = amountPaidList[position]

        binding.categoryTextView.text = categoryNameList[position]
        binding.orderIdTxtView.text = orderIdList[position]

        // The status text picks the color: completed_txt gives green, cancelled_txt gives red, and
        // any other value gives orange.
        when (statusList[position]) {
            context?.getString(R.string.completed_txt) ->{
                binding.statusTxtView.setTextColor(requireContext().resources.getColor(R.color.dark_green))
            }
            getString(R.string.cancelled_txt) ->{
                binding.statusTxtView.setTextColor(requireContext().resources.getColor(R.color.dark_red))
            }
            else -> {
                binding.statusTxtView.setTextColor(requireContext().resources.getColor(R.color.dark_orange))
            }
        }
        binding.statusTxtView.text = statusList[position]
        // Notes are rendered as HTML markup, not as plain text.
        binding.detailsTxtView.text = Html.fromHtml(notesList[position])
    }


    /**
     * This helper and mainScreenVisible set progressBar and refreshLayout to opposite states, so
     * after either call exactly one of them is visible.
     */
    private fun loadingScreenVisible() {
        binding.progressBar.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
    }

    private fun mainScreenVisible() {
        binding.progressBar.visibility = View.GONE
        binding.refreshLayout.visibility = View.VISIBLE
    }

}
