/*
 * Shows one order's details as tabbed pages in a view pager. It reads the order and user ids from
 * the launching intent in onCreate, before the adapter is attached. It keeps them in fields and
 * exposes them through two accessor methods to code holding this activity.
 */
package com.zenritro.digitalsolutions.freelancer

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zenritro.digitalsolutions.databinding.ActivityFreelancerOpenOrderBinding
import com.zenritro.digitalsolutions.freelancer.adapters.FreelancerOrderDetailsViewPagerAdapter

class FreelancerOpenOrder : AppCompatActivity() {

    var orderId = ""
    var userId = ""
    private lateinit var binding: ActivityFreelancerOpenOrderBinding

    override fun onBackPressed() {
        // Back only closes this screen, the same as the back button.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFreelancerOpenOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // on back button pressed
        binding.backBtn.setOnClickListener {
            finish()
        }

        // getting extras
        orderId = intent.getStringExtra("orderId").toString()
        userId = intent.getStringExtra("userId").toString()

        // setting view pager
        val adapter = FreelancerOrderDetailsViewPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = adapter
        // Called after the adapter is set, so the tabs are built from the adapter's pages.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

    }

    fun orderId(): String {
        return orderId
    }

    fun userId(): String {
        return userId
    }

}
