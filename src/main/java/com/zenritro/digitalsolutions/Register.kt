/*
 * Runs the customer sign-up screen: it validates the form, creates a Firebase email account,
 * fetches the device's messaging token, then posts the profile to the backend and caches the
 * returned record with Paper before opening Home. Each step starts the next from its own success
 * callback, so the order is createUserWithEmailAndPassword, then the token fetch, then
 * storeUserData. If the token fetch or the backend store fails, the Firebase user just created is
 * deleted. Alongside this, getLinksData loads the policy URLs that the links in the checkbox label
 * open.
 */
package com.zenritro.digitalsolutions

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import com.zenritro.digitalsolutions.customer.Home
import com.zenritro.digitalsolutions.databinding.ActivityRegisterBinding
import com.zenritro.digitalsolutions.freelancer.FreelancerRegister
import com.zenritro.digitalsolutions.helpers.Common
import io.paperdb.Paper
import org.json.JSONArray
import java.util.HashMap

class Register : AppCompatActivity() {

    private lateinit var binding: ActivityRegisterBinding
    private lateinit var auth: FirebaseAuth

    /**
     * These are filled asynchronously by getLinksData; an empty value means the URLs have not
     * arrived, and the click handlers then show a loading toast instead of opening anything.
     */
    var privacyLink = ""
    var termsLink = ""
    var contactUsLink = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        auth = Firebase.auth

        // The request starts before the links are built, but the click handlers read the fields
        // only when tapped, so a late response is still picked up.
        getLinksData()

        // The Link matches the phrase "Privacy Policy" inside checkBoxTxtView's text, so that
        // phrase must appear there verbatim for the link to attach.
        val privacyPolicy = Link("Privacy Policy")
            .setTextColor(resources.getColor(R.color.link_blue))
            .setUnderlined(false)
            .setOnClickListener {
                if (privacyLink == ""){
                    Toast.makeText(this, "Loading...", Toast.LENGTH_SHORT).show()
                }else{
                    Common.openLink(this,privacyLink)
                }
            }

        val termsAndConditions = Link("Terms & Conditions")
            .setTextColor(resources.getColor(R.color.link_blue))
            .setUnderlined(false)
            .setOnClickListener {
                println(termsLink)
                if (termsLink == ""){
                    Toast.makeText(this, "Loading...", Toast.LENGTH_SHORT).show()
                }else{
                    Common.openLink(this,termsLink)
                }
            }

        // The links are applied to the label text as it is now, so this runs after inflation has
        // set the text.
        LinkBuilder.on(binding.checkBoxTxtView)
            .addLink(privacyPolicy)
            .addLink(termsAndConditions)
            .build()

        binding.backBtn.setOnClickListener {
            finish()
        }

        binding.freelancerSignUpBtn.setOnClickListener {
            startActivity(Intent(this, FreelancerRegister::class.java))
        }

        // Loaded once here and reapplied by both toggles below.
        val poppinsFont = ResourcesCompat.getFont(this,R.font.poppins_regular)

