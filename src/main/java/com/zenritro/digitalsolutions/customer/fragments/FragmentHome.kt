/*
 * Shows a grid of service categories loaded from a server, with a header bar that can swap to a
 * search bar. getCategoriesData posts to the categories endpoint with Volley, refills nine
 * parallel lists that share one index per category, and binds a CategoriesListAdapter built over
 * those lists; pull-to-refresh repeats the fetch. Typing in the search field filters names on a
 * background thread into new parallel lists and rebinds the grid on the UI thread, while a blank
 * query or the back button rebinds the full lists. A click goes to a direct link, a sub-category
 * screen or a form screen, chosen by the category name and its has_sub_categories flag. Three
 * helpers switch between the grid, loading and empty states by showing one of those views and
 * hiding the other two.
 */
package com.zenritro.digitalsolutions.customer.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.zenritro.digitalsolutions.R
import com.zenritro.digitalsolutions.customer.adapters.CategoriesListAdapter
import com.zenritro.digitalsolutions.databinding.FragmentHomeBinding
import com.zenritro.digitalsolutions.helpers.Common

import java.util.concurrent.Executors

import org.json.JSONArray
import org.json.JSONObject

class FragmentHome : Fragment() {
    /**
     * Assigned at the start of onCreateView; every helper below reads it, so none of them may run
     * before that point.
     */
    private lateinit var binding: FragmentHomeBinding
    private var auth: FirebaseAuth? = null

    /**
     * The nine lists are parallel: index i in each one describes the same category. Every clear or
     * add must touch all of them in the same order, or the click handlers and search will pair
     * fields from different categories.
     */
    var categoriesIdList : ArrayList<String> = arrayListOf()
    var categoriesNameList : ArrayList<String> = arrayListOf()
    var categoriesIconList : ArrayList<String> = arrayListOf()
    /**
     * Holds the raw has_sub_categories string; clicks compare it to exactly "true", so any other
     * value falls through to the form screen.
     */
    var categoryHasSubCategoriesList : ArrayList<String> = arrayListOf()
    var categoryFormList : ArrayList<String> = arrayListOf()
    var categoryDetailsList : ArrayList<String> = arrayListOf()
    var categoryCreatedAtList : ArrayList<String> = arrayListOf()
    var categoryContactLinkList : ArrayList<String> = arrayListOf()
    var categoryTelegramLinkList : ArrayList<String> = arrayListOf()

    /**
     * A fresh instance replaces this one on every rebind (after a load, a search or a cleared
     * search); it is lateinit and is only read after one of those assignments.
     */
    lateinit var categoriesListAdapter: CategoriesListAdapter
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHomeBinding.inflate(layoutInflater, container, false)
        
