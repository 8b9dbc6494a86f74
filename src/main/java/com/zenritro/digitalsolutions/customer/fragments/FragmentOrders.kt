/*
 * Shows the signed-in user's orders in a grid, split into pending, completed and cancelled tabs
 * that the user picks with chip buttons. Each tab sends the same form POST to one orders endpoint,
 * keyed by the Firebase user id, and keeps only the rows whose status text equals that tab's
 * string resource. Every response empties and refills twelve parallel list fields, reverses them,
 * and passes eleven of them to a new OrdersListAdapter. Three helpers switch between the grid, a
 * loading layout and an empty layout. Tapping a grid cell opens order details using the order and
 * freelancer ids at that cell's index.
 */
package com.zenritro.digitalsolutions.customer.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.zenritro.digitalsolutions.R
import com.zenritro.digitalsolutions.customer.adapters.OrdersListAdapter
import com.zenritro.digitalsolutions.databinding.FragmentOrdersBinding
import com.zenritro.digitalsolutions.helpers.Common
import org.json.JSONArray
import org.json.JSONException

/**
 * All three fetches write into the same list fields and the same grid, and nothing cancels an
 * earlier request. When tabs are tapped quickly, the response handled last decides what the grid
 * shows.
 */
class FragmentOrders : Fragment() {

    /**
     * Assigned at the start of onCreateView. The fetch callbacks and the visibility helpers read
     * it, so none of them may run before onCreateView.
     */
    private lateinit var binding: FragmentOrdersBinding

    /**
     * Set only inside the isAdded branch of onCreateView. Every fetch reads auth.uid, so a fetch
     * started before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var auth: FirebaseAuth
    /**
     * Each response that has at least one matching order puts a new instance here.
     */
    lateinit var ordersListAdapter: OrdersListAdapter

    /**
     * Parallel lists filled in one pass per response, one entry per matching order. The grid's
     * click listener reads this list and freelancerIdList at the tapped position.
     */
    var orderIdList = ArrayList<String>()
    /**
     * This is the only list not passed to the adapter. It is kept so that a tapped cell can open
     * details with its freelancer id.
     */
    var freelancerIdList = ArrayList<String>()
    var categoryNameList = ArrayList<String>()
    var categoryImageList = ArrayList<String>()
    /**
     * Gets "" for orders whose categories_has_sub_categories is not "true", so that every matching
     * order still adds one entry here.
     */
    var subCategoryNameList = ArrayList<String>()
    var subCategoryImageList = ArrayList<String>()
    /**
     * Gets an entry only when Common.parseDashDateToddMMyyyy returns non-null for the order's
     * start text.
     */
    var projectStartList = ArrayList<String>()
    var projectEndList = ArrayList<String>()
    var totalAmountList = ArrayList<String>()
    var amountPaidList = ArrayList<String>()
    var statusList = ArrayList<String>()
    /**
     * Holds the raw flag text from the server, which the fetches compare against the exact string
     * "true".
     */
    var hasSubCategoriesList = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOrdersBinding.inflate(layoutInflater, container, false)

        // When the fragment is not added, only the inflated view is returned, with no listeners
        // and no request sent.
        if(isAdded) {
            auth = Firebase.auth

            // The pending tab loads on every view creation, without reading which chip is checked.
            loadingLayoutVisible()
            getPendingOrdersData()

            // Pull-to-refresh reloads the tab whose chip is checked. If none of the three is
            // checked, no request is sent and the loading layout set just above stays visible.
            binding.refreshLayout.setOnRefreshListener {
                loadingLayoutVisible()
                if(binding.pendingChipBtn.isChecked) {
                    getPendingOrdersData()
                }else if(binding.completedChipBtn.isChecked) {
                    getCompletedOrdersData()
                }else if(binding.cancelledChipBtn.isChecked) {
                    getCancelledOrdersData()
                }
            }

            // i is the grid position, which indexes the same reversed lists the adapter was built
            // from. activity?.let skips the call once the fragment has lost its activity.
            binding.ordersGridView.setOnItemClickListener { adapterView, view, i, l ->
                activity?.let {
                    Common.openOrderDetails(it, orderIdList[i], freelancerIdList[i])
                }
            }

            // Chip taps show the loading layout first. The grid or the empty layout comes back
            // only when the response or error callback runs.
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

        }

