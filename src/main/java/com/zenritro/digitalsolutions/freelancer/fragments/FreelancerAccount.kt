/*
 * Builds the freelancer account screen from profile values cached in Paper storage and from two
 * backend POST requests sent through Volley. One request fills the about-us text and the privacy,
 * terms and contact links. The other tallies the user's orders into pending, cancelled and
 * completed counts. Paper.init and the auth assignment must come before the helper calls, because
 * those helpers read Paper and build the orders URL from auth.uid. Pull-to-refresh reruns the
 * profile and order steps but does not reload the links.
 */
package com.zenritro.digitalsolutions.freelancer.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.zenritro.digitalsolutions.MainActivity
import com.zenritro.digitalsolutions.R
import com.zenritro.digitalsolutions.databinding.FragmentFreelancerAccountBinding
import com.zenritro.digitalsolutions.freelancer.FreelancerEditProfile
import com.zenritro.digitalsolutions.freelancer.FreelancerHome
import com.zenritro.digitalsolutions.helpers.Common
import io.paperdb.Paper
import org.json.JSONArray

class FreelancerAccount : Fragment() {

    /**
     * Assigned in onCreateView; the Volley callbacks later write to it as well.
     */
    lateinit var binding: FragmentFreelancerAccountBinding
    private lateinit var auth: FirebaseAuth

    /**
     * These are parallel lists, so index i in both refers to the same order. Both are cleared and
     * refilled on each orders response.
     */
    var ordersIdList = ArrayList<String>()
    var ordersStatusList = ArrayList<String>()

    /**
     * Each of these stays "" until the links response sets it, and the matching button shows a
     * Loading toast while it is "".
     */
    var privacyLink = ""
    var termsLink = ""
    var contactUsLink = ""
    var aboutUs = ""


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentFreelancerAccountBinding.inflate(layoutInflater, container, false)

        if (isAdded) {

            // Paper must be initialised before checkProfileComplete and setUserDetails read from
            // Paper.book().
            activity?.let {
                Paper.init(it)
            }

            auth = Firebase.auth

            getLinksData()

            checkProfileComplete()

            setUserDetails()

            getOrdersData()

            // Only the orders callbacks set isRefreshing to false, so the spinner stops whether
            // that request succeeds or fails.
            binding.refreshLayout.setOnRefreshListener {
                checkProfileComplete()
                setUserDetails()
                getOrdersData()
            }

            binding.logoutBtn.setOnClickListener {

                this.context?.let {

                    // The positive action casts the host to FreelancerHome, so this fragment must
                    // be hosted by that activity.
                    MaterialAlertDialogBuilder(it)
                        .setTitle("Are you sure?")
                        .setMessage("Are you sure you want to logout? You can login anytime again.")
                        .setPositiveButton("Logout") { _, _ ->
                            (activity as FreelancerHome).logoutUser()
                        }
                        .setNegativeButton("No") { _, _ ->
                        }
                        .show()

                }

            }

            binding.aboutUsBtn.setOnClickListener {

                if (aboutUs == "") {
                    Toast.makeText(activity, "Loading...", Toast.LENGTH_SHORT).show()
                } else {

                    this.context?.let {

                        MaterialAlertDialogBuilder(it)
                            .setTitle("About Us")
                            .setMessage(aboutUs)
                            .setPositiveButton("Ok") { _, _ ->
                            }
                            .show()

                    }

                }

            }

            binding.editProfileBtn.setOnClickListener {
                startActivity(Intent(activity, FreelancerEditProfile::class.java))
            }


            binding.privacyBtn.setOnClickListener {

                if (privacyLink == "") {
                    Toast.makeText(activity, "Loading...", Toast.LENGTH_SHORT).show()
                } else {
                    activity?.let {
                        Common.openLink(it, privacyLink)
                    }
                }

            }

            binding.termsBtn.setOnClickListener {

                if (termsLink == "") {
                    Toast.makeText(activity, "Loading...", Toast.LENGTH_SHORT).show()
                } else {
                    activity?.let {
                        Common.openLink(it, termsLink)
                    }
                }

            }

            binding.contactUsBtn.setOnClickListener {

                if (contactUsLink == "") {
                    Toast.makeText(activity, "Loading...", Toast.LENGTH_SHORT).show()
                } else {
                    activity?.let {
                        Common.openLink(it, contactUsLink)
                    }
                }

            }

            binding.switchProfileBtn.setOnClickListener {
                activity?.let {

                    MaterialAlertDialogBuilder(it)
                        .setTitle("Switch Account?")
                        .setMessage("Switch to customer account?")
                        .setPositiveButton("Switch") { _, _ ->

                            Paper.book().write("account_type", "Customer")
                            // finishAffinity closes every activity in this task, so pressing back
                            // from MainActivity cannot return to the freelancer screens.
                            startActivity(Intent(activity, MainActivity::class.java))
                            activity?.finishAffinity()

                        }
                        .setNegativeButton("No", null)
                        .show()

                }
            }
        }

