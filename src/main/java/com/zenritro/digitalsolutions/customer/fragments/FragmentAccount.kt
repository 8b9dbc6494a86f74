/*
 * Builds the customer account screen. When the view is created it shows the cached profile from
 * the Paper store, then sends three Volley POST requests: one for site links, one for the user's
 * requests and one for the user's orders. Their listeners fill the fields and count labels later,
 * on their own schedule. Pull-to-refresh repeats the profile and both count requests but not the
 * links request. Paper must be initialised and auth assigned before any loader runs, because
 * setUserDetails reads Paper and the request URLs read auth.uid.
 */
package com.zenritro.digitalsolutions.customer.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.android.volley.AuthFailureError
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
import com.zenritro.digitalsolutions.customer.EditProfile
import com.zenritro.digitalsolutions.customer.Home
import com.zenritro.digitalsolutions.databinding.FragmentAccountBinding
import com.zenritro.digitalsolutions.helpers.Common
import io.paperdb.Paper
import org.json.JSONArray
import org.json.JSONException

class FragmentAccount : Fragment() {

    private lateinit var binding: FragmentAccountBinding
    private lateinit var auth: FirebaseAuth
    /**
     * Id and status lists are cleared and rebuilt on every response; only the status lists feed
     * the displayed counts.
     */
    var requestsIdList = ArrayList<String>()
    var requestsStatusList = ArrayList<String>()
    var ordersIdList = ArrayList<String>()
    var ordersStatusList = ArrayList<String>()
    /**
     * These keep their initial "" until the links response overwrites them, and the matching
     * buttons test for exactly that value to decide between a loading toast and acting.
     */
    var privacyLink = ""
    var termsLink = ""
    var contactUsLink = ""
    var aboutUs = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentAccountBinding.inflate(layoutInflater, container, false)

