/*
 * Fetches the signed-in user's service requests from a backend and shows them in a grid, filtered
 * by one of three status chips (pending, completed, cancelled). Each of the three fetch methods
 * sends the same POST request and receives the full list of requests. It keeps only the rows whose
 * status matches its chip, refills the shared parallel lists, reverses them, and hands them to a
 * new RequestsListAdapter. The three visibility helpers switch between the grid, the loading
 * layout and the empty-state layout. A fetch must only run after onCreateView has set binding and
 * auth, because every fetch reads both.
 */
package com.zenritro.digitalsolutions.customer.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.android.volley.Response
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.zenritro.digitalsolutions.R
import com.zenritro.digitalsolutions.customer.adapters.RequestsListAdapter
import com.zenritro.digitalsolutions.databinding.FragmentRequestsBinding
import com.zenritro.digitalsolutions.helpers.Common
import java.util.HashMap
import org.json.JSONArray

/**
 * Holds the binding, the auth handle and nine parallel lists that all three fetch methods
 * overwrite, so whichever response arrives last decides what the grid shows.
 */
class FragmentRequests : Fragment() {

    private lateinit var binding: FragmentRequestsBinding
    /**
     * Set only inside onCreateView's isAdded branch; each fetch method reads auth.uid when it
     * builds its URL and again in getParams, so none may run before that assignment.
     */
    private lateinit var auth: FirebaseAuth

    /**
     * Replaced by a fresh instance on every successful non-empty fetch rather than updated in
     * place.
     */
    lateinit var requestsListAdapter: RequestsListAdapter

