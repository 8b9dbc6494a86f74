/*
 * Binds parallel lists of image URLs, titles and details to sub-category rows, with the row count
 * taken from fileUrls and the same position read from each list. Tapping a row's card calls the
 * ItemClickListener with that position.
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
import com.google.android.material.card.MaterialCardView
import com.zenritro.digitalsolutions.R
import com.zenritro.digitalsolutions.helpers.Common
import java.util.ArrayList

class SubCategoriesListAdapter(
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
        val view = inflater.inflate(R.layout.list_sub_category_item, null)

        // ID
        val icon = view.findViewById<ImageView>(R.id.imageView)
        val tvTitle = view.findViewById<TextView>(R.id.textView)
        val tvDetails = view.findViewById<TextView>(R.id.detailsTxtView)
        val btn = view.findViewById<MaterialCardView>(R.id.subCategoryBtn)

        tvTitle.text = title!![position]
        tvDetails.text = details!![position]
        // Glide shows the Common loading placeholder in icon until fileUrls[position] has loaded.
        Glide.with(context!!)
            .load(fileUrls!![position])
            .placeholder(Common.imageLoadingProgress(context))
            .into(icon)

        // The listener is attached to the MaterialCardView, so v is that card. The position is
        // captured per row, and a null listener ignores the tap.
        btn.setOnClickListener { v: View? ->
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