        // The listeners and the first fetch are set up only while the fragment is attached;
        // otherwise the bare inflated root is returned.
        if(isAdded){
            headerLayoutVisible()
            
            auth = Firebase.auth

            // The loading state stays up until the response or error callback of getCategoriesData
            // replaces it.
            loadingLayoutVisible()
            
            getCategoriesData()
            
            // The response and error listeners both turn the refresh spinner off, so it stops
            // whether the fetch succeeds or fails.
            binding.refreshLayout.setOnRefreshListener {
                getCategoriesData()
            }
            
            binding.searchBtn.setOnClickListener {
                searchLayoutVisible()
                binding.searchEditTxt.requestFocus()
                context?.showKeyboard()
            }
            
            // Leaves search mode and shows the full list again. setText("") also fires the text
            // watcher below, and with a blank query that watcher rebuilds the full-list adapter as
            // well.
            binding.searchBackBtn.setOnClickListener {
                headerLayoutVisible()
                binding.searchEditTxt.clearFocus()
                binding.searchEditTxt.setText("")
                // Here it is the clicked back button view, passed to the hideKeyboard extension
                // defined on Common.
                context?.let { ctx -> with(Common) { ctx.hideKeyboard(it) } }

                if (categoriesIdList.isEmpty()){
                    noServiceVisible()
                } else {
                    categoriesListAdapter = CategoriesListAdapter(activity, categoriesIconList, categoriesNameList, categoryDetailsList, object :
                        CategoriesListAdapter.ItemClickListener {
                        override fun onItemClick(position: Int, v: View?) {
                            when(v?.id){
                                R.id.categoryLayoutBtn -> {
                                    activity?.let {
                                        // The name test runs before the flag test, so a category
                                        // named exactly "Whatsapp" or "Telegram" (case-sensitive)
                                        // always opens its form_link as a link, even when it is
                                        // flagged as having sub-categories.
                                        if (categoriesNameList[position] == "Whatsapp" || categoriesNameList[position] == "Telegram"){
                                            openLink(categoryFormList[position])
                                        } else if (categoryHasSubCategoriesList[position] == "true"){
                                            Common.openSubCategories(it,
                                                categoriesIdList[position], categoriesNameList[position],
                                                categoryContactLinkList[position], categoryTelegramLinkList[position])
                                        } else {
                                            // The form screen receives the form link, the id, an
                                            // empty string for the next argument, and both contact
                                            // links of the same index.
                                            Common.openFormScreen(
                                                activity!!,
                                                categoryFormList[position],
                                                categoriesIdList[position], "",
                                                categoryContactLinkList[position],
                                                categoryTelegramLinkList[position]
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    })

                    binding.categoriesGridView.adapter = categoriesListAdapter
                    gridViewVisible()
                }
            }
            
            binding.searchEditTxt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                }

                // The field text is trimmed before the test, so a query of "  " counts as blank
                // and restores the full list instead of searching.
                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    if(binding.searchEditTxt.text.toString().trim() == ""){
                        if (categoriesIdList.isEmpty()){
                            noServiceVisible()
                        } else {
                            categoriesListAdapter = CategoriesListAdapter(activity, categoriesIconList, categoriesNameList, categoryDetailsList, object :
                                CategoriesListAdapter.ItemClickListener {
                                override fun onItemClick(position: Int, v: View?) {
                                    when(v?.id){
                                        R.id.categoryLayoutBtn -> {
                                            activity?.let {
                                                if (categoriesNameList[position] == "Whatsapp" || categoriesNameList[position] == "Telegram"){
                                                    openLink(categoryFormList[position])
                                                } else if (categoryHasSubCategoriesList[position] == "true"){
                                                    Common.openSubCategories(it,
                                                        categoriesIdList[position], categoriesNameList[position],
                                                        categoryContactLinkList[position], categoryTelegramLinkList[position])
                                                } else {
                                                    Common.openFormScreen(
                                                        activity!!,
                                                        categoryFormList[position],
                                                        categoriesIdList[position], "",
                                                        categoryContactLinkList[position],
                                                        categoryTelegramLinkList[position]
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            })

                            binding.categoriesGridView.adapter = categoriesListAdapter
                            gridViewVisible()
                        }
                    } else {
                        // Each keystroke that leaves non-blank text starts a separate search.
                        searchContent(binding.searchEditTxt.text.toString().trim())
                    }
                }

                override fun afterTextChanged(editable: Editable) {
                }
            })
        }
        
        return binding.root
    }
    
    /**
     * The keyboard is always aimed at searchEditTxt, whatever Context the call is made on; the
     * receiver only supplies the input method service.
     */
    fun Context.showKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.searchEditTxt, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Any exception from Common.openLink is printed and swallowed, including the
     * IllegalStateException that requireActivity throws when the fragment is detached.
     */
    private fun openLink(link: String){
        try {
            Common.openLink(requireActivity(), link)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matches the trimmed, lowercased query as a substring of each trimmed, lowercased name, then
     * copies the matching rows of every parallel list into new lists and binds those. Example:
     * names [Whatsapp, Telegram, Hotels] with query "TEL" become "tel" and match positions 1 and
     * 2.
     */
    private fun searchContent(query: String){
        var matchingPositions = arrayListOf<Int>()

        // The matching and copying run on this executor's thread; only the final view updates go
        // back to the UI thread.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            for (i in categoriesNameList.indices){
                // trim { it <= ' ' } strips spaces and control characters from both ends, and
                // lowercasing both sides makes the match case-insensitive.
                if (categoriesNameList[i].trim { it <= ' ' }.lowercase().contains(query.trim { it <= ' ' }.lowercase())) {
                    // indexOf returns the first row holding this id, which is i when ids are
                    // unique; a repeated id maps every later match to its first row.
                    matchingPositions.add(categoriesIdList.indexOf(categoriesIdList[i]))
                }
            }

            var categoryIdsNewList = arrayListOf<String>()
            var categoryNamesNewList = arrayListOf<String>()
            var categoryIconsNewList = arrayListOf<String>()
            var categoryFormLinksNewList = arrayListOf<String>()
            var categoryDetailsNewList = arrayListOf<String>()
            var categoryHasSubCategoriesNewList = arrayListOf<String>()
            var categoryContactLinkNewList = arrayListOf<String>()
            var categoryTelegramLinkNewList = arrayListOf<String>()
            
            // The copies keep the order of matchingPositions, so the new lists stay parallel to
            // each other.
            for (i in matchingPositions.indices){
                categoryIdsNewList.add(categoriesIdList[matchingPositions[i]])
                categoryIconsNewList.add(categoriesIconList[matchingPositions[i]])
                categoryNamesNewList.add(categoriesNameList[matchingPositions[i]])
                categoryDetailsNewList.add(categoryDetailsList[matchingPositions[i]])
                categoryHasSubCategoriesNewList.add(categoryHasSubCategoriesList[matchingPositions[i]])
                categoryContactLinkNewList.add(categoryContactLinkList[matchingPositions[i]])
                categoryTelegramLinkNewList.add(categoryTelegramLinkList[matchingPositions[i]])
                categoryFormLinksNewList.add(categoryFormList[matchingPositions[i]])
            }

            // View changes must run on the main thread; if the activity is already gone, activity
            // is null and the result is dropped.
            activity?.runOnUiThread {
                if (categoryIdsNewList.isEmpty()){
                    noServiceVisible()
                } else {
                    // This handler indexes the filtered lists, because position refers to a cell
                    // of the filtered grid, not of the full one.
                    categoriesListAdapter = CategoriesListAdapter(activity, categoryIconsNewList, categoryNamesNewList, categoryDetailsNewList, object :
                        CategoriesListAdapter.ItemClickListener {
                        override fun onItemClick(position: Int, v: View?) {
                            when(v?.id){
                                R.id.categoryLayoutBtn -> {
                                    activity?.let {
                                        if (categoryNamesNewList[position] == "Whatsapp" || categoryNamesNewList[position] == "Telegram"){
                                            openLink(categoryFormLinksNewList[position])
                                        } else if (categoryHasSubCategoriesNewList[position] == "true"){
                                            Common.openSubCategories(it,
                                                categoryIdsNewList[position], categoryNamesNewList[position],
                                                categoryContactLinkNewList[position], categoryTelegramLinkNewList[position])
                                        } else {
                                            Common.openFormScreen(
                                                activity!!,
                                                categoryFormLinksNewList[position],
                                                categoryIdsNewList[position], "",
                                                categoryContactLinkNewList[position],
                                                categoryTelegramLinkNewList[position]
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    })

                    binding.categoriesGridView.adapter = categoriesListAdapter
                    gridViewVisible()
                }
            }
        }
    }

    /**
     * The slide animations play only when the search bar is currently visible; if the header is
     * already showing, only the visibility values are set.
     */
    private fun headerLayoutVisible(){
        if (binding.searchLayout.visibility == View.VISIBLE){
            binding.headerLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.enter_from_left))
            binding.searchLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.exit_to_right))
        }

        binding.headerLayout.visibility = View.VISIBLE
        binding.searchLayout.visibility = View.GONE
    }

    /**
     * Mirror of headerLayoutVisible: the animations play only when leaving the header, then the
     * header is hidden and the search bar shown.
     */
    private fun searchLayoutVisible(){
        if (binding.headerLayout.visibility == View.VISIBLE){
            binding.headerLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.exit_to_left))
            binding.searchLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.enter_from_right))
        }

        binding.headerLayout.visibility = View.GONE
        binding.searchLayout.visibility = View.VISIBLE
    }

    /**
     * Each call creates a new request queue and sends one POST. The response listener clears all
     * nine lists before parsing, so a refresh replaces the data rather than appending to it.
     */
    private fun getCategoriesData(){
        val queue = Volley.newRequestQueue(activity)
        val stringRequest: StringRequest = object : StringRequest(
            Request.Method.POST, "https://services.example/api/categories_data_get.php",
            Response.Listener<String> { response ->
                categoriesIdList.clear()
                categoriesNameList.clear()
                categoriesIconList.clear()
                categoryHasSubCategoriesList.clear()
                categoryFormList.clear()
                categoryCreatedAtList.clear()
                categoryDetailsList.clear()
                categoryContactLinkList.clear()
                categoryTelegramLinkList.clear()

                binding.refreshLayout.isRefreshing = false
                // A body of the literal text "null" means no data and shows the empty state.
                if (response != "null"){
                    Common.closeLoading()
                    // JSONArray throws JSONException if the body is not a JSON array, and
                    // getString throws if an object lacks one of the keys read below.
                    val jsonArray = JSONArray(response)
                    for (index in 0 until jsonArray.length()) {
                        val jsonobject: JSONObject = jsonArray.getJSONObject(index)
                        
                        // Whatsapp and Telegram entries go to the front of the list
                        if (jsonobject.getString("name") == "Whatsapp" || jsonobject.getString("name") == "Telegram") {

                            // Inserting at index 0 in all nine lists keeps them aligned. Since
                            // each one goes to the front, the later of the two in the response
                            // ends up first. Example: A, Whatsapp, B, Telegram gives [A], then
                            // [Whatsapp, A], then [Whatsapp, A, B], then [Telegram, Whatsapp, A,
                            // B].
                            categoriesIdList.add(0, jsonobject.getString("id"))
                            categoriesNameList.add(0, jsonobject.getString("name"))
                            categoryDetailsList.add(0, jsonobject.getString("details"))
                            categoriesIconList.add(0, jsonobject.getString("icon"))
                            categoryHasSubCategoriesList.add(0, jsonobject.getString("has_sub_categories"))
                            categoryFormList.add(0, jsonobject.getString("form_link"))
                            categoryCreatedAtList.add(0, jsonobject.getString("created_at"))
                            categoryContactLinkList.add(0, jsonobject.getString("contact_link"))
                            categoryTelegramLinkList.add(0, jsonobject.getString("contact_link_telegram"))
                            
                        } else {
                            categoriesIdList.add(jsonobject.getString("id"))
                            categoriesNameList.add(jsonobject.getString("name"))
                            categoryDetailsList.add(jsonobject.getString("details"))
                            categoriesIconList.add(jsonobject.getString("icon"))
                            categoryHasSubCategoriesList.add(jsonobject.getString("has_sub_categories"))
                            categoryFormList.add(jsonobject.getString("form_link"))
                            categoryCreatedAtList.add(jsonobject.getString("created_at"))
                            categoryContactLinkList.add(jsonobject.getString("contact_link"))
                            categoryTelegramLinkList.add(jsonobject.getString("contact_link_telegram"))
                        }
                    }

                    println(categoryTelegramLinkList)
                    
                    // An empty array, such as "[]", shows the empty state instead of the grid.
                    if (categoriesIdList.isEmpty()){
                        noServiceVisible()
                    } else {
                       categoriesListAdapter = CategoriesListAdapter(activity, categoriesIconList, categoriesNameList, categoryDetailsList, object :
                            CategoriesListAdapter.ItemClickListener {
                            // Same routing as the search handlers, reading the full lists filled
                            // just above.
                            override fun onItemClick(position: Int, v: View?) {
                                when(v?.id){
                                    R.id.categoryLayoutBtn -> {
                                        activity?.let {
                                            // Whatsapp and Telegram open their link directly
                                            if (categoriesNameList[position] == "Whatsapp" || categoriesNameList[position] == "Telegram"){
                                                openLink(categoryFormList[position])
                                            } else {
                                                if (categoryHasSubCategoriesList[position] == "true"){
                                                    Common.openSubCategories(it, categoriesIdList[position], categoriesNameList[position], categoryContactLinkList[position], categoryTelegramLinkList[position])
                                                } else {
                                                    Common.openFormScreen(
                                                        activity!!,
                                                        categoryFormList[position],
                                                        categoriesIdList[position], "",
                                                        categoryContactLinkList[position],
                                                        categoryTelegramLinkList[position]
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        })

                        binding.categoriesGridView.adapter = categoriesListAdapter
                        gridViewVisible()
                    }
                } else {
                    noServiceVisible()
                }
            }, Response.ErrorListener {
                binding.refreshLayout.isRefreshing = false
                noServiceVisible()
                Common.closeLoading()
                context?.let { it1 -> Common.showErrorToast(it1) }
            }
        ) {
            // The map is empty, so the POST body carries no fields.
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                return params
            }

            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                // Declares a form-encoded body, matching the empty parameter map above.
                val headers = HashMap<String, String>()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }
        }
        // Adding the request to the queue starts it; Volley delivers both listeners on the main
        // thread, which is why they can touch views directly.
        queue.add(stringRequest)
    }
    
    /**
     * Grid state: shows the grid and hides the loading and empty views.
     */
    private fun gridViewVisible(){
        binding.categoriesGridView.visibility = View.VISIBLE
        binding.homeLoadingLayout.visibility = View.GONE
        binding.noServicesLayout.visibility = View.GONE
    }
    
    /**
     * Loading state: shows the loading view and hides the grid and empty views.
     */
    private fun loadingLayoutVisible(){
        binding.categoriesGridView.visibility = View.GONE
        binding.homeLoadingLayout.visibility = View.VISIBLE
        binding.noServicesLayout.visibility = View.GONE
    }
    
    /**
     * Empty state: shows the no-services view and hides the grid and loading views.
     */
    private fun noServiceVisible(){
        binding.categoriesGridView.visibility = View.GONE
        binding.homeLoadingLayout.visibility = View.GONE
        binding.noServicesLayout.visibility = View.VISIBLE
    }
}