        return binding.root
    }

    /**
     * Fetches the cancelled tab. It and the two fetches below differ only in the status string
     * resource they filter on.
     */
    private fun getCancelledOrdersData() {
        val requestQueue = Volley.newRequestQueue(activity)

        // The user id goes both into this query string and into the form body from getParams. With
        // no signed-in user, auth.uid is null and both carry the text "null".
        val url = "https://orders-api.example/api/user_orders_data_get.php?userId=" + auth.uid

        // Volley delivers this listener on the main thread, so the listener can update the binding
        // and the lists directly.
        val stringRequest = object : StringRequest(Method.POST, url, Response.Listener { response ->
            if (!isAdded) return@Listener

            // Clearing happens before the "null" check, so an empty or unparsable reply also drops
            // the previous tab's rows.
            orderIdList.clear()
            freelancerIdList.clear()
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

            // Stops the pull-to-refresh spinner for every reply, including "null" and parse
            // failures.
            binding.refreshLayout.isRefreshing = false

            // The server answers with the literal text "null" when the user has no orders.
            // Anything else is parsed as a JSON array, and a non-array body is shown as an error.
            if(response != "null") {
                Common.closeLoading()

                // Only the array parse is guarded. A body that is not an array, such as an object
                // or an HTML page, lands in the catch, which shows the empty layout and a toast
                // and then leaves the handler.
                val jsonArray = try { JSONArray(response) } catch (e: JSONException) {
                    noOrdersVisible()
                    context?.let { Common.showErrorToast(it) }
                    return@Listener
                }

                // The endpoint returns orders of every status, and the filter below keeps only the
                // cancelled ones. For example, with rows Pending, Cancelled, Cancelled, each list
                // ends with two entries.
                for(i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)

                    // getString needs the fragment to be attached, which the isAdded check at the
                    // top of the listener ensures. The match is an exact, case-sensitive
                    // comparison with the resource text.
                    if(jsonObject.getString("status") == getString(R.string.cancelled_txt)) {
                        hasSubCategoriesList.add(jsonObject.getString("categories_has_sub_categories"))
                        // Any value other than the exact text "true", such as "1" or "TRUE", takes
                        // the else branch.
                        if(jsonObject.getString("categories_has_sub_categories") == "true") {
                            categoryNameList.add(jsonObject.getString("categories_name"))
                            categoryImageList.add(jsonObject.getString("categories_icon"))
                            subCategoryNameList.add(jsonObject.getString("sub_categories_name"))
                            subCategoryImageList.add(jsonObject.getString("sub_categories_icon"))
                        }else {
                            categoryNameList.add(jsonObject.getString("categories_name"))
                            categoryImageList.add(jsonObject.getString("categories_icon"))
                            // These empty placeholders give the order an entry in both
                            // sub-category lists even when the order has no sub-category.
                            subCategoryNameList.add("")
                            subCategoryImageList.add("")
                        }

                        orderIdList.add(jsonObject.getString("id"))
                        freelancerIdList.add(jsonObject.getString("freelancer_user_id"))
                        totalAmountList.add(jsonObject.getString("order_amount"))
                        amountPaidList.add(jsonObject.getString("amount_recieved"))

                        // The ?.let adds to projectStartList only when the parse returns non-null.
                        // A null result adds nothing for this order.
                        Common.parseDashDateToddMMyyyy(jsonObject.getString("project_start").split(" - ")[0])?.let { projectStartList.add(it) }
                        Common.parseDashDateToddMMyyyy(jsonObject.getString("project_end").split(" - ")[0])?.let { projectEndList.add(it) }

                        statusList.add(jsonObject.getString("status"))
                    }
                }

                // Every list is reversed in the same block, so the server's last matching row is
                // shown first. Server rows A, B, C appear as C, B, A.
                orderIdList.reverse()
                freelancerIdList.reverse()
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

                // An empty list here covers both a "[]" reply and a reply whose rows all have
                // other statuses.
                if(orderIdList.isEmpty()) {
                    noOrdersVisible()
                }else {
                    // Gets eleven of the twelve lists; freelancerIdList stays in the fragment for
                    // the click listener.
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
                            // Left empty. Taps are handled by the grid's OnItemClickListener set
                            // in onCreateView.
                            override fun onItemClick(position: Int, v: View) {

                            }

                        })

                    // Setting the new adapter replaces the previous tab's rows, and
                    // gridViewVisible then hides the loading and empty layouts.
                    binding.ordersGridView.adapter = ordersListAdapter
                    gridViewVisible()
                }
            }else {
                // no data
                noOrdersVisible()
            }

        },Response.ErrorListener { error ->
            binding.refreshLayout.isRefreshing = false
            // Network and HTTP errors end here. The lists keep their previous contents, but the
            // empty layout is shown. context?.let skips the toast once the fragment is detached.
            noOrdersVisible()
            Common.closeLoading()
            context?.let { Common.showErrorToast(it) }
        }) {
            // Volley sends this map as the request body, encoded as form fields.
            override fun getParams(): Map<String, String> {

                val params = HashMap<String, String>()
                // Calling toString() on a null uid gives the string "null" rather than throwing.
                params["userId"] = auth.uid.toString()

                return params
            }

            // Sets the Content-Type header to match the form-field body built from getParams.
            override fun getHeaders(): Map<String, String> {
                val headers = HashMap<String, String>()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }
        }

        // Adding the request to the queue starts it asynchronously, so this method returns before
        // either listener runs.
        requestQueue.add(stringRequest)

    }

    /**
     * Fetches the completed tab. The only change from getCancelledOrdersData is the status check,
     * which uses R.string.completed_txt.
     */
    private fun getCompletedOrdersData() {
        val requestQueue = Volley.newRequestQueue(activity)

        // Same endpoint and user id as the other tabs; the tab is chosen on the client by the
        // status filter below.
        val url = "https://orders-api.example/api/user_orders_data_get.php?userId=" + auth.uid

        val stringRequest = object : StringRequest(Method.POST, url, Response.Listener { response ->
            if (!isAdded) return@Listener

            // The lists are cleared first, so even a failed parse leaves nothing from the previous
            // tab in them.
            orderIdList.clear()
            freelancerIdList.clear()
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

            binding.refreshLayout.isRefreshing = false

            // A reply of exactly "null" skips Common.closeLoading and goes straight to the empty
            // layout. Any other text, including "[]", goes on to the array parse.
            if(response != "null") {
                Common.closeLoading()

                // On a parse failure, Common.closeLoading has already run on the line above.
                val jsonArray = try { JSONArray(response) } catch (e: JSONException) {
                    noOrdersVisible()
                    context?.let { Common.showErrorToast(it) }
                    return@Listener
                }

                for(i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)

                    // For example, rows with statuses Completed and Pending give each list one
                    // entry, at index 0.
                    if(jsonObject.getString("status") == getString(R.string.completed_txt)) {
                        hasSubCategoriesList.add(jsonObject.getString("categories_has_sub_categories"))
                        if(jsonObject.getString("categories_has_sub_categories") == "true") {
                            categoryNameList.add(jsonObject.getString("categories_name"))
                            categoryImageList.add(jsonObject.getString("categories_icon"))
                            subCategoryNameList.add(jsonObject.getString("sub_categories_name"))
                            subCategoryImageList.add(jsonObject.getString("sub_categories_icon"))
                        }else {
                            categoryNameList.add(jsonObject.getString("categories_name"))
                            categoryImageList.add(jsonObject.getString("categories_icon"))
                            // With any value other than "true", the adapter still receives an
                            // entry at this index, with empty text for the sub-category name and
                            // image.
                            subCategoryNameList.add("")
                            subCategoryImageList.add("")
                        }

                        orderIdList.add(jsonObject.getString("id"))
                        freelancerIdList.add(jsonObject.getString("freelancer_user_id"))
                        totalAmountList.add(jsonObject.getString("order_amount"))
                        amountPaidList.add(jsonObject.getString("amount_recieved"))

                        // Same date rule as the cancelled tab: the text is cut at the first " - ",
                        // and a null parse result adds no entry.
                        Common.parseDashDateToddMMyyyy(jsonObject.getString("project_start").split(" - ")[0])?.let { projectStartList.add(it) }
                        Common.parseDashDateToddMMyyyy(jsonObject.getString("project_end").split(" - ")[0])?.let { projectEndList.add(it) }

                        statusList.add(jsonObject.getString("status"))
                    }
                }

                // The reversal runs only after the loop has added every matching row.
                orderIdList.reverse()
                freelancerIdList.reverse()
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

                // When no row has the completed status, the empty layout is shown even though the
                // request succeeded.
                if(orderIdList.isEmpty()) {
                    noOrdersVisible()
                }else {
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

                    // The grid is shown only after the new adapter is in place.
                    binding.ordersGridView.adapter = ordersListAdapter
                    gridViewVisible()
                }
            }else {
                // no data
                noOrdersVisible()
            }

        },Response.ErrorListener { error ->
            binding.refreshLayout.isRefreshing = false
            // Apart from the filter, the error handling matches the cancelled tab: the empty
            // layout, the spinner stopped, the loading closed, and a toast if a context is still
            // present.
            noOrdersVisible()
            Common.closeLoading()
            context?.let { Common.showErrorToast(it) }
        }) {
            // Builds the same single userId field as the other two tabs.
            override fun getParams(): Map<String, String> {

                val params = HashMap<String, String>()
                params["userId"] = auth.uid.toString()

                return params
            }

            override fun getHeaders(): Map<String, String> {
                val headers = HashMap<String, String>()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }
        }

        // Each call sends one request. Tapping the chip again while a request is pending sends
        // another.
        requestQueue.add(stringRequest)

    }

    /**
     * Fetches the pending tab. onCreateView calls it for the first load, and it runs again from
     * its chip and from refresh while that chip is checked.
     */
    private fun getPendingOrdersData() {
        val requestQueue = Volley.newRequestQueue(activity)

        val url = "https://orders-api.example/api/user_orders_data_get.php?userId=" + auth.uid

        // The isAdded check at the start drops replies that arrive after the fragment has left its
        // activity, before getString or the lists are used.
        val stringRequest = object : StringRequest(Method.POST, url, Response.Listener { response ->
            if (!isAdded) return@Listener

            orderIdList.clear()
            freelancerIdList.clear()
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

            binding.refreshLayout.isRefreshing = false

            // A "null" reply shows the empty layout without closing the shared loading indicator
            // in Common.
            if(response != "null") {
                Common.closeLoading()

                val jsonArray = try { JSONArray(response) } catch (e: JSONException) {
                    noOrdersVisible()
                    context?.let { Common.showErrorToast(it) }
                    return@Listener
                }

                // Keeps only the rows whose status equals getString(R.string.pending_txt). With
                // zero rows, the loop does not run and the empty layout follows.
                for(i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)

                    // If the server's status wording differs from the resource text in the current
                    // locale, no row matches and the tab shows as empty.
                    if(jsonObject.getString("status") == getString(R.string.pending_txt)) {
                        hasSubCategoriesList.add(jsonObject.getString("categories_has_sub_categories"))
                        if(jsonObject.getString("categories_has_sub_categories") == "true") {
                            categoryNameList.add(jsonObject.getString("categories_name"))
                            categoryImageList.add(jsonObject.getString("categories_icon"))
                            subCategoryNameList.add(jsonObject.getString("sub_categories_name"))
                            subCategoryImageList.add(jsonObject.getString("sub_categories_icon"))
                        }else {
                            categoryNameList.add(jsonObject.getString("categories_name"))
                            categoryImageList.add(jsonObject.getString("categories_icon"))
                            subCategoryNameList.add("")
                            subCategoryImageList.add("")
                        }

                        orderIdList.add(jsonObject.getString("id"))
                        freelancerIdList.add(jsonObject.getString("freelancer_user_id"))
                        totalAmountList.add(jsonObject.getString("order_amount"))
                        amountPaidList.add(jsonObject.getString("amount_recieved"))

                        // Only the text before the first " - " is parsed, so a value like "A - B"
                        // keeps "A". A date that can't be parsed is added as it came.
                        Common.parseDashDateToddMMyyyy(jsonObject.getString("project_start").split(" - ")[0])?.let { projectStartList.add(it) }
                        // The end date follows the same rule as the start date. When the parse
                        // returns null, projectEndList gets no entry for this order.
                        Common.parseDashDateToddMMyyyy(jsonObject.getString("project_end").split(" - ")[0])?.let { projectEndList.add(it) }

                        statusList.add(jsonObject.getString("status"))
                    }
                }

                // Reversing every list in one block keeps them in step with each other.
                orderIdList.reverse()
                freelancerIdList.reverse()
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

                // Only orderIdList is checked, because every matching order adds one id.
                if(orderIdList.isEmpty()) {
                    noOrdersVisible()
                }else {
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

                    // This grid's OnItemClickListener, set in onCreateView, reads orderIdList and
                    // freelancerIdList at the tapped position.
                    binding.ordersGridView.adapter = ordersListAdapter
                    gridViewVisible()
                }
            }else {
                // no data
                noOrdersVisible()
            }

        },Response.ErrorListener { error ->
            binding.refreshLayout.isRefreshing = false
            // On failure, the refresh spinner stops before the empty layout is shown, just as on
            // success.
            noOrdersVisible()
            Common.closeLoading()
            context?.let { Common.showErrorToast(it) }
        }) {
            // Volley reads this map when it builds the request body, which happens after auth has
            // been set in onCreateView.
            override fun getParams(): Map<String, String> {

                val params = HashMap<String, String>()
                params["userId"] = auth.uid.toString()

                return params
            }

            // Declares the body as form-encoded, as the other two fetches do.
            override fun getHeaders(): Map<String, String> {
                val headers = HashMap<String, String>()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }
        }

        // The request runs off the main thread, and the listeners above handle the reply.
        requestQueue.add(stringRequest)

    }

    /**
     * Each of the three helpers sets all three views, so exactly one of them is visible after any
     * call, whatever the previous state.
     */
    private fun gridViewVisible() {
        binding.ordersGridView.visibility = View.VISIBLE
        binding.ordersLoadingLayout.visibility = View.GONE
        binding.noOrdersLayout.visibility = View.GONE
    }

    /**
     * Used for a "null" reply, an empty filter result, a parse failure and a network error. Only
     * the last two also show a toast.
     */
    private fun noOrdersVisible() {
        binding.ordersGridView.visibility = View.GONE
        binding.ordersLoadingLayout.visibility = View.GONE
        binding.noOrdersLayout.visibility = View.VISIBLE
    }

    /**
     * Called before every fetch. The loading layout stays shown until a listener calls one of the
     * other two helpers.
     */
    private fun loadingLayoutVisible() {
        binding.ordersGridView.visibility = View.GONE
        binding.ordersLoadingLayout.visibility = View.VISIBLE
        binding.noOrdersLayout.visibility = View.GONE
    }

}
