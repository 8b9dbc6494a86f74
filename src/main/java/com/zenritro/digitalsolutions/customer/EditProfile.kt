/*
 * Lets the signed-in user edit their profile. On start it fills the form with the name, phone and
 * avatar cached in Paper. The user can pick a square-cropped image; the picker result goes through
 * onActivityResult to PickiT, whose completion callback stores a local file path in
 * selectedAvatar. On save, the name and phone are checked, any picked image is uploaded through
 * Retrofit, and the details are posted with Volley. Only after the server accepts them are they
 * written back to Paper and the screen closed.
 */
package com.zenritro.digitalsolutions.customer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.hbisoft.pickit.PickiT
import com.hbisoft.pickit.PickiTCallbacks
import com.zenritro.digitalsolutions.FileUploadModel.FileModel
import com.zenritro.digitalsolutions.FileUploadModel.HttpService
import com.zenritro.digitalsolutions.FileUploadModel.RetrofitBuilder
import com.zenritro.digitalsolutions.R
import com.zenritro.digitalsolutions.databinding.ActivityEditProfileBinding
import com.zenritro.digitalsolutions.helpers.Common
import io.paperdb.Paper
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response as RetrofitResponse
import java.util.ArrayList

class EditProfile : AppCompatActivity(), PickiTCallbacks {
    /**
     * Set by setUserDetails from the stored "avatar". When no new picture is picked, saveDetails
     * sends this value unchanged as the avatar.
     */
    private var defaultAvatar = ""
    private lateinit var auth: FirebaseAuth
    private lateinit var binding: ActivityEditProfileBinding
    private lateinit var pickIt: PickiT
    /**
     * "none" means no new picture has been picked. PickiTonCompleteListener replaces it with a
     * local file path, and saveDetails compares against the sentinel to decide whether to upload.
     */
    private var selectedAvatar = "none"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Paper must be initialised before setUserDetails reads the book at the end of onCreate.
        Paper.init(this)
        // PickiT gets this activity as context, as its callback target and as its activity. Path
        // results arrive in the PickiTon callbacks below.
        pickIt = PickiT(this, this, this)
        auth = Firebase.auth

        binding.backBtn.setOnClickListener {
            finish()
        }

