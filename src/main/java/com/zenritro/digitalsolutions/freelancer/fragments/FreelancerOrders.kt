/*
 * Shows the signed-in freelancer's orders in a grid, filtered by one of three status chips, and
 * two buttons that open chat links fetched from the server. Each load shows the loading layout,
 * posts the user's Firebase uid to the orders endpoint through the fragment's one Volley queue,
 * and on reply rebuilds twelve parallel lists in place, reverses them and gives them to a new
 * OrdersListAdapter. Those lists are shared state: index i in each describes the same order, and
 * the grid's tap handler reads orderIdList and userIdList by that index. Pull-to-refresh repeats
 * whichever load matches the checked chip. The links are fetched once per view creation and decide
 * which chat buttons are shown.
 */
package com.zenritro.digitalsolutions.freelancer.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.zenritro.digitalsolutions.R
import com.zenritro.digitalsolutions.customer.adapters.OrdersListAdapter
import com.zenritro.digitalsolutions.databinding.FragmentFreelancerOrdersBinding
import com.zenritro.digitalsolutions.helpers.Common
import org.json.JSONArray

class FreelancerOrders : Fragment() {
    /**
     * Reassigned on every onCreateView and read by each response callback when it runs, so a late
     * response writes to whichever binding is current at that moment.
     */
    private lateinit var binding: FragmentFreelancerOrdersBinding
    // One queue serves every load of this screen, and it stops with the screen: each queue runs
    // threads of its own.
    private val requestQueue by lazy { Volley.newRequestQueue(activity) }
    /**
     * Must be set before the first request is queued: the loaders read auth.uid when building the
     * URL and again when Volley calls getParams.
     */
    private lateinit var auth: FirebaseAuth
    /**
     * Entry i of this and every list below belongs to the same order. The loaders clear these same
     * list objects in place on each reply rather than allocating new ones.
     */
    var orderIdList: ArrayList<String> = ArrayList()
    /**
     * Read together with orderIdList by the grid tap handler to open the details screen.
     */
    var userIdList: ArrayList<String> = ArrayList()
    var categoryNameList: ArrayList<String> = ArrayList()
    var categoryImageList: ArrayList<String> = ArrayList()
    /**
     * Holds an empty string for orders whose category has no subcategories, so its length still
     * matches orderIdList.
     */
    var subCategoryNameList: ArrayList<String> = ArrayList()
    /**
     * Same empty-string placeholder rule as subCategoryNameList.
     */
    var subCategoryImageList: ArrayList<String> = ArrayList()
    /**
     * Assigned only on the non-empty path of a load, and replaced with a fresh instance on every
     * such load.
     */
    lateinit var ordersListAdapter: OrdersListAdapter
    /**
     * Holds dates rewritten by Common.parseDashDateToddMMyyyy; an entry is added only when that
     * call returns non-null.
     */
    var projectStartList: ArrayList<String> = ArrayList()
    var projectEndList: ArrayList<String> = ArrayList()
    /**
     * Amounts stay as the raw strings from the server; nothing here parses them as numbers.
     */
    var totalAmountList: ArrayList<String> = ArrayList()
    var amountPaidList: ArrayList<String> = ArrayList()
    var statusList: ArrayList<String> = ArrayList()
    /**
     * Holds the server's flag text; the loaders treat only the exact text "true" as having
     * subcategories.
     */
    var hasSubCategoriesList: ArrayList<String> = ArrayList()
    /**
     * Empty until getLinksData succeeds; the button handlers treat "" and any casing of "null" as
     * not loaded yet.
     */
    var whatsappLink = ""
    var telegramLink = ""

