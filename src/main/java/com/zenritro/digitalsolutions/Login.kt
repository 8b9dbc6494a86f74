/*
 * Signs a user in with email and password through Firebase Authentication, then fetches the
 * device's Firebase Cloud Messaging token and posts it with the user id to the backend, which
 * answers with the user's profile. The profile fields are written into the Paper key-value store,
 * and the account type picks the next screen: freelancer or customer home. A loading indicator
 * from Common opens when sign-in starts and is closed on each exit path: auth failure, token
 * failure, a "null" body, a network error or success. The screen also toggles password visibility,
 * sends password reset emails and asks for notification permission on newer Android.
 */
package com.zenritro.digitalsolutions

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.zenritro.digitalsolutions.customer.Home
import com.zenritro.digitalsolutions.databinding.ActivityLoginBinding
import com.zenritro.digitalsolutions.freelancer.FreelancerHome
import com.zenritro.digitalsolutions.helpers.Common
import io.paperdb.Paper
import org.json.JSONArray

class Login : AppCompatActivity() {

    /**
     * Inflated in onCreate before any listener is attached, so every click handler can rely on it
     * being set.
     */
    private lateinit var binding: ActivityLoginBinding

    /**
     * Assigned in onCreate; the login chain and the request parameters in getUserData read it
     * later.
     */
    private lateinit var auth: FirebaseAuth


    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * the activity result API requires. The grant result is ignored, so a denial changes nothing
     * on this screen.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { _ ->  }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Paper must be initialised before getUserData writes the profile into its book.
        Paper.init(this@Login)


        askNotificationPermission()

        auth = Firebase.auth

     
        binding.signUpBtn.setOnClickListener {
            startActivity(Intent(this@Login, Register::class.java))
        }



        // Loaded once and reapplied after each inputType change, because changing inputType can
        // replace the EditText's typeface.
        val font = ResourcesCompat.getFont(this@Login, R.font.poppins_regular)