        // Toggles password visibility; the typeface is reapplied because changing the input type resets it
        binding.passwordShowBtn.setOnClickListener {
            // The button's contentDescription holds the toggle state: "show" means the password is
            // masked and this tap unmasks it, then the description flips to "hide".
            if (binding.passwordShowBtn.contentDescription.toString() == "show"){
                binding.passwordShowBtn.contentDescription = "hide"
                binding.passwordShowBtn.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.baseline_visibility_24, theme))
                binding.passwordEditTxt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                binding.passwordEditTxt.typeface = poppinsFont
            }else{
                binding.passwordShowBtn.contentDescription = "show"
                binding.passwordShowBtn.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.baseline_visibility_off_24, theme))
                binding.passwordEditTxt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.passwordEditTxt.typeface = poppinsFont
            }

        }

        // This is the same toggle for the confirmation field; its state lives in its own button's
        // contentDescription, so the two fields switch independently.
        binding.confirmPasswordShowBtn.setOnClickListener {
            if (binding.confirmPasswordShowBtn.contentDescription.toString() == "show"){
                binding.confirmPasswordShowBtn.contentDescription = "hide"
                binding.confirmPasswordShowBtn.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.baseline_visibility_24, theme))
                binding.confirmPasswordEditTxt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                binding.confirmPasswordEditTxt.typeface = poppinsFont
            }else{
                binding.confirmPasswordShowBtn.contentDescription = "show"
                binding.confirmPasswordShowBtn.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.baseline_visibility_off_24, theme))
                binding.confirmPasswordEditTxt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.confirmPasswordEditTxt.typeface = poppinsFont
            }

        }

        // The checks run in a fixed order and only the first failing one shows its toast; only
        // when all pass does the loading dialog appear and registration start.
        binding.signUpBtn.setOnClickListener {
            val name = binding.fullNameEditTxt.text.toString().trim()

            // A full name needs at least two space-separated parts
            if (name != ""){
                if (name.contains(" ")){
                    // Because the name is trimmed first, "Ann Lee" splits into ["Ann","Lee"], size
                    // 2, and passes, while "Ann" fails the space check one level up.
                    if (name.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size > 1){
                        if (Patterns.EMAIL_ADDRESS.matcher(binding.emailEditTxt.text.toString().trim()).matches()){
                            // This counts characters of any kind, so "abc12!" (6 characters)
                            // passes.
                            if (binding.passwordEditTxt.text.length >= 6){
                                // The comparison is exact and untrimmed, so a trailing space in
                                // only one field fails it.
                                if (binding.confirmPasswordEditTxt.text.toString() == binding.passwordEditTxt.text.toString()){
                                    if (binding.checkbox.isChecked){
                                        // The phone number is checked last, after the terms
                                        // checkbox, so a bad number is reported only once
                                        // everything else is valid.
                                        if (Patterns.PHONE.matcher(binding.numberEditTxt.text.toString().trim()).matches()){
                                            // The loading dialog opened here is closed in the
                                            // callbacks of registerUser or storeUserData.
                                            Common.showLoading(this)
                                            // The email is trimmed but the password is passed
                                            // exactly as typed.
                                            registerUser(binding.emailEditTxt.text.toString().trim(),binding.passwordEditTxt.text.toString())
                                        }else{
                                            Toast.makeText(this, "Enter a valid mobile number", Toast.LENGTH_SHORT).show()
                                        }
                                    }else{
                                        Toast.makeText(this, "Agree to terms & conditions and privacy policy", Toast.LENGTH_SHORT).show()
                                    }

                                }else{
                                    Toast.makeText(this, "Confirm password should match your password", Toast.LENGTH_SHORT).show()
                                }
                            }else{
                                Toast.makeText(this, "Enter at least 6-Digit password", Toast.LENGTH_SHORT).show()
                            }
                        }else{
                            Toast.makeText(this, "Enter valid email to continue", Toast.LENGTH_SHORT).show()
                        }
                    }else{
                        Toast.makeText(this, "Enter full name to continue", Toast.LENGTH_SHORT).show()
                    }
                }else{
                    Toast.makeText(this, "Enter full name to continue", Toast.LENGTH_SHORT).show()
                }
            }else{
                Toast.makeText(this, "Enter full name to continue", Toast.LENGTH_SHORT).show()
            }

        }

    }


    /**
     * Fetches the privacy, terms and contact URLs and stores them in the fields above for the link
     * click handlers.
     */
    private fun getLinksData(){
        val queue = Volley.newRequestQueue(this)
        // The server's literal text "null" means no data, and the fields stay empty; otherwise the
        // body must be a JSON array, and its first object supplies the three URLs.
        val listener = Response.Listener<String> { response ->
            if (response != "null"){
                Common.closeLoading()
                val jsonObject = JSONArray(response).getJSONObject(0)

                privacyLink = jsonObject.getString("privacy_link")
                termsLink = jsonObject.getString("terms_link")
                contactUsLink = jsonObject.getString("contact_link")
            }
        }

        val errorListener = Response.ErrorListener {
            Common.closeLoading()
            Common.showErrorToast(this)
        }

        // Adding the request to the queue starts it; the listeners run later on the main thread.
        queue.add(LinksDataRequest(listener,errorListener))

    }

    /**
     * Creates the Firebase account, then fetches the messaging token and hands both on to
     * storeUserData; on failure it closes the loading dialog and reports the error.
     */
    private fun registerUser(email:String, password:String){

        // The listener is scoped to this activity, so it is dropped if the activity stops before
        // the task completes.
        auth.createUserWithEmailAndPassword(email,password).addOnCompleteListener(this) { task ->
            if (task.isSuccessful){
                FirebaseMessaging.getInstance().token.addOnCompleteListener { tokenTask ->
                    if (!tokenTask.isSuccessful) {
                        // The new account is deleted again, so that signing up again can make it.
                        auth.currentUser?.delete()
                        Common.closeLoading()
                        Common.showErrorToast(this)
                        return@addOnCompleteListener
                    }

                    val token = tokenTask.result
                    // The name is read from the field again when the token arrives rather than
                    // passed down from the click handler.
                    val name = binding.fullNameEditTxt.text.toString().trim()
                    // This screen always registers the account type "Customer".
                    storeUserData(name,email,token,"Customer")
                }
            }else{
                Common.closeLoading()
                // Firebase's own message is shown, for example when the email is already in use.
                Toast.makeText(this, task.exception?.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Posts the profile to the backend; on success it caches the returned record locally and opens
     * Home, otherwise it deletes the new Firebase user so that no account remains without a
     * backend record.
     */
    private fun storeUserData(name:String,email:String,token:String,accountType:String){
        val queue = Volley.newRequestQueue(this)
        val listener = Response.Listener<String> { response ->
            if (response != "null"){
                Common.closeLoading()
                // The stored record comes back as the first object of a JSON array, and the cached
                // values are taken from it rather than from the form.
                val jsonObject = JSONArray(response).getJSONObject(0)

                // Each value is written under its own Paper key, and these eight keys make up the
                // locally cached profile.
                Paper.book().write("full_name", jsonObject.getString("full_name"))
                Paper.book().write("email", jsonObject.getString("email"))
                Paper.book().write("notification_id", jsonObject.getString("notification_id"))
                Paper.book().write("account_type", jsonObject.getString("account_type"))
                Paper.book().write("avatar", jsonObject.getString("avatar"))
                Paper.book().write("phone_number", jsonObject.getString("phone_number"))
                Paper.book().write("categories", jsonObject.getString("categories"))
                Paper.book().write("sub_categories", jsonObject.getString("sub_categories"))

                startActivity(Intent(this,Home::class.java))
                // Finishing removes this screen from the back stack, so Back from Home does not
                // return to sign-up.
                finish()
            }else{
                // The literal response "null" counts as a failed store and gets the same cleanup
                // as a network error.
                auth.currentUser?.delete()
                Common.closeLoading()
                Common.showErrorToast(this)
            }
        }

        val errorListener = Response.ErrorListener {
            auth.currentUser?.delete()
            Common.closeLoading()
            Common.showErrorToast(this)
        }

        // getParams runs when Volley builds the request body, so the form fields below are read at
        // send time.
        queue.add(object : StringRequest(Method.POST,"https://backend.example/api/register_user_data_store.php",listener,errorListener){
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String,String>()

                // The uid comes from the user signed in by createUserWithEmailAndPassword and
                // links the backend record to the Firebase account.
                params["userId"] = auth.uid.toString()
                params["name"] = name
                params["email"] = email
                // The phone number is read straight from the field here, since it is not a
                // parameter of this method.
                params["number"] = binding.numberEditTxt.text.toString().trim()
                params["date"] = Common.currentDateTime().toString()
                params["notification_id"] = token
                params["accountType"] = accountType

                return params
            }

            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String,String>()
                headers["Content-Type"] = "application/x-www-form-urlencoded"

                return headers
            }

        })
    }
}