        if (isAdded) {

            // Paper.init has to run before setUserDetails and the switch dialog call Paper.book().
            activity?.let { Paper.init(it) }
            auth = Firebase.auth

            // All three network calls are asynchronous, so their responses can return in any order
            // relative to each other and to setUserDetails.
            getLinksData()
            setUserDetails()
            getRequestsData()
            getOrdersData()

            // The spinner is cleared by whichever of the requests or orders listeners runs first,
            // not when both have finished.
            binding.refreshLayout.setOnRefreshListener {
                setUserDetails()
                getRequestsData()
                getOrdersData()
            }

            binding.editProfileBtn.setOnClickListener {
                startActivity(Intent(activity, EditProfile::class.java))
            }

            // The positive action casts the host to Home, so this fragment only works inside that
            // activity; the negative button just dismisses.
            binding.logoutBtn.setOnClickListener {
                context?.let { it1 ->
                    MaterialAlertDialogBuilder(it1)
                        .setTitle("Are you sure?")
                        .setMessage("Are you sure you want to logout? You can login anytime again.")
                        .setPositiveButton("Logout") { dialog, which ->
                            // Respond to positive button press
                            (activity as Home).logoutUser()
                        }
                        .setNegativeButton("No") { dialog, which ->
                        }
                        .show()
                }

            }

            binding.aboutUsBtn.setOnClickListener {
                // Until the links response arrives a tap only shows a toast; afterwards the about
                // text is shown verbatim in a dialog.
                when {
                    aboutUs == ""
                    -> {
                        Toast.makeText(activity, "Loading...", Toast.LENGTH_SHORT).show()
                    }
                    else
                    -> {
                        context?.let { it1 ->
                            MaterialAlertDialogBuilder(it1)
                                .setTitle("About Us")
                                .setMessage(aboutUs)
                                .setPositiveButton("Ok") { dialog, which ->
                                }
                                .show()
                        }
                    }
                }
            }

            binding.privacyBtn.setOnClickListener {
                when {
                    privacyLink == ""
                    -> {
                        Toast.makeText(activity, "Loading...", Toast.LENGTH_SHORT).show()
                    }
                    else
                    -> {
                        activity?.let { it1 -> Common.openLink(it1, privacyLink) }
                    }
                }
            }

            binding.termsBtn.setOnClickListener {
                when {
                    termsLink == ""
                    -> {
                        Toast.makeText(activity, "Loading...", Toast.LENGTH_SHORT).show()
                    }
                    else
                    -> {
                        activity?.let { it1 -> Common.openLink(it1, termsLink) }
                    }
                }
            }

            binding.contactUsBtn.setOnClickListener {
                when {
                    contactUsLink == ""
                    -> {
                        Toast.makeText(activity, "Loading...", Toast.LENGTH_SHORT).show()
                    }
                    else
                    -> {
                        activity?.let { it1 -> Common.openLink(it1, contactUsLink) }
                    }
                }
            }

            // Switching writes account_type before restarting MainActivity, so the new launch can
            // read the choice; finishAffinity clears this task so Back cannot return to the
            // customer screens.
            binding.switchProfileBtn.setOnClickListener {
                activity?.let { it1 ->
                    MaterialAlertDialogBuilder(it1)
                        .setTitle("Switch Account?")
                        .setMessage("Switch to freelancer account?")
                        .setPositiveButton("Switch") { _, _ ->
                            Paper.book().write("account_type", "Freelancer")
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

    /**
     * Fetches the site links once per view creation and copies four keys from the first array
     * element into the link fields.
     */
    private fun getLinksData() {

        val responseListener = Response.Listener<String> { response ->
            if (response != "null") {
                Common.closeLoading()
                val link = JSONArray(response)

                val jsonObject = link.getJSONObject(0)
                privacyLink = jsonObject.getString("privacy_link")
                termsLink = jsonObject.getString("terms_link")
                contactUsLink = jsonObject.getString("contact_link")
                aboutUs = jsonObject.getString("about_us")
            }
        }
        val errorListener = Response.ErrorListener { error ->
            Common.closeLoading()
            context?.let { Common.showErrorToast(it) }
        }

        // Create a new Volley request queue
        val requestQueue = Volley.newRequestQueue(activity)
        val url = "https://backend.example/api/links_data_get.php"

        val sr: StringRequest = object : StringRequest(
            Method.POST,
            url,
            responseListener,
            errorListener
        ) {
            // No form fields are sent; the body is empty and only the content type header is set.
            override fun getParams(): Map<String, String> {
                return HashMap()
            }

            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["Content-Type"] = "application/x-www-form-urlencoded"
                return params
            }
        }
        requestQueue.add(sr)
    }


    /**
     * Fills the header from values cached in Paper, with no network call, so it reflects whatever
     * was last written under these keys.
     */
    private fun setUserDetails() {

        when {
            // The stored value "default" selects the bundled drawable; any other value is handed
            // to Glide as a load source such as a URL.
            Paper.book().read<String>("avatar") == "default"
            -> {
                binding.profileImageView.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.profile_pic_default,
                        activity?.theme
                    )
                )
            }
            else
            -> {
                // Glide is tied to the application context, so the load does not follow this
                // fragment's lifecycle.
                Glide.with(requireActivity().applicationContext)
                    .load(Paper.book().read<String>("avatar"))
                    .into(binding.profileImageView)
            }
        }

        binding.fullNameTxtView.text = Paper.book().read<String>("full_name")
        binding.emailTxtView.text = Paper.book().read<String>("email")
    }

    /**
     * Loads the user's requests and shows how many are pending, cancelled and completed.
     */
    private fun getRequestsData() {

        val responseListener = Response.Listener<String> { response ->
            if (!isAdded) return@Listener
            binding.refreshLayout.isRefreshing = false
            // Clearing first stops a refresh from appending to the previous results and double
            // counting.
            requestsIdList.clear()
            requestsStatusList.clear()
            if (response != "null") {
                Common.closeLoading()
                val requests = JSONArray(response)

                for (i in 0 until requests.length()) {
                    val jsonObject = requests.getJSONObject(i)
                    requestsIdList.add(jsonObject.getString("id"))
                    requestsStatusList.add(jsonObject.getString("status"))
                }

                // Each status is compared with a localized string resource, so server text must
                // match it exactly. For example, statuses pending, completed, pending give pending
                // 2, completed 1 and cancelled 0; any other status is counted nowhere.
                val counterPending = ArrayList<String>()
                for (j in requestsStatusList.indices) {
                    if (requestsStatusList[j] == getString(R.string.pending_txt)) {
                        counterPending.add(requestsStatusList[j])
                    }
                }

                val counterCancelled = ArrayList<String>()
                for (j in requestsStatusList.indices) {
                    if (requestsStatusList[j] == getString(R.string.cancelled_txt)) {
                        counterCancelled.add(requestsStatusList[j])
                    }
                }

                val counterCompleted = ArrayList<String>()
                for (j in requestsStatusList.indices) {
                    if (requestsStatusList[j] == getString(R.string.completed_txt)) {
                        counterCompleted.add(requestsStatusList[j])
                    }
                }

                // Labels change only inside this branch, so a "null" body leaves the previous
                // counts on screen even though the lists were just emptied.
                binding.requestCancelledConutTxtView.text = counterCancelled.size.toString()
                binding.requestCompletedCountTxtView.text = counterCompleted.size.toString()
                binding.requestPendingCountTxtView.text = counterPending.size.toString()
            }
        }
        // Failures stop the refresh spinner, close any loading indicator and show a generic error
        // toast only if still attached.
        val errorListener = Response.ErrorListener { error ->
            binding.refreshLayout.isRefreshing = false
            Common.closeLoading()
            context?.let { Common.showErrorToast(it) }
        }

        // Create a new Volley request queue
        val requestQueue = Volley.newRequestQueue(activity)
        // The user id travels in the query string even though the method is POST and the body
        // stays empty.
        val url = "https://backend.example/api/user_requests_data_get.php?userId=" + auth.uid

        val sr: StringRequest = object : StringRequest(
            Method.POST,
            url,
            responseListener,
            errorListener
        ) {
            override fun getParams(): Map<String, String> {
                return HashMap()
            }

            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["Content-Type"] = "application/x-www-form-urlencoded"
                return params
            }
        }
        requestQueue.add(sr)
    }


