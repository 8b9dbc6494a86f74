/*
 * Lists a customer's delivered files in a ListView, showing each URL's file name in a freshly
 * inflated row.
 */
package com.zenritro.digitalsolutions.customer.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.zenritro.digitalsolutions.databinding.ListCustomerFileItemBinding
import java.util.ArrayList

/**
 * One row per delivered file URL. Clicks are left to the ListView's own item listener.
 */
class CustomerFilesListAdapter(
    private var context: Context?,
    private var files: ArrayList<String>?
) :
    BaseAdapter() {

    override fun getCount(): Int {
        // files must be set before the list asks for rows; its size is the row count.
        return files!!.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = ListCustomerFileItemBinding.inflate(LayoutInflater.from(context), parent, false)

        // The file's name is the part of its URL after "upload/", as FragmentOrderDetails names
        // the download.
        binding.textView.text = files!![position].split("upload/")[1]

        return binding.root
    }
}
