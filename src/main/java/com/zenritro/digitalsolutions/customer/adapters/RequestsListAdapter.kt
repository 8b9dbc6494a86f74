/*
 * Renders one service request per row from parallel string lists indexed by position, with the row
 * count taken from requestIdList. getView shows the subcategory icon and name when the row's flag
 * is "true", and otherwise only the category icon. It then fills the category name, request id and
 * creation date, and colours the status by comparing it with the completed and cancelled string
 * resources.
 */
package com.zenritro.digitalsolutions.customer.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zenritro.digitalsolutions.R
import com.zenritro.digitalsolutions.helpers.Common
import java.util.ArrayList

class RequestsListAdapter(
    private var context: Context?,
    private var categoryIconList: java.util.ArrayList<String>?,
    private var subCategoryIconList: java.util.ArrayList<String>?,
    private var categoryName: java.util.ArrayList<String>?,
    private var subCategoryName: java.util.ArrayList<String>?,
    private var requestIdList: java.util.ArrayList<String>?,
    private var statusList: java.util.ArrayList<String>?,
    private var createdOnList: java.util.ArrayList<String>?,
    private var hasSubCategoriesList: java.util.ArrayList<String>?,
    private var mClickListener: ItemClickListener?
) :
    BaseAdapter() {
    override fun getCount(): Int {
        return requestIdList!!.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    @SuppressLint("SetTextI18n", "InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.list_request_item, null)

        val categoryIcon = view.findViewById<ImageView>(R.id.imageView)
        val categoryName = view.findViewById<TextView>(R.id.categoryTextView)
        val subCategoryName = view.findViewById<TextView>(R.id.subCategoryTxtView)
        val requestId = view.findViewById<TextView>(R.id.requestIdTxtView)
        val status = view.findViewById<TextView>(R.id.statusTxtView)
        val date = view.findViewById<TextView>(R.id.dateTxtView)

        // Only the exact string "true" takes this branch. Any other value, or a null
        // hasSubCategoriesList, loads categoryIconList[position] and hides the subcategory name.
        if (hasSubCategoriesList?.get(position) == "true") {

            Glide.with(context!!)
                .load(subCategoryIconList!![position])
                .placeholder(Common.imageLoadingProgress(context))
                .into(categoryIcon)

            // The this. prefix reads the list field, because the local TextView of the same name
            // shadows it.
            subCategoryName.text = this.subCategoryName!![position]
            subCategoryName.visibility = View.VISIBLE
        } else {
            Glide.with(context!!)
                .load(categoryIconList!![position])
                .placeholder(Common.imageLoadingProgress(context))
                .into(categoryIcon)

            subCategoryName.visibility = View.GONE
        }

        categoryName.text = this.categoryName!![position]
        requestId.text = requestIdList!![position]
        // For example, a status equal to completed_txt turns dark_green and one equal to
        // cancelled_txt turns dark_red. Every other value turns dark_orange.
        if (statusList?.get(position) == context?.getString(R.string.completed_txt)) {
            status.setTextColor(context!!.resources.getColor(R.color.dark_green))
        } else if (statusList?.get(position) == context?.getString(R.string.cancelled_txt)) {
            status.setTextColor(context!!.resources.getColor(R.color.dark_red))
        } else {
            status.setTextColor(context!!.resources.getColor(R.color.dark_orange))
        }

        status.text = statusList!![position]
        // createdOnList values are shown exactly as stored, since no date formatting happens here.
        date.text = createdOnList!![position]

        return view
    }

    interface ItemClickListener {
        fun onItemClick(position: Int, v: View?)
    }
}
