/*
 * Lists the names of files picked for upload in a RecyclerView, each row with a remove button
 * whose tap goes to the RecyclerViewClick the adapter was built with.
 */
package com.zenritro.digitalsolutions.freelancer.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenritro.digitalsolutions.databinding.ListFileItemBinding
import java.util.ArrayList

/**
 * Shows the names of the picked files. The remove button hands its position and itself to the
 * listener, which removes the entry from the same list and refreshes the adapter.
 */
class FilesShowListAdapter(
    private var context: Context?,
    private var names: ArrayList<String>,
    private var mClickListener: RecyclerViewClick
) :
    RecyclerView.Adapter<FilesShowListAdapter.ViewHolder>() {

    class ViewHolder(val binding: ListFileItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ListFileItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int {
        return names.size
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.textView.text = names[position]

        // The position is captured when the row is bound; it stays right only while rows are
        // rebound after every removal, since a removed entry shifts the ones after it down by one,
        // e.g. removing 0 turns the old 2 into 1.
        holder.binding.removeFileBtn.setOnClickListener { v: View ->
            mClickListener.onClick(position, v)
        }
    }

    interface RecyclerViewClick {
        fun onClick(position: Int, view: View)
    }
}