        return binding.root
    }

    private fun checkProfileComplete() {

        // The value is read as Any and turned into text. A missing key gives null, and
        // null.toString() yields "null", so in that case the button is hidden. Only the stored
        // value "none" shows it.
        if (Paper.book().read<Any>("categories").toString() == "none") {
            binding.completeProfileBtn.visibility = View.VISIBLE
        } else {
            binding.completeProfileBtn.visibility = View.GONE
        }
        // Setting the listener again on each refresh replaces the earlier one rather than adding a
        // second one.
        binding.completeProfileBtn.setOnClickListener {
            startActivity(Intent(activity, FreelancerEditProfile::class.java))
        }

    }

    private fun getLinksData() {

        // A new request queue is created on every call instead of sharing one queue.
        val queue = Volley.newRequestQueue(activity)

        val stringRequest: StringRequest = object : StringRequest(
            Method.POST,
            "https://backend.example/api/links_data_get.php",
            Response.Listener { response ->

                if (response != "null") {

                    Common.closeLoading()

                    val jsonArray = JSONArray(response)
                    val jsonObject = jsonArray.getJSONObject(0)

                    privacyLink = jsonObject.getString("privacy_link")
                    termsLink = jsonObject.getString("terms_link")
                    contactUsLink = jsonObject.getString("contact_link")
                    aboutUs = jsonObject.getString("about_us")

                }

            }, Response.ErrorListener {
                Common.closeLoading()
                context?.let {
                    Common.showErrorToast(it)
                }
            }) {
            // The request sends no body parameters and only sets the form content type in the
            // header.
            override fun getParams(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                return params
            }

            override fun getHeaders(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["Content-Type"] = "application/x-www-form-urlencoded"
                return params
            }
        }

        queue.add(stringRequest)

    }

    private fun setUserDetails() {

        // The stored value "default" selects the bundled placeholder image. Any other value is
        // passed to Glide as the image source.
        if (Paper.book().read<String>("avatar") == "default") {

            binding.profileImageView.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.profile_pic_default,
                    activity?.theme
                )
            )

        } else {

            // Glide is given the application context, so the image load is not tied to this
            // fragment's lifecycle.
            Glide.with(requireActivity().applicationContext)
                .load(Paper.book().read<String>("avatar")).into(binding.profileImageView)

        }

        binding.fullNameTxtView.text = Paper.book().read("full_name")
        binding.emailTxtView.text = Paper.book().read("email")

    }

    private fun getOrdersData() {

        val queue = Volley.newRequestQueue(activity)

        val stringRequest: StringRequest =
            object : StringRequest(
                Method.POST,
                "https://backend.example/api/freelancer_orders_data_get.php?userId=${auth.uid}",
                Response.Listener { response ->
                    if (!isAdded) return@Listener

                    binding.refreshLayout.isRefreshing = false

                    // Clearing both lists first keeps a refresh from appending duplicate orders.
                    ordersIdList.clear()
                    ordersStatusList.clear()

                    // On a "null" response the lists stay empty, but the three count views keep
                    // whatever values they showed before.
                    if (response != "null") {

                        Common.closeLoading()
                        val jsonArray = JSONArray(response)
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            ordersIdList.add(jsonObject.getString("id"))
                            ordersStatusList.add(jsonObject.getString("status"))
                        }

                        // Each status is compared with a string resource, so a server status
                        // counts only when it matches the resource text exactly. For example,
                        // statuses [pending, completed, pending] give pending 2, completed 1 and
                        // cancelled 0. Statuses that match none of the resources are left out of
                        // all three counts.
                        val pendingOrdersList = ArrayList<String>()
                        for (i in ordersStatusList.indices) {
                            if (ordersStatusList[i] == getString(R.string.pending_txt)) {
                                pendingOrdersList.add(ordersStatusList[i])
                            }
                        }

                        val cancelledOrdersList = ArrayList<String>()
                        for (i in ordersStatusList.indices) {
                            if (ordersStatusList[i] == getString(R.string.cancelled_txt)) {
                                cancelledOrdersList.add(ordersStatusList[i])
                            }
                        }

                        val completedOrdersList = ArrayList<String>()
                        for (i in ordersStatusList.indices) {
                            if (ordersStatusList[i] == getString(R.string.completed_txt)) {
                                completedOrdersList.add(ordersStatusList[i])
                            }
                        }

                        // Only the sizes of these lists are shown; their contents are not used
                        // anywhere else.
                        binding.ordersCancelledConutTxtView.text = "${cancelledOrdersList.size}"
                        binding.ordersCompletedCountTxtView.text = "${completedOrdersList.size}"
                        binding.ordersPendingCountTxtView.text = "${pendingOrdersList.size}"

                    }

                }, Response.ErrorListener {
                    // On a network error the spinner stops, the loading overlay closes, and an
                    // error toast is shown if a context is still available.
                    binding.refreshLayout.isRefreshing = false
                    Common.closeLoading()
                    context?.let {
                        Common.showErrorToast(it)
                    }
                }) {
                override fun getParams(): MutableMap<String, String> {
                    val params: MutableMap<String, String> = HashMap()
                    return params
                }

                override fun getHeaders(): MutableMap<String, String> {
                    val params: MutableMap<String, String> = HashMap()
                    params["Content-Type"] = "application/x-www-form-urlencoded"
                    return params
                }
            }

        queue.add(stringRequest)

    }

}