    /**
     * The lists below are parallel: index i in each one describes the same request, and every
     * fetch clears and refills all of them together before they are passed to the adapter.
     */
    var requestsIdList = ArrayList<String>()
    var requestsUserIdList = ArrayList<String>()
    var categoryNameList = ArrayList<String>()
    var categoryImageList = ArrayList<String>()
    var subCategoryNameList = ArrayList<String>()
    var subCategoryImageList = ArrayList<String>()
    var requestCreatedAtList = ArrayList<String>()
    var requestStatusList = ArrayList<String>()
    /**
     * Receives the raw categories_has_sub_categories text of each kept row, so entries are
     * compared as strings ("true") rather than parsed as booleans.
     */
    var hasSubCategoriesList = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentRequestsBinding.inflate(layoutInflater, container, false)
        // The pending tab is loaded first on creation, so the pending chip is the one the first
        // result belongs to.
        if (isAdded) {
            auth = Firebase.auth
            loadingLayoutVisible()
            getPendingRequestsData()

            // A pull-to-refresh reloads whichever chip is currently checked; if none is checked,
            // no request is sent, so nothing here clears the spinner or the loading layout.
            binding.refreshLayout.setOnRefreshListener {
                loadingLayoutVisible()
                if (binding.pendingChipBtn.isChecked) {
                    getPendingRequestsData()
                } else if (binding.completedChipBtn.isChecked) {
                    getCompletedRequestsData()
                } else if (binding.cancelledChipBtn.isChecked) {
                    getCancelledRequestsData()
                }
            }

            // Each chip click shows the loading layout straight away, and the matching fetch later
            // replaces it with either the grid or the empty state.
            binding.pendingChipBtn.setOnClickListener {
                loadingLayoutVisible()
                getPendingRequestsData()
            }

            binding.completedChipBtn.setOnClickListener {
                loadingLayoutVisible()
                getCompletedRequestsData()
            }

            binding.cancelledChipBtn.setOnClickListener {
                loadingLayoutVisible()
                getCancelledRequestsData()
            }
        }
        return binding.root
    }

    /**
     * Loads all of the user's requests and keeps only those whose status equals the cancelled
     * string resource.
     */
    private fun getCancelledRequestsData() {
        // A new Volley queue is built for each call, using the hosting activity as its context.
        val requestQueue: RequestQueue = Volley.newRequestQueue(activity)
        // The user id is appended to the query string here and also sent in the form body by
        // getParams; if no user is signed in, uid is null and both carry the text "null".
        val url: String="https://requests-backend.example/api/user_requests_data_get.php?userId="+auth.uid
        // An anonymous StringRequest subclass, needed so that getParams and getHeaders can be
        // overridden to supply the POST body and headers.
        val stringRequest: StringRequest = object :
            StringRequest(Method.POST, url, Response.Listener<String> { response ->
                if (!isAdded) return@Listener
                // Lists are cleared only once a response arrives, so the previous results stay in
                // memory until then.
                requestsIdList.clear()
                requestsUserIdList.clear()
                categoryNameList.clear()
                categoryImageList.clear()
                subCategoryNameList.clear()
                subCategoryImageList.clear()
                requestCreatedAtList.clear()
                requestStatusList.clear()
                hasSubCategoriesList.clear()
                // Stops the pull-to-refresh spinner on every successful response, whether or not
                // any rows match.
                binding.refreshLayout.isRefreshing = false
                // The backend's literal text null is treated as "no requests at all", which skips
                // parsing and shows the empty layout.
                if (response != "null") {
                    Common.closeLoading()
                    // Expects a JSON array of request objects; a body that is not a valid array
                    // makes JSONArray throw inside the listener.
                    val jsonArray = JSONArray(response)
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        // Matching compares the server's status text with a localized string
                        // resource, so a row is kept only if the two strings are exactly equal in
                        // the current locale.
                        if (jsonObject.getString("status") == getString(R.string.cancelled_txt)) {
                            // Recorded before the branch, so this list gets one entry for every
                            // kept row, in the same order as the other lists.
                            hasSubCategoriesList.add(jsonObject.getString("categories_has_sub_categories"))
                            // Rows with sub-categories carry their sub-category name and icon;
                            // other rows get empty strings in those two lists so that every index
                            // stays aligned.
                            if (jsonObject.getString("categories_has_sub_categories") == "true") {
                                requestsIdList.add(jsonObject.getString("id"))
                                requestsUserIdList.add(jsonObject.getString("user_id"))
                                categoryNameList.add(jsonObject.getString("categories_name"))
                                categoryImageList.add(jsonObject.getString("categories_icon"))
                                subCategoryNameList.add(jsonObject.getString("sub_categories_name"))
                                subCategoryImageList.add(jsonObject.getString("sub_categories_icon"))
                                // Only the text before the first " - " is passed to the date
                                // formatter; for a value of the form "A - B", only "A" is parsed.
                                val dateOriginal =
                                    jsonObject.getString("created_at").split(" - ")
                                val formattedDate = Common.parseDateToddMMyyyy(dateOriginal[0])
                                // The date is appended only when parsing returns a value, unlike
                                // the other lists, which always get an entry for a kept row.
                                if (formattedDate != null) {
                                    requestCreatedAtList.add(formattedDate)
                                }
                                requestStatusList.add(jsonObject.getString("status"))
                            } else {
                                requestsIdList.add(jsonObject.getString("id"))
                                requestsUserIdList.add(jsonObject.getString("user_id"))
                                categoryNameList.add(jsonObject.getString("categories_name"))
                                categoryImageList.add(jsonObject.getString("categories_icon"))
                                // Empty placeholders for rows without sub-categories keep the
                                // sub-category lists the same length as the id list.
                                subCategoryNameList.add("")
                                subCategoryImageList.add("")
                                val dateOriginal =
                                    jsonObject.getString("created_at").split(" - ")
                                val formattedDate = Common.parseDateToddMMyyyy(dateOriginal[0])
                                if (formattedDate != null) {
                                    requestCreatedAtList.add(formattedDate)
                                }
                                requestStatusList.add(jsonObject.getString("status"))
                            }
                        }
                    }
                    // All lists are reversed together so the order stays aligned: if rows A, B and
                    // C match in that order, the grid shows C, B, A, with the last row of the
                    // response first.
                    requestsIdList.reverse()
                    requestsUserIdList.reverse()
                    categoryNameList.reverse()
                    categoryImageList.reverse()
                    subCategoryNameList.reverse()
                    subCategoryImageList.reverse()
                    requestCreatedAtList.reverse()
                    requestStatusList.reverse()
                    hasSubCategoriesList.reverse()

                    // An empty id list means the response was an array, but no row had the wanted
                    // status, which gets the same empty layout as a null response.
                    if (requestsIdList.isEmpty()) {
                        noRequestsVisible()
                    } else {
                        // The adapter receives the same list objects this fragment later clears
                        // and refills, not copies, and requestsUserIdList is not among its
                        // arguments.
                        requestsListAdapter = RequestsListAdapter(
                            activity, categoryImageList,
                            subCategoryImageList,
                            categoryNameList,
                            subCategoryNameList,
                            requestsIdList,
                            requestStatusList,
                            requestCreatedAtList,
                            hasSubCategoriesList,
                            object : RequestsListAdapter.ItemClickListener {
                                // The item click callback has an empty body, so tapping a row
                                // triggers nothing from this fragment.
                                override fun onItemClick(
                                    position: Int,
                                    view: View?
                                ) {

                                }
                            }
                        )
                        // A new adapter is set on every successful fetch, which resets the grid to
                        // the new data.
                        binding.categoriesGridView.adapter = requestsListAdapter
                        listViewVisible()
                    }
                } else {
                    noRequestsVisible()
                }
            }, Response.ErrorListener {
                // On a network or server error, the spinner stops and the empty layout is shown,
                // so a failed load looks like an empty list apart from the toast.
                binding.refreshLayout.isRefreshing = false
                noRequestsVisible()
                Common.closeLoading()
                // The toast is skipped when the fragment has no context, for example after it has
                // been detached.
                context?.let { it1 -> Common.showErrorToast(it1) }
            }) {
            // Volley sends these params as the form-encoded POST body, repeating the userId
            // already present in the query string.
            override fun getParams(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["userId"] = auth.uid.toString()
                return params
            }

            // This Content-Type header matches the form encoding of the body built by getParams.
            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }
        }
        // Volley delivers the listener callbacks on the main thread once the request finishes, so
        // the listeners can touch the views directly.
        requestQueue.add(stringRequest)
    }

    /**
     * Same request, parsing, reversal and display steps as the cancelled fetch; only the status
     * string resource used to filter rows differs.
     */
    private fun getCompletedRequestsData() {
        val requestQueue: RequestQueue = Volley.newRequestQueue(activity)
        val url: String="https://requests-backend.example/api/user_requests_data_get.php?userId="+auth.uid
        val stringRequest: StringRequest = object :
            StringRequest(Method.POST, url, Response.Listener<String> { response ->
                if (!isAdded) return@Listener
                requestsIdList.clear()
                requestsUserIdList.clear()
                categoryNameList.clear()
                categoryImageList.clear()
                subCategoryNameList.clear()
                subCategoryImageList.clear()
                requestCreatedAtList.clear()
                requestStatusList.clear()
                hasSubCategoriesList.clear()
                binding.refreshLayout.isRefreshing = false
                if (response != "null") {
                    Common.closeLoading()
                    val jsonArray = JSONArray(response)
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        // Keeps only rows whose status equals the completed string resource; every
                        // other row is skipped and adds nothing to any list.
                        if (jsonObject.getString("status") == getString(R.string.completed_txt)) {
                            hasSubCategoriesList.add(jsonObject.getString("categories_has_sub_categories"))
                            if (jsonObject.getString("categories_has_sub_categories") == "true") {
                                requestsIdList.add(jsonObject.getString("id"))
                                requestsUserIdList.add(jsonObject.getString("user_id"))
                                categoryNameList.add(jsonObject.getString("categories_name"))
                                categoryImageList.add(jsonObject.getString("categories_icon"))
                                subCategoryNameList.add(jsonObject.getString("sub_categories_name"))
                                subCategoryImageList.add(jsonObject.getString("sub_categories_icon"))
                                val dateOriginal =
                                    jsonObject.getString("created_at").split(" - ")
                                val formattedDate = Common.parseDateToddMMyyyy(dateOriginal[0])
                                if (formattedDate != null) {
                                    requestCreatedAtList.add(formattedDate)
                                }
                                requestStatusList.add(jsonObject.getString("status"))
                            } else {
                                requestsIdList.add(jsonObject.getString("id"))
                                requestsUserIdList.add(jsonObject.getString("user_id"))
                                categoryNameList.add(jsonObject.getString("categories_name"))
                                categoryImageList.add(jsonObject.getString("categories_icon"))
                                subCategoryNameList.add("")
                                subCategoryImageList.add("")
                                val dateOriginal =
                                    jsonObject.getString("created_at").split(" - ")
                                val formattedDate = Common.parseDateToddMMyyyy(dateOriginal[0])
                                if (formattedDate != null) {
                                    requestCreatedAtList.add(formattedDate)
                                }
                                requestStatusList.add(jsonObject.getString("status"))
                            }
                        }
                    }
                    // Same reversal as the other fetches, so the completed tab is also ordered
                    // from the last row of the response to the first.
                    requestsIdList.reverse()
                    requestsUserIdList.reverse()
                    categoryNameList.reverse()
                    categoryImageList.reverse()
                    subCategoryNameList.reverse()
                    subCategoryImageList.reverse()
                    requestCreatedAtList.reverse()
                    requestStatusList.reverse()
                    hasSubCategoriesList.reverse()

                    if (requestsIdList.isEmpty()) {
                        noRequestsVisible()
                    } else {
                        // A separate adapter instance is created per tab load, so switching chips
                        // never reuses the previous tab's adapter.
                        requestsListAdapter = RequestsListAdapter(
                            activity, categoryImageList,
                            subCategoryImageList,
                            categoryNameList,
                            subCategoryNameList,
                            requestsIdList,
                            requestStatusList,
                            requestCreatedAtList,
                            hasSubCategoriesList,
                            object : RequestsListAdapter.ItemClickListener {
                                override fun onItemClick(
                                    position: Int,
                                    view: View?
                                ) {

                                }
                            }
                        )
                        binding.categoriesGridView.adapter = requestsListAdapter
                        listViewVisible()
                    }
                } else {
                    noRequestsVisible()
                }
            }, Response.ErrorListener {
                binding.refreshLayout.isRefreshing = false
                noRequestsVisible()
                Common.closeLoading()
                context?.let { it1 -> Common.showErrorToast(it1) }
            }) {
            override fun getParams(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["userId"] = auth.uid.toString()
                return params
            }

            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }
        }
        requestQueue.add(stringRequest)
    }

    /**
     * Runs once on creation and again whenever the pending chip is tapped or a refresh happens
     * while it is checked; otherwise it follows the same steps as the cancelled fetch.
     */
    private fun getPendingRequestsData() {
        val requestQueue: RequestQueue = Volley.newRequestQueue(activity)
        val url: String="https://requests-backend.example/api/user_requests_data_get.php?userId="+auth.uid
        val stringRequest: StringRequest = object :
            StringRequest(Method.POST, url, Response.Listener<String> { response ->
                if (!isAdded) return@Listener
                requestsIdList.clear()
                requestsUserIdList.clear()
                categoryNameList.clear()
                categoryImageList.clear()
                subCategoryNameList.clear()
                subCategoryImageList.clear()
                requestCreatedAtList.clear()
                requestStatusList.clear()
                hasSubCategoriesList.clear()
                binding.refreshLayout.isRefreshing = false
                if (response != "null") {
                    Common.closeLoading()
                    val jsonArray = JSONArray(response)
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        // Keeps only rows whose status equals the pending string resource.
                        if (jsonObject.getString("status") == getString(R.string.pending_txt)) {
                            hasSubCategoriesList.add(jsonObject.getString("categories_has_sub_categories"))
                            // Same split as the other fetches: sub-category name and icon are
                            // taken from the row only when the flag text is exactly "true".
                            if (jsonObject.getString("categories_has_sub_categories") == "true") {
                                requestsIdList.add(jsonObject.getString("id"))
                                requestsUserIdList.add(jsonObject.getString("user_id"))
                                categoryNameList.add(jsonObject.getString("categories_name"))
                                categoryImageList.add(jsonObject.getString("categories_icon"))
                                subCategoryNameList.add(jsonObject.getString("sub_categories_name"))
                                subCategoryImageList.add(jsonObject.getString("sub_categories_icon"))
                                val dateOriginal =
                                    jsonObject.getString("created_at").split(" - ")
                                val formattedDate = Common.parseDateToddMMyyyy(dateOriginal[0])
                                if (formattedDate != null) {
                                    requestCreatedAtList.add(formattedDate)
                                }
                                requestStatusList.add(jsonObject.getString("status"))
                            } else {
                                requestsIdList.add(jsonObject.getString("id"))
                                requestsUserIdList.add(jsonObject.getString("user_id"))
                                categoryNameList.add(jsonObject.getString("categories_name"))
                                categoryImageList.add(jsonObject.getString("categories_icon"))
                                subCategoryNameList.add("")
                                subCategoryImageList.add("")
                                val dateOriginal =
                                    jsonObject.getString("created_at").split(" - ")
                                val formattedDate = Common.parseDateToddMMyyyy(dateOriginal[0])
                                if (formattedDate != null) {
                                    requestCreatedAtList.add(formattedDate)
                                }
                                requestStatusList.add(jsonObject.getString("status"))
                            }
                        }
                    }
                    requestsIdList.reverse()
                    requestsUserIdList.reverse()
                    categoryNameList.reverse()
                    categoryImageList.reverse()
                    subCategoryNameList.reverse()
                    subCategoryImageList.reverse()
                    requestCreatedAtList.reverse()
                    requestStatusList.reverse()
                    hasSubCategoriesList.reverse()

                    if (requestsIdList.isEmpty()) {
                        noRequestsVisible()
                    } else {
                        requestsListAdapter = RequestsListAdapter(
                            activity, categoryImageList,
                            subCategoryImageList,
                            categoryNameList,
                            subCategoryNameList,
                            requestsIdList,
                            requestStatusList,
                            requestCreatedAtList,
                            hasSubCategoriesList,
                            object : RequestsListAdapter.ItemClickListener {
                                override fun onItemClick(
                                    position: Int,
                                    view: View?
                                ) {

                                }
                            }
                        )
                        // Showing the grid comes after the adapter is set, so the grid never
                        // becomes visible with the previous tab's adapter still attached.
                        binding.categoriesGridView.adapter = requestsListAdapter
                        listViewVisible()
                    }
                } else {
                    noRequestsVisible()
                }
            }, Response.ErrorListener {
                binding.refreshLayout.isRefreshing = false
                noRequestsVisible()
                Common.closeLoading()
                context?.let { it1 -> Common.showErrorToast(it1) }
            }) {
            override fun getParams(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["userId"] = auth.uid.toString()
                return params
            }

            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }
        }
        requestQueue.add(stringRequest)
    }

    /**
     * Shows the populated grid and hides the loading and empty layouts; the three helpers together
     * keep exactly one of the three views visible.
     */
    private fun listViewVisible() {
        binding.categoriesGridView.visibility = View.VISIBLE
        binding.requestsLoadingLayout.visibility = View.GONE
        binding.noRequestsLayout.visibility = View.GONE
    }

    /**
     * Called for a null response, an empty filtered result and network errors alike, so all three
     * look the same to the user.
     */
    private fun noRequestsVisible() {
        binding.categoriesGridView.visibility = View.GONE
        binding.requestsLoadingLayout.visibility = View.GONE
        binding.noRequestsLayout.visibility = View.VISIBLE
    }

    /**
     * Called before every fetch so the old grid is hidden while the new request is running.
     */
    private fun loadingLayoutVisible() {
        binding.categoriesGridView.visibility = View.GONE
        binding.requestsLoadingLayout.visibility = View.VISIBLE
        binding.noRequestsLayout.visibility = View.GONE
    }
}
