/*
 * Shows one order's details as swipeable tabs, each tab linked to the tab strip. The order and
 * freelancer ids come from the launching intent and are kept as fields with getters, so code
 * holding this activity can read them.
 */
package com.zenritro.digitalsolutions.customer

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenritro.digitalsolutions.customer.adapters.OrderDetailsViewPagerAdapter
import com.zenritro.digitalsolutions.databinding.ActivityOrderDetailsBinding

class OrderDetails : AppCompatActivity() {

    var orderId = ""
    var freelancerId = ""

    override fun onBackPressed() {
        finish()
    }

    private lateinit var binding: ActivityOrderDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backBtn.setOnClickListener { finish() }

        // `getStringExtra` returns null for a missing extra; `toString()` then stores the text
        // "null", so these fields never hold null.
        orderId = intent.getStringExtra("orderId").toString()
        freelancerId = intent.getStringExtra("freelancerId").toString()

        binding.viewPager.adapter = OrderDetailsViewPagerAdapter(supportFragmentManager)

        binding.tabLayout.setupWithViewPager(binding.viewPager)

    }

    fun orderId(): String {
        return orderId
    }

    fun freelancerId(): String {
        return freelancerId
    }

}
