/*
 * Splash screen that waits 1.5 seconds and then routes by Firebase sign-in state. With no current
 * user it opens Login. A signed-in user's id is posted to the backend to recheck their status. A
 * blocked user or a "null" body signs out and returns to Login. Otherwise the account type Login
 * saved in Paper chooses freelancer or customer home, and this activity finishes so Back does not
 * return to the splash.
 */
package com.zenritro.digitalsolutions

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.zenritro.digitalsolutions.customer.Home
import com.zenritro.digitalsolutions.freelancer.FreelancerHome
import com.zenritro.digitalsolutions.helpers.Common
import io.paperdb.Paper
import org.json.JSONArray

class MainActivity : AppCompatActivity() {

    private lateinit var auth: FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        Paper.init(this@MainActivity)

        auth = Firebase.auth

        // The runnable runs on this thread's looper, the main thread, after 1500 ms.
        Handler().postDelayed({

            //check if is logged in or not
            if(auth.uid != null) {
                //logged in
                getUserData()

            }else {
                //not logged in
                startActivity(Intent(this@MainActivity, Login::class.java))
                finish()
            }

        }, 1500L)

    }


    /**
     * Unlike in Login, only userId is sent, and the response is read only for its blocked flag.
     * The routing decision comes from the locally stored account type.
     */
    private fun getUserData(){

        val requestQueue = Volley.newRequestQueue(this@MainActivity)

        val stringRequest : StringRequest = object : StringRequest(
            Method.POST,
            "https://app-backend.example/api/user_data_get.php",
            Response.Listener { response ->

                if (response != "null") {

                    Common.closeLoading()

                    val userData = JSONArray(response).getJSONObject(0)

                    if (userData.getString("blocked") == "true") {

                        Common.showBlockedDialog(this@MainActivity)
                        auth.signOut()
                        startActivity(Intent(this@MainActivity, Login::class.java))
                        finish()

                    } else {

                        // Paper returns null for a missing key, and toString() turns that into
                        // "null", which routes to customer Home.
                        if (Paper.book().read<String>("account_type").toString() == "Freelancer") {
                            startActivity(Intent(this@MainActivity, FreelancerHome::class.java))
                            finish()
                        } else {

                            startActivity(Intent(this@MainActivity, Home::class.java))
                            finish()

                        }

                    }
                } else {
                    // A literal "null" body is handled like an unknown user: the Firebase session
                    // is dropped and the user must sign in again.
                    auth.signOut()
                    startActivity(Intent(this@MainActivity, Login::class.java))
                    finish()
                }

            },
            Response.ErrorListener { error ->

                Common.closeLoading()
                Common.showErrorToast(this@MainActivity)

            }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> =
                    HashMap()


                // getUserData is only called when auth.uid was non-null, so a real id is sent
                // here.
                params["userId"] = auth.uid.toString()

                return params
            }

            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val params: MutableMap<String, String> =
                    HashMap()
                params["Content-Type"] = "application/x-www-form-urlencoded"
                return params
            }


        }

        requestQueue.add(stringRequest)

    }
}
