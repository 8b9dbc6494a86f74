/*
 * Renders one order per row from parallel string lists that share an index: the row count comes
 * from orderIdList, and getView reads the same position from every other list. A per-row flag
 * picks either the subcategory icon and name or the category icon alone. The status text is
 * coloured by comparing it with the completed and cancelled string resources. The account type
 * stored in Paper decides whether part of the row is hidden.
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
import io.paperdb.Paper
import java.util.ArrayList

/**
 * Locals in getView reuse the names categoryName and subCategoryName, so the list fields are read
 * through this.
 */
@Suppress("NAME_SHADOWING")
class OrdersListAdapter(
    private var context: Context?,
    private var categoryIconList: ArrayList<String>?,
    private var subCategoryIconList: ArrayList<String>?,
    private var categoryName: ArrayList<String>?,
    private var subCategoryName: ArrayList<String>?,
    private var orderIdList: ArrayList<String>?,
    private var statusList: ArrayList<String>?,
    private var projectStartList: ArrayList<String>?,
    private var projectEndList: ArrayList<String>?,
    private var totalAmountList: ArrayList<String>?,
    private var amountSentList: ArrayList<String>?,
    private var hasSubCategoriesList: ArrayList<String>?,
    private var mClickListener: ItemClickListener?
) :
    BaseAdapter() {
    override fun getCount(): Int {
        return orderIdList!!.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.list_order_item, null)

        val categoryIcon = view.findViewById<ImageView>(R.id.imageView)
        val categoryName = view.findViewById<TextView>(R.id.categoryTextView)
        val subCategoryName = view.findViewById<TextView>(R.id.subCategoryTxtView)
        val orderId = view.findViewById<TextView>(R.id.orderIdTxtView)
        val projectStart = view.findViewById<TextView>(R.id.projectStartTxtView)
        val projectEnd = view.findViewById<TextView>(R.id.projectEndTxtView)
        val totalAmount = view.findViewById<TextView>(R.id.totalAmountTxtView)
        val amountSend = view.findViewById<TextView>(R.id.amountSendTxtView)
        val status = view.findViewById<TextView>(R.id.statusTxtView)

        if (context != null) {
            // Paper must be initialised before book() is read, and this runs on each getView call
            // when a context is present.
            Paper.init(context!!)
        }

        // Any stored value other than exactly "Customer" hides view1 and ll1 for this row; for
        // example, "Admin" hides them.
        if (Paper.book().read<String>("account_type") != "Customer") {
            val view1 = view.findViewById<View>(R.id.view1)
            val ll1 = view.findViewById<LinearLayout>(R.id.ll1)

            view1.visibility = View.GONE
            ll1.visibility = View.GONE

        }

        // Only the exact string "true" selects the subcategory branch. "True", "false" or a null
        // hasSubCategoriesList falls to the category icon, with the subcategory name hidden.
        if (hasSubCategoriesList?.get(position) == "true") {

            Glide.with(context!!)
                .load(subCategoryIconList!![position])
                .placeholder(Common.imageLoadingProgress(context))
                .into(categoryIcon)

            subCategoryName.text = this.subCategoryName!![position]
            subCategoryName.visibility = View.VISIBLE
        } else {
            Glide.with(context!!)
                .load(categoryIconList!![position])
                .placeholder(Common.imageLoadingProgress(context))
                .into(categoryIcon)

            subCategoryName.visibility = View.GONE
        }

        projectStart.text = projectStartList!![position]
        projectEnd.text = projectEndList!![position]
        totalAmount.text = totalAmountList!![position]
        amountSend.text = amountSentList!![position]
        categoryName.text = this.categoryName!![position]
        orderId.text = orderIdList!![position]

        // Status is compared with localized string resources, so the list must hold the same text
        // as completed_txt (dark_green) or cancelled_txt (dark_red). Any other value gets
        // dark_orange.
        if (statusList?.get(position) == context?.getString(R.string.completed_txt)) {
            status.setTextColor(context!!.resources.getColor(R.color.dark_green))
        } else if (statusList?.get(position) == context?.getString(R.string.cancelled_txt)) {
            status.setTextColor(context!!.resources.getColor(R.color.dark_red))
        } else {
            status.setTextColor(context!!.resources.getColor(R.color.dark_orange))
        }

        // The text is set after the colour. statusList must be non-null here, even though the
        // comparisons above tolerate null.
        status.text = statusList!![position]

        return view
    }

    interface ItemClickListener {
        fun onItemClick(position: Int, v: View)
    }
}
