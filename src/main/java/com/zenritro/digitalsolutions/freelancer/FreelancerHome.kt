/*
 * Hosts the freelancer's two tab screens, orders and account, inside one container and switches
 * between them from the bottom bar. Both fragments are added once at start, with the account one
 * hidden, and tab changes hide and show them instead of replacing them, so each keeps its state
 * while off screen. activeFragment records which one is visible and must always match it, since
 * every switch hides it first. On creation it also posts the user id to the backend, and
 * logoutUser clears the sign-in and stored profile before returning to Login.
 */
package com.zenritro.digitalsolutions.freelancer

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.zenritro.digitalsolutions.Login
import com.zenritro.digitalsolutions.R
import com.zenritro.digitalsolutions.databinding.ActivityFreelancerHomeBinding
import com.zenritro.digitalsolutions.freelancer.fragments.FreelancerAccount
import com.zenritro.digitalsolutions.freelancer.fragments.FreelancerOrders
import com.zenritro.digitalsolutions.helpers.Common

import io.paperdb.Paper

class FreelancerHome : AppCompatActivity() {

    private lateinit var fragmentManager: FragmentManager
    private lateinit var fragmentOrders: FreelancerOrders
    private lateinit var fragmentAccount: FreelancerAccount
    private lateinit var activeFragment: Fragment
    private lateinit var auth: FirebaseAuth
    private lateinit var binding: ActivityFreelancerHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tab fragments are made anew below each time, so saved ones are not restored: they
        // would stay on screen beside the new ones.
        super.onCreate(null)
        binding = ActivityFreelancerHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Firebase
        auth = Firebase.auth

        fragmentManager = supportFragmentManager
        fragmentAccount = FreelancerAccount()
        fragmentOrders = FreelancerOrders()
        // Orders starts as the visible tab because it is the only fragment added without being
        // hidden below.
        activeFragment = fragmentOrders

        fragmentManager.beginTransaction().add(R.id.mainContainer, fragmentOrders).commit()
        // Account is added and hidden in the same commit, so it never shows on top of orders.
        fragmentManager.beginTransaction().add(R.id.mainContainer, fragmentAccount).hide(fragmentAccount).commit()

        // Store when app is opened
        appOpenDataStore()

        binding.bottomBar.setOnItemSelected {
            // The selected tab arrives as its index. Any value other than 0 or 1 is ignored and
            // the view does not change.
            when(it) {
                0 -> {
                    // Picking the tab already shown hides and shows the same fragment in one
                    // transaction, so it stays visible.
                    fragmentManager
                        .beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .hide(activeFragment)
                        .show(fragmentOrders)
                        .commit()
                    // Updated after the commit so the next tab change hides this fragment.
                    activeFragment = fragmentOrders
                }
                1 -> {
                    fragmentManager
                        .beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .hide(activeFragment)
                        .show(fragmentAccount)
                        .commit()
                    activeFragment = fragmentAccount
                }
            }
        }

    }

    // Tells the server that the current user opened the app
    private fun appOpenDataStore() {
        // Volley
        val queue = Volley.newRequestQueue(this@FreelancerHome)
        val url = "https://backend.example/api/app_open_data_store.php"
        val stringRequest: StringRequest = object: StringRequest(
            Request.Method.POST,
            url,
            Response.Listener { response: String ->

            },
            Response.ErrorListener { error: VolleyError? ->
                // Turn off loading
                Common.closeLoading()
                // This runs for any Volley error, such as no network or an error status, and the
                // response listener above ignores success.
                Common.showErrorToast(this@FreelancerHome)
            }) {
            override fun getParams(): Map<String, String>? {
                val params: MutableMap<String, String> = HashMap()
                // POST parameters
                params["userId"] = auth.uid.toString()
                return params
            }

            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String>? {
                val headers: MutableMap<String, String> = HashMap()
                // This declares the body as form fields, matching the key-value params built
                // above.
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }
        }
        // The queue is created on each call, and the request runs in the background, so onCreate
        // does not wait for it.
        queue.add(stringRequest)

    }

    /**
     * This is public, so code holding this activity can log the user out.
     */
    fun logoutUser() {
        auth.signOut()
        // Six stored profile keys are removed so the next user does not see them.
        Paper.book().delete("full_name")
        Paper.book().delete("email")
        Paper.book().delete("notification_id")
        Paper.book().delete("account_type")
        Paper.book().delete("avatar")
        Paper.book().delete("phone_number")
        startActivity(Intent(this@FreelancerHome, Login::class.java))
        // Login is started first, then this activity and the ones below it in the task are closed,
        // so Back cannot return to signed-in screens.
        finishAffinity()
    }

}
