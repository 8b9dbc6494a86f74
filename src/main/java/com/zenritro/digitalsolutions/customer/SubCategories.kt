/*
 * Shows the sub-categories of one category, named by intent extras, by fetching them with Volley
 * and letting the user filter them by name. Six parallel lists are filled index by index from the
 * server's JSON array. The adapter and every click handler read them by the same position, so they
 * must keep the same length and order. onCreate reads the extras, sets up the contact buttons and
 * starts the request. The response fills the lists and builds the adapter, while the search
 * watcher either rebuilds the full list or hands off to searchContent.
 */
package com.zenritro.digitalsolutions.customer

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.zenritro.digitalsolutions.R
import com.zenritro.digitalsolutions.customer.adapters.SubCategoriesListAdapter
import com.zenritro.digitalsolutions.databinding.ActivitySubCategoriesBinding
import com.zenritro.digitalsolutions.helpers.Common
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONException

class SubCategories : AppCompatActivity() {
    private lateinit var binding : ActivitySubCategoriesBinding

    lateinit var subCategoriesListAdapter: SubCategoriesListAdapter

    /**
     * Parallel lists: index i in each one describes the same sub-category, in the order the
     * server's array listed them.
     */
    var subCategoriesIdList = ArrayList<String>()
    var subCategoriesNameList = ArrayList<String>()
    var subCategoriesIconList = ArrayList<String>()
    var subCategoryFormList = ArrayList<String>()
    var subCategoryDetailsList = ArrayList<String>()
    var subCategoryCreatedAtList = ArrayList<String>()

    /**
     * Sent as the request's query parameter and passed on to the form screen for every clicked
     * item.
     */
    var categoryId = ""
    var categoryName = ""