    /**
     * Same flow as getRequestsData, but for orders, with a guarded parse step.
     */
    private fun getOrdersData() {

        val responseListener = Response.Listener<String> { response ->
            if (!isAdded) return@Listener
            binding.refreshLayout.isRefreshing = false
            ordersIdList.clear()
            ordersStatusList.clear()
            if (response != "null") {
                Common.closeLoading()
                // If the body is not a JSON array, an error toast is shown and the listener
                // returns, so the lists are already cleared but the labels keep their old values.
                val orders = try { JSONArray(response) } catch (e: JSONException) {
                    context?.let { Common.showErrorToast(it) }
                    return@Listener
                }

                for (i in 0 until orders.length()) {
                    val jsonObject = orders.getJSONObject(i)
                    ordersIdList.add(jsonObject.getString("id"))
                    ordersStatusList.add(jsonObject.getString("status"))
                }

                val counterPending = ArrayList<String>()
                for (j in ordersStatusList.indices) {
                    if (ordersStatusList[j] == getString(R.string.pending_txt)) {
                        counterPending.add(ordersStatusList[j])
                    }
                }

                val counterCancelled = ArrayList<String>()
                for (j in ordersStatusList.indices) {
                    if (ordersStatusList[j] == getString(R.string.cancelled_txt)) {
                        counterCancelled.add(ordersStatusList[j])
                    }
                }

                val counterCompleted = ArrayList<String>()
                for (j in ordersStatusList.indices) {
                    if (ordersStatusList[j] == getString(R.string.completed_txt)) {
                        counterCompleted.add(ordersStatusList[j])
                    }
                }
                // Each label shows the size of its filtered list, which is zero when no order has
                // that status.
                binding.ordersCancelledConutTxtView.text = counterCancelled.size.toString()
                binding.ordersCompletedCountTxtView.text = counterCompleted.size.toString()
                binding.ordersPendingCountTxtView.text = counterPending.size.toString()
            }
        }
        // Network failures leave the order lists and labels untouched; only the spinner, loading
        // indicator and toast react.
        val errorListener = Response.ErrorListener { error ->
            binding.refreshLayout.isRefreshing = false
            Common.closeLoading()
            context?.let { Common.showErrorToast(it) }
        }

        // Create a new Volley request queue
        val requestQueue = Volley.newRequestQueue(activity)
        val url = "https://backend.example/api/user_orders_data_get.php?userId=" + auth.uid

        val sr: StringRequest = object : StringRequest(
            Method.POST,
            url,
            responseListener,
            errorListener
        ) {
            override fun getParams(): Map<String, String> {
                return HashMap()
            }

            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["Content-Type"] = "application/x-www-form-urlencoded"
                return params
            }
        }
        requestQueue.add(sr)
    }

}
