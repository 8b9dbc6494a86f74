/*
 * Hosts four customer tabs in one container and switches among them from the bottom bar by hiding
 * and showing them, so each fragment keeps its state while other tabs are open. All four fragments
 * are added at creation, and only the home one is left visible. `activeFragment` tracks the
 * visible fragment, and every tab switch hides it before showing the chosen one. At creation the
 * activity also posts the signed-in user's id to a remote endpoint. `logoutUser` ends the session,
 * clears the cached profile and returns to the login screen.
 */
package com.zenritro.digitalsolutions.customer

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.zenritro.digitalsolutions.Login
import com.zenritro.digitalsolutions.R
import com.zenritro.digitalsolutions.customer.fragments.FragmentAccount
import com.zenritro.digitalsolutions.customer.fragments.FragmentHome
import com.zenritro.digitalsolutions.customer.fragments.FragmentOrders
import com.zenritro.digitalsolutions.customer.fragments.FragmentRequests
import com.zenritro.digitalsolutions.databinding.ActivityHomeBinding
import com.zenritro.digitalsolutions.helpers.Common
import io.paperdb.Paper

class Home : AppCompatActivity() {

    private lateinit var binding: ActivityHomeBinding

    private lateinit var auth: FirebaseAuth

    private lateinit var fragmentManager: FragmentManager
    private lateinit var fragmentHome: FragmentHome
    private lateinit var fragmentRequests: FragmentRequests
    private lateinit var fragmentAccount: FragmentAccount
    private lateinit var fragmentOrders: FragmentOrders
    /**
     * Must be updated after every switch; otherwise the next switch hides the wrong fragment and
     * two tabs stay visible together.
     */
    private lateinit var activeFragment: Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tab fragments are made anew below each time, so saved ones are not restored: they
        // would stay on screen beside the new ones.
        super.onCreate(null)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        auth = Firebase.auth

        fragmentManager = supportFragmentManager
        fragmentHome = FragmentHome()
        fragmentRequests = FragmentRequests()
        fragmentAccount = FragmentAccount()
        fragmentOrders = FragmentOrders()
        activeFragment = fragmentHome

        // Each fragment is added in its own transaction, and all but the home one are hidden as
        // they are added, so the first screen matches `activeFragment`.
        fragmentManager.beginTransaction().add(R.id.mainContainer, fragmentHome).commit()
        fragmentManager.beginTransaction().add(R.id.mainContainer, fragmentRequests).hide(fragmentRequests).commit()
        fragmentManager.beginTransaction().add(R.id.mainContainer, fragmentAccount).hide(fragmentAccount).commit()
        fragmentManager.beginTransaction().add(R.id.mainContainer, fragmentOrders).hide(fragmentOrders).commit()

        appOpenDataStore()

        // Indices map 0 to home, 1 to requests, 2 to orders and 3 to account, which is not the
        // order the fragments were added in; any other index does nothing.
        binding.bottomBar.setOnItemSelected { i ->
            when(i) {
                0 -> {
                    fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).hide(activeFragment).show(fragmentHome).commit()
                    activeFragment = fragmentHome
                }
                1 -> {
                    fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).hide(activeFragment).show(fragmentRequests).commit()
                    activeFragment = fragmentRequests
                }
                2 -> {
                    fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).hide(activeFragment).show(fragmentOrders).commit()
                    activeFragment = fragmentOrders
                }
                3 -> {
                    fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).hide(activeFragment).show(fragmentAccount).commit()
                    activeFragment = fragmentAccount
                }
            }
        }

    }


    /**
     * Sends a form-encoded POST carrying the user id and discards the response body; on a network
     * or server error it closes any loading indicator and shows an error toast.
     */
    private fun appOpenDataStore() {
        val queue = Volley.newRequestQueue(this)
        val url = "https://service.example/api/app_open_data_store.php"
        val request = object : StringRequest(
            Method.POST, url, Response.Listener <String> { response ->
            }, Response.ErrorListener { error ->
                Common.closeLoading()
                Common.showErrorToast(this)
            }
        ){
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                return headers
            }

            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                // `auth.uid` is nullable, and calling `toString()` on null yields the text "null",
                // so with no signed-in user that literal string is sent.
                params["userId"] = auth.uid.toString()
                return params
            }
        }
        queue.add(request)
    }

    /**
     * Signs out of Firebase first, then deletes the six cached profile keys from Paper.
     * `finishAffinity` closes this activity and those below it in the task, so Back from Login
     * cannot reach signed-in screens.
     */
    fun logoutUser() {
        auth.signOut()
        Paper.book().delete("full_name")
        Paper.book().delete("email")
        Paper.book().delete("notification_id")
        Paper.book().delete("account_type")
        Paper.book().delete("avatar")
        Paper.book().delete("phone_number")
        startActivity(Intent(this, Login::class.java))
        finishAffinity()
    }

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(R.id.mainContainer, fragment).commit()
    }

}
