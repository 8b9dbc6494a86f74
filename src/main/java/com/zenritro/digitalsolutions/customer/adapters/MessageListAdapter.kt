/*
 * Renders a chat thread for a ListView: getView reads the same position from all five lists and
 * builds one message row, choosing picture or text, the side and colours by sender, and an
 * optional offer strip. Times pass through Common.parseDateToMMddYYTime before display. getCount
 * follows texts alone, so the other lists need at least as many entries.
 */
package com.zenritro.digitalsolutions.customer.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.bumptech.glide.Glide
import com.zenritro.digitalsolutions.R
import com.zenritro.digitalsolutions.databinding.ChatViewMessageListViewBinding
import com.zenritro.digitalsolutions.helpers.Common
import java.util.ArrayList

/**
 * One row per message, built from parallel lists read at the same position. The flags in
 * asSender, images and offers are strings: asSender is "true" for a message this user sent, and
 * images and offers hold "false" when the message has none.
 */
class MessageListAdapter(
    private var context: Context?,
    private var texts: ArrayList<String>?,
    private var times: ArrayList<String>?,
    private var asSender: ArrayList<String>?,
    private var images: ArrayList<String>?,
    private var offers: ArrayList<String>?
) :
    BaseAdapter() {

    override fun getCount(): Int {
        return texts!!.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = ChatViewMessageListViewBinding.inflate(LayoutInflater.from(context), parent, false)

        // An image message shows the picture in place of the text.
        if (images!![position] != "false") {
            // A row with both an image and text shows only the image; its text entry is then not
            // displayed.
            binding.chatListMessageTextView.visibility = View.GONE
            binding.imageView.visibility = View.VISIBLE
            // Glide shows the Common placeholder until the image at that URL arrives; context must
            // be non-null here, as in the colour lookups below.
            Glide.with(context!!)
                .load(images!![position])
                .placeholder(Common.imageLoadingProgress(context))
                .into(binding.imageView)
        } else {
            binding.imageView.visibility = View.GONE
            binding.chatListMessageTextView.visibility = View.VISIBLE
            binding.chatListMessageTextView.text = texts!![position]
        }

        binding.chatListTimeTextView.text = Common.parseDateToMMddYYTime(times!![position])

        // Sent messages sit at the end in the primary colour, received ones at the start in grey.
        if (asSender!![position] == "true") {
            binding.chatListRelativeLayout.gravity = Gravity.END
            binding.chatListCardView.setCardBackgroundColor(context!!.resources.getColor(R.color.colorPrimary))
            binding.chatListMessageTextView.setTextColor(context!!.resources.getColor(R.color.white))
            binding.chatListTimeTextView.setTextColor(context!!.resources.getColor(R.color.white))
        } else {
            binding.chatListRelativeLayout.gravity = Gravity.START
            binding.chatListCardView.setCardBackgroundColor(context!!.resources.getColor(R.color.light_gray))
            binding.chatListMessageTextView.setTextColor(context!!.resources.getColor(R.color.black))
            binding.chatListTimeTextView.setTextColor(context!!.resources.getColor(R.color.dark_gray))
        }

        // The offer entry itself is shown as the price, e.g. an entry "25" shows 25; its label
        // reuses the sender flag, so a sent message reads Offer sent.
        if (offers!![position] != "false") {
            binding.offerView.visibility = View.VISIBLE
            binding.offerPriceValue.text = offers!![position]
            binding.offerSentOrReceived.text = if (asSender!![position] == "true") "Offer sent" else "Offer received"
        } else {
            binding.offerView.visibility = View.GONE
        }

        return binding.root
    }
}