    var contactLink = ""
    var contactLinkTelegram = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_categories)
        binding = ActivitySubCategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        loadingLayoutVisible()

        // A missing extra comes back as null, and toString turns it into the text "null", which
        // the checks below have to catch.
        categoryId = intent.getStringExtra("categoryId").toString()
        categoryName = intent.getStringExtra("categoryName").toString()

        contactLink = intent.getStringExtra("contactLink").toString()
        contactLinkTelegram = intent.getStringExtra("contactLinkTelegram").toString()

        // The button is hidden for an empty link or the text "null" in any letter case (equals
        // with ignoreCase true), so a missing extra hides it.
        if (contactLinkTelegram == "" || contactLinkTelegram.equals("null", true)){
            binding.telegramBtn.visibility = View.GONE
        }else{
            binding.telegramBtn.visibility = View.VISIBLE
        }

        if (contactLink == "" || contactLink.equals("null", true)){
            binding.whatsappBtn.visibility = View.GONE
        }else{
            binding.whatsappBtn.visibility = View.VISIBLE
        }

        binding.whatsappBtn.setOnClickListener {
            Common.openLink(this, contactLink)
        }

        binding.telegramBtn.setOnClickListener {
            Common.openLink(this, contactLinkTelegram)
        }

        binding.titleTxtView.text = categoryName

        binding.backBtn.setOnClickListener {
            finish()
        }

        // The request starts before the search watcher is attached, so typing before the reply
        // arrives searches empty lists and shows the empty layout.
        getCategoriesData()

        binding.searchEditTxt.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // A blank or whitespace-only query restores the full list rather than filtering.
                // With no loaded items, the empty layout is shown instead.
                if (binding.searchEditTxt.text.toString().trim() == ""){
                    if (subCategoriesIdList.isEmpty()){
                        noServiceVisible()
                    }else{
                        // The adapter wraps the full field lists, so a clicked position indexes
                        // them directly.
                        subCategoriesListAdapter = SubCategoriesListAdapter(this@SubCategories, subCategoriesIconList, subCategoriesNameList, subCategoryDetailsList, object : SubCategoriesListAdapter.ItemClickListener{
                            override fun onItemClick(position: Int, v: View?) {
                                Common.openFormScreen(this@SubCategories, subCategoryFormList[position], categoryId, subCategoriesIdList[position], contactLink, contactLinkTelegram)
                            }

                        })
                        binding.subCategoryListView.adapter = subCategoriesListAdapter
                        listViewVisible()
                    }
                }else{
                    searchContent(binding.searchEditTxt.text.toString().trim())
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }

        })

    }

    // Filters the sub-categories by name off the UI thread, then shows the matches.
    private fun searchContent(text : String){
        // Holds indexes into the full lists, not into any filtered copy.
        val matchingPositions = ArrayList<Int>()
        Executors.newSingleThreadExecutor().execute {
            for (i in 0 until subCategoriesNameList.size){
                // The lambda trims only characters at or below a space from both ends, and the
                // match is a case-insensitive substring test, so the query "up" matches "Top Up".
                if (subCategoriesNameList.get(i).trim { it <= ' ' }.lowercase().contains(text.trim { it <= ' ' }.lowercase())){
                    // indexOf gives the first position holding this id, which is i unless ids
                    // repeat. With ids ["7","9","7"], a match at i=2 adds 0.
                    matchingPositions.add(subCategoriesIdList.indexOf(subCategoriesIdList[i]))
                }
            }
            // The matches go into new lists so the full lists stay whole for when the query is
            // cleared.
            val subCategoriesId = ArrayList<String>()
            val subCategoriesIcon = ArrayList<String>()
            val subCategoriesName = ArrayList<String>()
            val subCategoryDetails = ArrayList<String>()
            val subCategoryForm = ArrayList<String>()

            for (i in matchingPositions){
                subCategoriesId.add(subCategoriesIdList[i])
                subCategoriesIcon.add(subCategoriesIconList[i])
                subCategoriesName.add(subCategoriesNameList[i])
                subCategoryDetails.add(subCategoryDetailsList[i])
                subCategoryForm.add(subCategoryFormList[i])
            }

            // Adapter and visibility changes are posted back to the UI thread because views may
            // only be touched there.
            runOnUiThread {
                if (subCategoriesId.isEmpty()){
                    noServiceVisible()
                }else{
                    // The click handler indexes the filtered copies, since adapter positions now
                    // refer to the filtered order.
                    subCategoriesListAdapter = SubCategoriesListAdapter(this@SubCategories, subCategoriesIcon, subCategoriesName, subCategoryDetails, object : SubCategoriesListAdapter.ItemClickListener{
                        override fun onItemClick(position: Int, v: View?) {
                            Common.openFormScreen(this@SubCategories, subCategoryForm[position], categoryId, subCategoriesId[position], contactLink, contactLinkTelegram)
                        }

                    })
                    binding.subCategoryListView.adapter = subCategoriesListAdapter
                    listViewVisible()
                }
            }
        }
    }

    private fun getCategoriesData(){
        val queue = Volley.newRequestQueue(this@SubCategories)
        // categoryId goes in the URL query string even though the request is a POST, because the
        // body parameters below are empty.
        val url : String = "https://services.example/api/sub_categories_data_get.php?categoryId=$categoryId"
        val getRequest: StringRequest = object : StringRequest(
            Method.POST, url,
            Response.Listener { response ->
                subCategoriesIdList.clear()
                subCategoriesNameList.clear()
                subCategoriesIconList.clear()
                subCategoryFormList.clear()
                subCategoryDetailsList.clear()
                subCategoryCreatedAtList.clear()
                // A body of exactly "null" is treated as no sub-categories and shows the empty
                // layout.
                if (response != "null"){
                    Common.closeLoading()
                    // A body that is not a JSON array is shown as an error.
                    val jsonArray = try { JSONArray(response) } catch (e: JSONException) {
                        Common.showErrorToast(this@SubCategories)
                        noServiceVisible()
                        return@Listener
                    }
                    // Each element must be an object carrying all six keys. They are read into the
                    // lists in the same pass, keeping the indexes aligned.
                    val subCategoryCount = jsonArray.length()
                    for (i in 0 until subCategoryCount){
                        val jsonObject = jsonArray.getJSONObject(i)
                        subCategoriesIdList.add(jsonObject.getString("id"))
                        subCategoriesNameList.add(jsonObject.getString("name"))
                        subCategoriesIconList.add(jsonObject.getString("icon"))
                        subCategoryFormList.add(jsonObject.getString("form_link"))
                        subCategoryDetailsList.add(jsonObject.getString("details"))
                        subCategoryCreatedAtList.add(jsonObject.getString("created_at"))
                    }
                    // An empty array also ends on the empty layout, not the list.
                    if (subCategoriesIdList.isEmpty()){
                        noServiceVisible()
                    }else{
                        subCategoriesListAdapter = SubCategoriesListAdapter(this@SubCategories, subCategoriesIconList, subCategoriesNameList, subCategoryDetailsList, object : SubCategoriesListAdapter.ItemClickListener{
                            override fun onItemClick(position: Int, v: View?) {
                                Common.openFormScreen(this@SubCategories, subCategoryFormList[position], categoryId, subCategoriesIdList[position], contactLink, contactLinkTelegram)
                            }

                        })
                        binding.subCategoryListView.adapter = subCategoriesListAdapter
                        listViewVisible()
                    }
                }else{
                    noServiceVisible()
                }
            },
            Response.ErrorListener { error ->
                Common.closeLoading()
                Common.showErrorToast(this@SubCategories)
            }
        ){
            // No form fields are sent, so the body is empty.
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                return params
            }
            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                // Declares the body as form-encoded data, matching what getParams would supply.
                params["Content-Type"] = "application/x-www-form-urlencoded"
                return params
            }
        }
        // A new request queue is created on each call, and the request runs once it is added here.
        queue.add(getRequest)
    }

    /**
     * This helper and the two below each leave exactly one of the list, loading and empty layouts
     * visible.
     */
    private fun listViewVisible(){
        binding.subCategoryListView.visibility = View.VISIBLE
        binding.subCategoryLoadingLayout.visibility = View.GONE
        binding.noServicesLayout.visibility = View.GONE
    }

    private fun loadingLayoutVisible(){
        binding.subCategoryListView.visibility = View.GONE
        binding.subCategoryLoadingLayout.visibility = View.VISIBLE
        binding.noServicesLayout.visibility = View.GONE
    }

    private fun noServiceVisible(){
        binding.subCategoryListView.visibility = View.GONE
        binding.subCategoryLoadingLayout.visibility = View.GONE
        binding.noServicesLayout.visibility = View.VISIBLE
    }
}
