// Stand-in for com.github.ibrahimsn98:SmoothBottomBar (not served): a row of one TextView per item
// of the menu named by app:menu (icon above title, white as the real bar's defaults), no animation.
// Tapping an item other than the active one makes it active and calls the onItemSelected listener
// with its index, as the real bar does.
package me.ibrahimsn.lib

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuInflater
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

class SmoothBottomBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var onItemSelected: (Int) -> Unit = {}
    /**
     * Always starts at the first item and cannot be set from code or XML, unlike the real bar's
     * itemActiveIndex.
     */
    private var itemActiveIndex = 0

    init {
        orientation = HORIZONTAL
        // Only app:menu is read; the real bar's colour, text size, corner and indicator attributes
        // are ignored here.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(com.google.android.material.R.attr.menu))
        val menuRes = a.getResourceId(0, 0)
        a.recycle()
        val menu = PopupMenu(context, this).menu
        MenuInflater(context).inflate(menuRes, menu)
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val text = TextView(context)
            text.text = item.title
            text.gravity = Gravity.CENTER
            text.setTextColor(Color.WHITE)
            text.setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null)
            text.compoundDrawableTintList = ColorStateList.valueOf(Color.WHITE)
            text.alpha = if (i == itemActiveIndex) 1f else 0.6f
            text.setOnClickListener {
                if (i != itemActiveIndex) {
                    getChildAt(itemActiveIndex).alpha = 0.6f
                    text.alpha = 1f
                    itemActiveIndex = i
                    onItemSelected(i)
                }
            }
            addView(text, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
    }

    fun setOnItemSelected(listener: (Int) -> Unit) {
        onItemSelected = listener
    }
}
