/*
 * Supplies a two-page pager in which position 0 shows a new FreelancerOrderDetails titled
 * "Details" and position 1 shows a new Chat titled "Chat". getCount returns 2, so any other
 * position falls to the else branches, which reuse the details fragment or the default title.
 */
package com.zenritro.digitalsolutions.freelancer.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zenritro.digitalsolutions.customer.fragments.Chat
import com.zenritro.digitalsolutions.freelancer.fragments.FreelancerOrderDetails

class FreelancerOrderDetailsViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so each
     * page is built once and then reused.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                FreelancerOrderDetails()
            }
            1 -> {
                Chat()
            }
            else -> FreelancerOrderDetails()
        }
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> {
                "Details"
            }
            1 -> {
                "Chat"
            }

            else -> {
                return super.getPageTitle(position)
            }
        }
    }

}