    /**
     * Sets up the screen and always starts with the pending list, whatever chip the layout shows
     * as checked.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the fragment's own layoutInflater; attach is false because the fragment framework
        // adds the returned root itself.
        binding = FragmentFreelancerOrdersBinding.inflate(layoutInflater,container,false)
        // When false, the bare view is returned with no listeners and no request started.
        if (isAdded) {

            // Assigned before getPendingOrdersData below, which reads auth.uid at once.
            auth = Firebase.auth
            // Hides the grid before the request so old rows are not shown while waiting.
            loadingLayoutVisible()
            getPendingOrdersData()
            // Runs alongside the orders request on the same queue; the two replies can arrive in
            // either order.
            getLinksData()

            // At most one branch runs, checked in the order pending, completed, cancelled.
            binding.refreshLayout.setOnRefreshListener {
                loadingLayoutVisible()
                if (binding.pendingChipBtn.isChecked) {
                    getPendingOrdersData()
                } else if (binding.completedChipBtn.isChecked) {
                    getCompletedOrdersData()
                } else if (binding.cancelledChipBtn.isChecked) {
                    getCancelledOrdersData()
                }
            }

            // i is the grid position and indexes the parallel lists directly, so they must stay in
            // the order the adapter was given; nothing happens while activity is null.
            binding.ordersGridView.setOnItemClickListener { adapterView, view, i, l ->
                activity?.let { Common.openFreelancerOrderDetails(it , orderIdList[i] , userIdList[i]) }
            }

            // Each chip starts a new request without cancelling one still in flight, so the grid
            // ends up showing whichever reply arrives last.
            binding.pendingChipBtn.setOnClickListener {
                loadingLayoutVisible()
                getPendingOrdersData()
            }
            binding.completedChipBtn.setOnClickListener {
                loadingLayoutVisible()
                getCompletedOrdersData()
            }
            binding.cancelledChipBtn.setOnClickListener {
                loadingLayoutVisible()
                getCancelledOrdersData()
            }
            // Same usable-link test that getLinksData applies, so a tap before the links arrive
            // only shows the toast.
            binding.whatsappBtn.setOnClickListener {
                if (whatsappLink != "" && !whatsappLink.equals("null", true)) {
                    activity?.let { it1 -> Common.openLink(it1,whatsappLink) }
                } else {
                    Toast.makeText(activity,"Loading link, please wait...",Toast.LENGTH_SHORT).show()
                }
            }
            binding.telegramBtn.setOnClickListener {
                if (telegramLink != "" && !telegramLink.equals("null", true)) {
                    activity?.let { it1 -> Common.openLink(it1,telegramLink) }
                } else {
                    Toast.makeText(activity,"Loading link, please wait...",Toast.LENGTH_SHORT).show()
                }
            }
        }
        return binding.root
    }

    /**
     * Posts an empty body and expects a JSON array whose first object holds both link keys. A
     * reply of the literal text "null" leaves both links empty and both buttons as the layout set
     * them.
     */
    private fun getLinksData() {
        val queue = requestQueue
        val url = "https://orders-backend.example/api/links_data_get.php"
        val stringRequest = object : StringRequest(Method.POST, url, Response.Listener { response ->
                if (response != "null") {
                    Common.closeLoading()
                    // Only the first array element is read; any later elements are ignored.
                    val allDataGetJsonArray = JSONArray(response)
                    val dataJsonObject = allDataGetJsonArray.getJSONObject(0)
                    // org.json's getString turns a JSON null into the text "null", which is why
                    // the checks here and in the buttons compare against "null" ignoring case.
                    whatsappLink = dataJsonObject.getString("freelancer_whatsapp_link")
                    telegramLink = dataJsonObject.getString("freelancer_telegram_link")
                    // Each button's visibility follows only its own link, so one can show while
                    // the other is gone.
                    if (telegramLink == "" || telegramLink.equals("null", true)) {
                        binding.telegramBtn.visibility = View.GONE
                    } else {
                        binding.telegramBtn.visibility = View.VISIBLE
                    }
                    if (whatsappLink == "" || whatsappLink.equals("null", true)) {
                        binding.whatsappBtn.visibility = View.GONE
                    } else {
                        binding.whatsappBtn.visibility = View.VISIBLE
                    }
                }
            }, Response.ErrorListener { error ->
                Common.closeLoading()
                // Only the toast is shown on error; both links stay as they were.
                context?.let { Common.showErrorToast(it) }
            }) {
            // An empty map gives an empty POST body.
            override fun getParams(): MutableMap<String, String> {
                return HashMap()
            }
            // Declares the form encoding that Volley uses for getParams bodies.
            override fun getHeaders(): MutableMap<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }
        }
        // Volley delivers the reply on the main thread, so the listener above may touch views
        // directly.
        queue.add(stringRequest)
    }

    /**
     * Fetches all of the user's orders and keeps only rows whose status equals the cancelled_txt
     * string resource. The filtering happens here on the client, since the request carries only
     * the user id. The completed and pending loaders differ from this one only in the resource
     * they compare.
     */
    private fun getCancelledOrdersData() {

        val queue = requestQueue
        // The uid goes in the query string here and in the POST body through getParams.
        val url = "https://orders-backend.example/api/freelancer_orders_data_get.php?userId=" + auth.uid
        val stringRequest = object : StringRequest(Method.POST, url, Response.Listener { response ->
                if (!isAdded) return@Listener

                // Cleared before the "null" check too, so nothing from the previous chip is left
                // behind whatever the reply holds.
                orderIdList.clear()
                userIdList.clear()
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

                // Stops the pull-to-refresh spinner whatever the reply holds.
                binding.refreshLayout.isRefreshing = false
                // The server answers with the literal text "null" when it has no rows; that case
                // shows the empty layout.
                if (response != "null") {
                    Common.closeLoading()
                    val allDataGetJsonArray = JSONArray(response)
                    for (i in 0 until allDataGetJsonArray.length()) {
                        val dataJsonObject = allDataGetJsonArray.getJSONObject(i)
                        // Status text must match the resource exactly, including case and spacing;
                        // a row whose status equals completed_txt is skipped here.
                        if (dataJsonObject.getString("status") == getString(R.string.cancelled_txt)) {
                            // Recorded for every kept row, before the branch, so this list stays
                            // as long as orderIdList.
                            hasSubCategoriesList.add(dataJsonObject.getString("categories_has_sub_categories"))
                            // Only the exact text "true" takes this branch; "True" or "1" fall to
                            // the else branch and get empty subcategory entries.
                            if (dataJsonObject.getString("categories_has_sub_categories") == "true") {
                                categoryNameList.add(dataJsonObject.getString("categories_name"))
                                categoryImageList.add(dataJsonObject.getString("categories_icon"))
                                subCategoryNameList.add(dataJsonObject.getString("sub_categories_name"))
                                subCategoryImageList.add(dataJsonObject.getString("sub_categories_icon"))
                            } else {
                                categoryNameList.add(dataJsonObject.getString("categories_name"))
                                categoryImageList.add(dataJsonObject.getString("categories_icon"))
                                // Placeholders keep both subcategory lists aligned by index with
                                // the other lists.
                                subCategoryNameList.add("")
                                subCategoryImageList.add("")
                            }
                            orderIdList.add(dataJsonObject.getString("id"))
                            userIdList.add(dataJsonObject.getString("user_id"))
                            totalAmountList.add(dataJsonObject.getString("order_amount"))
                            amountPaidList.add(dataJsonObject.getString("amount_recieved"))
                            val projectStartDate = Common.parseDashDateToddMMyyyy(dataJsonObject.getString("project_start"))
                            if (projectStartDate != null) {
                                projectStartList.add(projectStartDate)
                            }
                            val projectEndDate = Common.parseDashDateToddMMyyyy(dataJsonObject.getString("project_end"))
                            if (projectEndDate != null) {
                                projectEndList.add(projectEndDate)
                            }
                            // Always equals cancelled_txt here, because of the filter above.
                            statusList.add(dataJsonObject.getString("status"))
                        }
                    }

                    // All twelve lists are reversed together so their indexes stay matched: kept
                    // rows A, B, C end up as C, B, A, and the grid's first cell is the last kept
                    // row.
                    orderIdList.reverse()
                    userIdList.reverse()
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

                    // Judged by orderIdList, so a reply with rows but none cancelled also shows
                    // the empty layout.
                    if (orderIdList.isEmpty()) {
                        noOrdersVisible()
                    } else {
                        // A new adapter is built on each load from the same list objects, in the
                        // argument order the OrdersListAdapter constructor takes.
                        ordersListAdapter = OrdersListAdapter(
                            activity,
                            categoryImageList,
                            subCategoryImageList,
                            categoryNameList,
                            subCategoryNameList,
                            orderIdList,
                            statusList,
                            projectStartList,
                            projectEndList,
                            totalAmountList,
                            amountPaidList,
                            hasSubCategoriesList,
                            object : OrdersListAdapter.ItemClickListener {
                                override fun onItemClick(position: Int, v: View) {

                                }
                            })
                        // Setting the adapter replaces whatever the previous load put on the grid.
                        binding.ordersGridView.adapter = ordersListAdapter
                        gridViewVisible()
                    }
                } else {
                    noOrdersVisible()
                }

            }, Response.ErrorListener { error ->
                binding.refreshLayout.isRefreshing = false
                // On a network or server error the empty layout is shown, and the lists keep what
                // the last successful load left in them.
                noOrdersVisible()
                Common.closeLoading()
                context?.let { Common.showErrorToast(it) }
            }) {
            // auth.uid.toString() sends the text "null" when no user is signed in.
            override fun getParams(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["userId"] = auth.uid.toString()
                return params
            }

            // Same form-encoding header as the other requests.
            override fun getHeaders(): MutableMap<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }
        }
        // Shares the queue with every other load on this screen.
        queue.add(stringRequest)
    }

    /**
     * Same flow as getCancelledOrdersData, keeping only rows whose status equals completed_txt.
     */
    private fun getCompletedOrdersData() {

        val queue = requestQueue
        // Same endpoint and uid as the other two loaders; only the status filter below differs.
        val url = "https://orders-backend.example/api/freelancer_orders_data_get.php?userId=" + auth.uid
        val stringRequest = object : StringRequest(Method.POST, url, Response.Listener { response ->
                if (!isAdded) return@Listener

                // Cleared in place before parsing, so these lists hold only this reply's rows.
                orderIdList.clear()
            userIdList.clear()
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

            // The spinner stops on every successful reply, empty or not.
            binding.refreshLayout.isRefreshing = false
            if (response != "null") {
                Common.closeLoading()
                val allDataGetJsonArray = JSONArray(response)
                for (i in 0 until allDataGetJsonArray.length()) {
                    val dataJsonObject = allDataGetJsonArray.getJSONObject(i)
                    // Keeps only rows whose status text exactly equals completed_txt.
                    if (dataJsonObject.getString("status") == getString(R.string.completed_txt)) {
                        hasSubCategoriesList.add(dataJsonObject.getString("categories_has_sub_categories"))
                        // Only the exact text "true" fills the subcategory fields from the row.
                        if (dataJsonObject.getString("categories_has_sub_categories") == "true") {
                            categoryNameList.add(dataJsonObject.getString("categories_name"))
                            categoryImageList.add(dataJsonObject.getString("categories_icon"))
                            subCategoryNameList.add(dataJsonObject.getString("sub_categories_name"))
                            subCategoryImageList.add(dataJsonObject.getString("sub_categories_icon"))
                        } else {
                            categoryNameList.add(dataJsonObject.getString("categories_name"))
                            categoryImageList.add(dataJsonObject.getString("categories_icon"))
                            // Empty placeholders keep the subcategory lists aligned with
                            // orderIdList.
                            subCategoryNameList.add("")
                            subCategoryImageList.add("")
                        }
                        orderIdList.add(dataJsonObject.getString("id"))
                        userIdList.add(dataJsonObject.getString("user_id"))
                        totalAmountList.add(dataJsonObject.getString("order_amount"))
                        amountPaidList.add(dataJsonObject.getString("amount_recieved"))
                        val projectStartDate = Common.parseDashDateToddMMyyyy(dataJsonObject.getString("project_start"))
                        if (projectStartDate != null) {
                            projectStartList.add(projectStartDate)
                        }
                        val projectEndDate = Common.parseDashDateToddMMyyyy(dataJsonObject.getString("project_end"))
                        if (projectEndDate != null) {
                            projectEndList.add(projectEndDate)
                        }
                        statusList.add(dataJsonObject.getString("status"))
                    }
                }

                // Reversed together so every index still points at the same order.
                orderIdList.reverse()
                userIdList.reverse()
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

                // A reply with no completed rows ends in the empty layout, like a "null" reply.
                if (orderIdList.isEmpty()) {
                    noOrdersVisible()
                } else {
                    // New adapter over the refreshed lists, replacing the previous one.
                    ordersListAdapter = OrdersListAdapter(
                        activity,
                        categoryImageList,
                        subCategoryImageList,
                        categoryNameList,
                        subCategoryNameList,
                        orderIdList,
                        statusList,
                        projectStartList,
                        projectEndList,
                        totalAmountList,
                        amountPaidList,
                        hasSubCategoriesList,
                        object : OrdersListAdapter.ItemClickListener {
                            override fun onItemClick(position: Int, v: View) {

                            }
                        })
                    binding.ordersGridView.adapter = ordersListAdapter
                    gridViewVisible()
                }
            } else {
                noOrdersVisible()
            }

            }, Response.ErrorListener { error ->
                binding.refreshLayout.isRefreshing = false
                // Errors end in the same empty layout as an empty result; only the toast tells
                // them apart.
                noOrdersVisible()
                Common.closeLoading()
                context?.let { Common.showErrorToast(it) }
            }) {
            override fun getParams(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                // The uid is sent in the body as well as in the query string.
                params["userId"] = auth.uid.toString()
                return params
            }

            override fun getHeaders(): MutableMap<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }
        }
        queue.add(stringRequest)
    }

    /**
     * Same flow as getCancelledOrdersData, keeping only rows whose status equals pending_txt; this
     * is the load onCreateView starts first.
     */
    private fun getPendingOrdersData() {

        val queue = requestQueue
        val url = "https://orders-backend.example/api/freelancer_orders_data_get.php?userId=" + auth.uid
        val stringRequest = object : StringRequest(Method.POST, url, Response.Listener { response ->
                if (!isAdded) return@Listener

                // Cleared even when the reply is "null", so the grid can never index into the
                // previous chip's rows.
                orderIdList.clear()
                userIdList.clear()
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

            // The spinner stops here on any successful reply.
            binding.refreshLayout.isRefreshing = false
            if (response != "null") {
                Common.closeLoading()
                val allDataGetJsonArray = JSONArray(response)
                for (i in 0 until allDataGetJsonArray.length()) {
                    val dataJsonObject = allDataGetJsonArray.getJSONObject(i)
                    // Keeps only rows whose status text exactly equals pending_txt.
                    if (dataJsonObject.getString("status") == getString(R.string.pending_txt)) {
                        hasSubCategoriesList.add(dataJsonObject.getString("categories_has_sub_categories"))
                        // Any value other than the exact text "true" gives empty subcategory
                        // entries.
                        if (dataJsonObject.getString("categories_has_sub_categories") == "true") {
                            categoryNameList.add(dataJsonObject.getString("categories_name"))
                            categoryImageList.add(dataJsonObject.getString("categories_icon"))
                            subCategoryNameList.add(dataJsonObject.getString("sub_categories_name"))
                            subCategoryImageList.add(dataJsonObject.getString("sub_categories_icon"))
                        } else {
                            categoryNameList.add(dataJsonObject.getString("categories_name"))
                            categoryImageList.add(dataJsonObject.getString("categories_icon"))
                            subCategoryNameList.add("")
                            subCategoryImageList.add("")
                        }
                        orderIdList.add(dataJsonObject.getString("id"))
                        userIdList.add(dataJsonObject.getString("user_id"))
                        totalAmountList.add(dataJsonObject.getString("order_amount"))
                        amountPaidList.add(dataJsonObject.getString("amount_recieved"))
                        val projectStartDate = Common.parseDashDateToddMMyyyy(dataJsonObject.getString("project_start"))
                        if (projectStartDate != null) {
                            projectStartList.add(projectStartDate)
                        }
                        val projectEndDate = Common.parseDashDateToddMMyyyy(dataJsonObject.getString("project_end"))
                        if (projectEndDate != null) {
                            projectEndList.add(projectEndDate)
                        }
                        statusList.add(dataJsonObject.getString("status"))
                    }
                }

                println(projectStartList)
                // All twelve lists are flipped together, so the last kept row becomes index 0.
                orderIdList.reverse()
                userIdList.reverse()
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

                // No pending rows, or only rows with other statuses, shows the empty layout.
                if (orderIdList.isEmpty()) {
                    noOrdersVisible()
                } else {
                    // New adapter built over the same list objects, replacing the previous one.
                    ordersListAdapter = OrdersListAdapter(
                        activity,
                        categoryImageList,
                        subCategoryImageList,
                        categoryNameList,
                        subCategoryNameList,
                        orderIdList,
                        statusList,
                        projectStartList,
                        projectEndList,
                        totalAmountList,
                        amountPaidList,
                        hasSubCategoriesList,
                        object : OrdersListAdapter.ItemClickListener {
                            override fun onItemClick(position: Int, v: View) {

                            }
                        })
                    // Replaces the previous adapter on the grid.
                    binding.ordersGridView.adapter = ordersListAdapter
                    gridViewVisible()
                }
            } else {
                noOrdersVisible()
            }


            }, Response.ErrorListener { error ->
                binding.refreshLayout.isRefreshing = false
                // Lists are left untouched on error; only the layouts change.
                noOrdersVisible()
                Common.closeLoading()
                context?.let { Common.showErrorToast(it) }
            }) {
            override fun getParams(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                // The uid is repeated in the body alongside the query string.
                params["userId"] = auth.uid.toString()
                return params
            }

            override fun getHeaders(): MutableMap<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }
        }
        queue.add(stringRequest)
    }

    /**
     * Exactly one of the three layouts is visible at a time; this state is set only after a
     * non-empty adapter is in place.
     */
    private fun gridViewVisible() {
        binding.ordersGridView.visibility = View.VISIBLE
        binding.ordersLoadingLayout.visibility = View.GONE
        binding.noOrdersLayout.visibility = View.GONE
    }

    /**
     * Used alike for a "null" reply, for no matching rows and for errors.
     */
    private fun noOrdersVisible() {
        binding.ordersGridView.visibility = View.GONE
        binding.ordersLoadingLayout.visibility = View.GONE
        binding.noOrdersLayout.visibility = View.VISIBLE
    }

    /**
     * Set before every request; each reply handler then moves the screen to one of the other two
     * states.
     */
    private fun loadingLayoutVisible() {
        binding.ordersGridView.visibility = View.GONE
        binding.ordersLoadingLayout.visibility = View.VISIBLE
        binding.noOrdersLayout.visibility = View.GONE
    }

    /**
     * Tied to onDestroy rather than onDestroyView, so the queue lives on through view recreations
     * and is stopped only when the fragment itself ends.
     */
    override fun onDestroy() {
        super.onDestroy()
        requestQueue.stop()
    }
}