        // The trimmed name must contain a space and split into more than one part. For example,
        // "Ann Lee" gives ["Ann", "Lee"] and passes, while "Ann" fails the contains check.
        binding.saveDetailsBtn.setOnClickListener {
            // A full name needs at least two space-separated parts
            if (binding.fullNameEditTxt.text.toString().trim() != "" &&
                binding.fullNameEditTxt.text.toString().trim()
                    .contains(" ") &&
                binding.fullNameEditTxt.text.toString().trim().split(" ".toRegex())
                    .dropLastWhile { it.isEmpty() }.size > 1
            ) {
                if (Patterns.PHONE.matcher(binding.numberEditTxt.text.toString().trim())
                        .matches()
                ) {
                    // The loading dialog opens only after both checks pass. Every success and
                    // failure path after saveDetails closes it.
                    Common.showLoading(this@EditProfile)
                    saveDetails()
                } else {
                    Toast.makeText(this@EditProfile, "Enter valid phone number", Toast.LENGTH_SHORT)
                        .show()
                }
            } else {
                Toast.makeText(
                    this@EditProfile,
                    "Enter full name to continue",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.editProfileBtn.setOnClickListener {
            // The cropped result comes back through onActivityResult, not through a callback here.
            ImagePicker.with(this)
                .cropSquare()
                .compress(1024)
                .maxResultSize(1080, 1080)
                .start()
        }

        setUserDetails()

    }

    private fun uploadImage() {

        // selectedAvatar holds the file path from PickiT. "sendimage" is the multipart part name
        // the upload call sends the file under.
        val file = File(selectedAvatar)
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val body = MultipartBody.Part.createFormData("sendimage", file.name, requestFile)
        val service = RetrofitBuilder.getClient().create(HttpService::class.java)
        val call: Call<FileModel> = service.callUploadApi(body)
        call.enqueue(object : Callback<FileModel> {
            override fun onResponse(call: Call<FileModel>, response: RetrofitResponse<FileModel>) {
                val res = response.body()
                // A missing body or a missing image field goes to onFailure, so the dialog still
                // closes and an error toast shows.
                if (res?.image == null) return onFailure(call, Throwable(response.message()))
                // The form fields are read when the upload response arrives, not when save was
                // tapped.
                val fullName = binding.fullNameEditTxt.text.toString().trim()
                val phoneNumber = binding.numberEditTxt.text.toString().trim()
                // The image value returned by the upload becomes the avatar stored for the
                // profile.
                editProfileDataStore(fullName, phoneNumber, res?.image.toString())
            }

            override fun onFailure(call: Call<FileModel>, t: Throwable) {
                Common.closeLoading()
                Common.showErrorToast(this@EditProfile)
            }
        })

    }

    private fun saveDetails() {
        // With no new picture, details are posted at once. Otherwise the upload runs first and
        // posts the details from its callback.
        if (selectedAvatar == "none") {
            val fullName = binding.fullNameEditTxt.text.toString().trim()
            val phoneNumber = binding.numberEditTxt.text.toString().trim()
            editProfileDataStore(fullName, phoneNumber, defaultAvatar)
        } else {
            uploadImage()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked, so any request that returns OK is treated as an image pick.
        when (resultCode) {
            Activity.RESULT_OK -> {
                val fileUri = data?.data!!
                // Turns the content URI into a file path. The result arrives in
                // PickiTonCompleteListener.
                pickIt.getPath(fileUri, Build.VERSION.SDK_INT)
            }

            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
            }

            else -> {
                Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun editProfileDataStore(fullName: String, phoneNumber: String, imageUrl: String) {
        val queue = Volley.newRequestQueue(this)
        // Every value travels in the query string. Name, number and avatar are Uri.encoded so
        // spaces and symbols survive, and auth.uid is inserted as it is.
        val url =
            "https://backend.example/api/edit_profile_data_store.php?userId=${auth.uid}&name=${Uri.encode(fullName)}&number=${Uri.encode(phoneNumber)}&avatar=${Uri.encode(imageUrl)}"

        val stringRequest: StringRequest =
            object : StringRequest(Method.POST, url, Response.Listener {
                // The cache is updated only after the server responds successfully. On error the
                // stored values, and so the next setUserDetails, stay unchanged.
                Paper.book().write("full_name", fullName)
                Paper.book().write("phone_number", phoneNumber)
                Paper.book().write("avatar", imageUrl)
                Common.closeLoading()
                Toast.makeText(
                    this@EditProfile,
                    "Profile details edited successfully",
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }, Response.ErrorListener {
                Common.closeLoading()
                Common.showErrorToast(this@EditProfile)
            }) {
                // An empty map, so the POST body carries no form fields and the data rides only in
                // the URL.
                override fun getParams(): Map<String, String> {
                    return HashMap()
                }

                @Throws(AuthFailureError::class)
                override fun getHeaders(): Map<String, String> {
                    val headers: MutableMap<String, String> = HashMap()
                    headers["Content-Type"] = "application/x-www-form-urlencoded"
                    return headers
                }
            }

        queue.add(stringRequest)
    }

    private fun setUserDetails() {
        defaultAvatar = Paper.book().read<String?>("avatar").toString()
        binding.fullNameEditTxt.setText(Paper.book().read<String>("full_name"))
        // A stored "none" marks a missing phone number, and the field is left empty.
        if (Paper.book().read<String>("phone_number") != "none") {
            binding.numberEditTxt.setText(Paper.book().read<String>("phone_number"))
        }
        // "default" selects the bundled drawable. Any other stored value is handed to Glide as an
        // image source.
        if (Paper.book().read<String>("avatar") == "default") {
            binding.profilePictureBtn.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.profile_pic_default,
                    theme
                )
            )
        } else {
            Glide.with(this@EditProfile)
                .load(Paper.book().read<String>("avatar"))
                .into(binding.profilePictureBtn)
        }
    }

    override fun PickiTonUriReturned() {
        TODO("Not yet implemented")
    }

    override fun PickiTonStartListener() {
        TODO("Not yet implemented")
    }

    override fun PickiTonProgressUpdate(progress: Int) {
        TODO("Not yet implemented")
    }

    override fun PickiTonCompleteListener(
        path: String?,
        wasDriveFile: Boolean,
        wasUnknownProvider: Boolean,
        wasSuccessful: Boolean,
        reason: String?
    ) {
        // On success the path becomes the upload source and previews the pick. On failure
        // selectedAvatar keeps its previous value, so saving uses the earlier choice.
        if (wasSuccessful) {
            selectedAvatar = path.toString()
            binding.profilePictureBtn.setImageURI(path?.let { Uri.parse(it) })
        } else {
            Common.showErrorToast(this@EditProfile)
        }
    }

    override fun PickiTonMultipleCompleteListener(
        paths: ArrayList<String>?,
        wasSuccessful: Boolean,
        Reason: String?
    ) {
        TODO("Not yet implemented")
    }
}
