/*
 * Supplies a two-page pager for order screens: page 0 is FragmentOrderDetails titled "Details" and
 * page 1 is Chat titled "Chat".
 */
package com.zenritro.digitalsolutions.customer.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zenritro.digitalsolutions.customer.fragments.Chat
import com.zenritro.digitalsolutions.customer.fragments.FragmentOrderDetails

class OrderDetailsViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // Because getCount returns 2, only positions 0 and 1 are requested, so the else branches
        // only fall back to the details fragment and the default title.
        return when (position) {
            0 -> FragmentOrderDetails()
            1 -> Chat()
            else -> FragmentOrderDetails()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "Details"
            1 -> "Chat"
            else -> super.getPageTitle(position)
        }
    }

    override fun getCount(): Int {
        return 2
    }

}