        binding.passwordShowBtn.setOnClickListener {
            // The button's contentDescription holds the toggle state. "show" means the password is
            // hidden, so a click reveals it and flips the description to "hide". Any other value
            // takes the hide branch.
            if (binding.passwordShowBtn.contentDescription.toString() == "show") {


                //show the password

                binding.passwordShowBtn.contentDescription = "hide"
                binding.passwordShowBtn.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.baseline_visibility_24,
                        theme
                    )
                )
                // The visible-password variation draws plain characters instead of dots.
                binding.passwordEditTxt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                binding.passwordEditTxt.typeface = font


            } else {


                //hide the password

                binding.passwordShowBtn.contentDescription = "show"
                binding.passwordShowBtn.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.baseline_visibility_off_24,
                        theme
                    )
                )
                binding.passwordEditTxt.inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.passwordEditTxt.typeface = font


            }
        }


        binding.loginBtn.setOnClickListener {
            // Both fields are checked after trimming, so whitespace-only input is rejected, but
            // the untrimmed text is what gets passed to Firebase.
            if (binding.emailEditTxt.text.toString().trim() != "") {

                if (binding.passwordEditTxt.text.toString().trim() != "") {


                    // Opened here and closed by whichever callback in loginUserOnFirebase or
                    // getUserData ends the flow.
                    Common.showLoading(this@Login)

                    loginUserOnFirebase(
                        binding.emailEditTxt.text.toString(),
                        binding.passwordEditTxt.text.toString()
                    )
                } else {

                    Toast.makeText(
                        this@Login,
                        "Enter password to continue",
                        Toast.LENGTH_SHORT
                    ).show()

                }


            } else {
                Toast.makeText(this@Login, "Enter email to continue", Toast.LENGTH_SHORT).show()
            }
        }


        binding.btnForgotPassword.setOnClickListener {

            // A reset only needs the email, so the password field is not checked here.
            if(binding.emailEditTxt.text.toString().trim() != "") {

                Common.showLoading(this@Login)

                auth.sendPasswordResetEmail(binding.emailEditTxt.text.toString())
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            Common.closeLoading()
                            Common.showMaterialAlertDialog(this@Login, "Password reset email sent", "We have sent you the password reset email on your entered email address. " +
                                    "Check your inbox and spam folder. Sometime it will take long to arrive the email.")
                        } else {
                            Common.closeLoading()
                            // On a failed task Firebase supplies the exception, and its message is
                            // shown directly.
                            Toast.makeText(this@Login, "${task.exception!!.message}", Toast.LENGTH_SHORT).show()
                        }
                    }

            }else {
                Toast.makeText(
                    this@Login,
                    "Enter your registered email to get password change link",
                    Toast.LENGTH_SHORT
                ).show()
                binding.emailEditTxt.requestFocus()
            }

        }


    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33. If the permission is already
     * granted, or a rationale should be shown because the user declined before, nothing happens.
     * Otherwise the system dialog is launched.
     */
    private fun askNotificationPermission() {
        // This is only necessary for API Level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                // FCM SDK (and your app) can post notifications.
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                //for not showing a rationale dialog

            } else {
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }








    /**
     * First step of a chain: a successful sign-in leads to a token fetch, and a fetched token
     * leads to getUserData. Each failure closes the loading indicator and stops there. The sign-in
     * listener is bound to this activity, so it is removed if the activity stops before sign-in
     * completes.
     */
    private fun loginUserOnFirebase(email: String, password: String){
        auth.signInWithEmailAndPassword(email, password)
            .addOnCompleteListener(this) { task ->

                if (task.isSuccessful) {
                    //login success
                   FirebaseMessaging.getInstance().token
                        .addOnCompleteListener { tokenTask ->

                            if (tokenTask.isSuccessful) {
                                // The FCM registration token is forwarded so the backend can store
                                // it as the user's notification_id.
                                val token = tokenTask.result


                                getUserData(token)

                            }else{
                                Common.closeLoading()
                                Common.showErrorToast(this@Login)
                            }

                        }
                } else {
                    //login failed
                    Common.closeLoading()
                    Toast.makeText(this@Login, task.exception?.message, Toast.LENGTH_SHORT).show()
                }

            }
    }


    /**
     * Posts userId, the current date-time and the FCM token as form fields. The body is either the
     * literal text "null" or a JSON array whose first object holds the profile.
     */
    private fun getUserData(token: String){

        // A new queue is built on every call rather than shared across screens.
        val requestQueue = Volley.newRequestQueue(this@Login)

        val stringRequest : StringRequest = object : StringRequest(
            Method.POST,
            "https://app-backend.example/api/login_user_data_get_store.php",
            Response.Listener { response ->

                if (response != "null") {

                    Common.closeLoading()

                    // Only the first object in the array is used.
                    val userData = JSONArray(response).getJSONObject(0)

                    // blocked is compared as the string "true". A blocked user sees the dialog and
                    // is signed out, so MainActivity finds no current user on the next launch, and
                    // the flow stays on this screen.
                    if (userData.getString("blocked") == "true") {
                        Common.showBlockedDialog(this@Login)
                        auth.signOut()
                    } else {

                        //storing values of user
                        Paper.book()
                            .write("full_name", userData.getString("full_name"))
                        Paper.book().write("email", userData.getString("email"))

                        Paper.book()
                            .write("notification_id", userData.getString("notification_id"))
                        Paper.book()
                            .write("account_type", userData.getString("account_type"))
                        Paper.book().write("avatar", userData.getString("avatar"))
                        Paper.book()
                            .write("phone_number", userData.getString("phone_number"))

                        // categories and sub_categories are stored as the raw strings the server
                        // sent, without parsing.
                        Paper.book()
                            .write("categories", userData.getString("categories"))

                        Paper.book()
                            .write("sub_categories", userData.getString("sub_categories"))

                        // Only the exact value "Freelancer" opens FreelancerHome; any other value,
                        // including other casing, opens customer Home. MainActivity later routes
                        // on the same stored account_type. finish() removes Login from the back
                        // stack.
                        if (userData.getString("account_type") == "Freelancer") {
                            startActivity(Intent(this@Login, FreelancerHome::class.java))
                            finish()
                        } else {

                            startActivity(Intent(this@Login, Home::class.java))
                            finish()

                        }

                    }
                } else {
                    Common.closeLoading()
                    Common.showErrorToast(this@Login)
                }

            },
            Response.ErrorListener { error ->

                Common.closeLoading()
                Common.showErrorToast(this@Login)

            }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> =
                    HashMap()


                // getParams runs when the queue builds the body, which only happens after sign-in
                // has succeeded.
                params["userId"] = auth.uid.toString()
                params["date"] = Common.currentDateTime().toString()

                params["notification_id"] = token

                return params
            }

            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val params: MutableMap<String, String> =
                    HashMap()
                // Declares form encoding to match the key-value pairs returned by getParams.
                params["Content-Type"] = "application/x-www-form-urlencoded"
                return params
            }


        }

        requestQueue.add(stringRequest)

    }



}
