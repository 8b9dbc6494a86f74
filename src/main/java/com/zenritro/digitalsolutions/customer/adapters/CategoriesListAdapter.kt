/*
 * Binds parallel lists of image URLs, titles and detail texts to a grid of category cells. The row
 * count comes from fileUrls, and getView reads the same index from all three lists, so title and
 * details must each be at least as long as fileUrls. Each cell's button reports its position to
 * the ItemClickListener given at construction.
 */
package com.zenritro.digitalsolutions.customer.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zenritro.digitalsolutions.R
import com.zenritro.digitalsolutions.helpers.Common
import java.util.ArrayList

class CategoriesListAdapter(
    private var context: Context?,
    private var fileUrls: ArrayList<String>?,
    private var title: ArrayList<String>?,
    private var details: ArrayList<String>?,
    private var mClickListener: ItemClickListener?
) :
    BaseAdapter() {

    override fun getCount(): Int {
        return fileUrls!!.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.grid_category_item, null)

        // ID
        val icon = view.findViewById<ImageView>(R.id.imageView)
        val name = view.findViewById<TextView>(R.id.textView)
        val details = view.findViewById<TextView>(R.id.detailsTextView)
        val categoryBtn = view.findViewById<LinearLayout>(R.id.categoryLayoutBtn)

        // DATA BIND
        name.text = title!![position]
        // The this. prefix is needed because the local TextView named details shadows the list
        // field.
        details.text = this.details!![position]
        // Glide shows the Common loading placeholder in icon until the image at fileUrls[position]
        // has loaded.
        Glide.with(context!!)
            .load(fileUrls!![position])
            .placeholder(Common.imageLoadingProgress(context))
            .into(icon)

        // The lambda captures this cell's position, and a null listener makes the tap do nothing.
        categoryBtn.setOnClickListener { v: View? ->
            if (mClickListener != null) {
                mClickListener!!.onItemClick(position, v!!)
            }
        }

        return view
    }

    interface ItemClickListener {
        fun onItemClick(position: Int, v: View?)
    }
}
