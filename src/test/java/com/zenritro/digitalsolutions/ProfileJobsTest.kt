/*
 * Exercises the customer's and the freelancer's profile editors end to end. Fields are filled, the
 * avatar is picked through a faked image-picker result, and the save is checked against both
 * Backend's stored user row and the copy kept in Paper. The helpers form one flow. loaded waits
 * for the form, choose ticks dialog rows and confirms them, pickAvatar answers the picker with a
 * PNG, and save fills name and number and taps save. Backend.answer makes uploads or category
 * loads fail or come back empty, so error paths and their toasts can be checked.
 */
package com.zenritro.digitalsolutions

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.Backend
import com.zenritro.digitalsolutions.customer.EditProfile
import com.zenritro.digitalsolutions.customer.fragments.FragmentAccount
import com.zenritro.digitalsolutions.freelancer.FreelancerEditProfile
import com.zenritro.digitalsolutions.freelancer.FreelancerHome
import com.zenritro.digitalsolutions.freelancer.fragments.FreelancerAccount
import com.zenritro.digitalsolutions.helpers.Common
import io.paperdb.Paper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File

class ProfileJobsTest : AppTest() {

    @Test
    fun customerEditsProfileWithNewAvatar() {
        // Index 3 is the customer home's account tab, where the edit button lives.
        val (uid, home) = signIn("Customer")
        tab(home, 3)
        fragmentView<FragmentAccount>(home).findViewById<View>(R.id.editProfileBtn).performClick()
        val edit = follow(home, EditProfile::class.java)
        // The editor must open prefilled with the name and number stored at sign-in.
        assertEquals("Sam Customer", text(edit, R.id.fullNameEditTxt))
        assertEquals("5550100", text(edit, R.id.numberEditTxt))

        // The avatar is picked before saving, so the save has a file to upload.
        val avatar = pickAvatar(edit)
        save(edit, "Sam Lee", "5550123")
        // A second tap before the answer: no loading dialog is left behind.
        edit.findViewById<View>(R.id.saveDetailsBtn).performClick()
        // Finishing marks a successful save. No dialog may still be showing, so the second tap
        // must not leave an extra loading dialog open.
        waitUntil { edit.isFinishing }
        assertEquals(emptyList<Dialog>(), ShadowDialog.getShownDialogs().filter { it.isShowing })

        assertEquals("Profile details edited successfully", lastToast())
        // Backend stores the sendimage part under its file name, so the uploaded bytes must equal
        // the PNG pickAvatar wrote.
        assertArrayEquals(avatar.readBytes(), Backend.upload(avatar.name))
        // The avatar stored is the URL upload_file answers, built from the host and the file name.
        val stored = listOf("Sam Lee", "5550123", "https://backend.example/upload/${avatar.name}")
        val user = Backend.user(uid)
        assertEquals(stored, listOf(user["full_name"], user["phone_number"], user["avatar"]))
        // Paper must hold the same three values, under the same keys as the user row.
        assertEquals(stored, listOf("full_name", "phone_number", "avatar").map { Paper.book().read<String>(it) })
    }

    @Test
    fun freelancerCompletesProfile() {
        val (uid, home) = signIn("Freelancer")
        tab(home, 1)
        fragmentView<FreelancerAccount>(home).findViewById<View>(R.id.completeProfileBtn).performClick()
        val edit = loaded(follow(home, FreelancerEditProfile::class.java))

        // Two category rows are ticked. Their sub-categories are fetched while
        // Common.loadingDialog shows, and the sub-category choice is only made once it has closed.
        choose(edit, R.id.categoryTxtView, 0, 4)
        waitUntil { !Common.loadingDialog!!.isShowing }
        choose(edit, R.id.subCategoryTxtView, 1)
        val avatar = pickAvatar(edit)
        save(edit, "Sam Lee", "5550123")
        waitUntil { edit.isFinishing }
        assertEquals(emptyList<Dialog>(), ShadowDialog.getShownDialogs().filter { it.isShowing })

        // Categories are stored as the checked names joined by ", ", matching the two ticked rows.
        val stored = listOf("Sam Lee", "5550123", "https://backend.example/upload/${avatar.name}",
            "Web Development, Video Editing", "Online Store")
        val keys = listOf("full_name", "phone_number", "avatar", "categories", "sub_categories")
        // The same five keys must match in the backend row and in Paper.
        assertEquals(stored, keys.map { Backend.user(uid)[it] })
        assertEquals(stored, keys.map { Paper.book().read<String>(it) })

        // Next time the profile is complete, and its choices come back checked.
        val next = launch(FreelancerHome::class.java)
        tab(next, 1)
        val account = fragmentView<FreelancerAccount>(next)
        // With categories saved, the profile counts as complete and the button is gone.
        assertEquals(View.GONE, account.findViewById<View>(R.id.completeProfileBtn).visibility)
        account.findViewById<View>(R.id.editProfileBtn).performClick()
        val again = loaded(follow(next, FreelancerEditProfile::class.java))
        assertEquals("Web Development, Video Editing", text(again, R.id.categoryTxtView))
        // Confirming the sub-category dialog with no new ticks must keep the stored choice, which
        // proves the earlier selection came back checked.
        choose(again, R.id.subCategoryTxtView)
        assertEquals("Online Store", text(again, R.id.subCategoryTxtView))
    }

    @Test
    fun refusedAvatarUploadIsAnError() {
        val (uid, _) = signIn("Customer")
        val edit = launch(EditProfile::class.java)
        pickAvatar(edit)
        // A null answer makes upload_file fail with a 500.
        Backend.answer("upload_file", null)
        save(edit, "Sam Lee", "5550123")
        // The error toast comes only after the failed upload, hence the wait.
        waitUntil { lastToast() == "Something went wrong, try again" }
        // The screen stays open. The stored name and the avatar are untouched, "default" being
        // what storeUser gives every new user.
        assertEquals(false, edit.isFinishing)
        assertEquals(listOf("Sam Customer", "default"), listOf("full_name", "avatar").map { Backend.user(uid)[it] })
        assertEquals("default", Paper.book().read<String>("avatar"))
    }

    @Test
    fun freelancerProfileOpensWhateverTheCategoriesAnswer() {
        signIn("Freelancer")
        Paper.book().write("categories", "Web Development, Graphic Design")
        Paper.book().write("sub_categories", "Logo Design")
        // Web Development answers no rows: Graphic Design's still come, with the stored one checked.
        Backend.answer("sub_categories_data_get?categoryId=1", "null")
        val edit = loaded(launch(FreelancerEditProfile::class.java))
        edit.findViewById<View>(R.id.subCategoryTxtView).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(listOf("Logo Design", "Social Media Posts"),
            (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() })
        // selectedSubCategories runs parallel to the dialog's rows, so true then false means only
        // the stored sub-category is checked.
        assertEquals(listOf(true, false), (edit as FreelancerEditProfile).selectedSubCategories!!.toList())

        // The categories fail, or answer none: the form still opens, and its dialogs can be cleared.
        Backend.answer("categories_data_get", null)
        loaded(launch(FreelancerEditProfile::class.java))
        assertEquals("Something went wrong, try again", lastToast())
        // A literal "null" body means no categories at all. Both dialogs must still open and clear
        // without a crash.
        Backend.answer("categories_data_get", "null")
        val empty = loaded(launch(FreelancerEditProfile::class.java))
        listOf(R.id.categoryTxtView, R.id.subCategoryTxtView).forEach { clearAll(empty, it) }
    }

    @Test
    fun saveChecksInOrder() {
        val (uid, _) = signIn("Customer")
        val edit = launch(EditProfile::class.java)
        // A one-word name is refused before the number is looked at.
        save(edit, "Sam", "5550123")
        assertEquals("Enter full name to continue", lastToast())
        // With the name accepted, a number that is not digits is refused next.
        save(edit, "Sam Lee", "call me")
        assertEquals("Enter valid phone number", lastToast())
        // No refused save may reach the backend.
        assertEquals("Sam Customer", Backend.user(uid)["full_name"])

        // A second signIn switches to a freelancer for the same two checks plus the two category
        // checks.
        signIn("Freelancer")
        val freelancerEdit = loaded(launch(FreelancerEditProfile::class.java))
        save(freelancerEdit, "Sam", "5550123")
        assertEquals("Enter full name to continue", lastToast())
        save(freelancerEdit, "Sam Lee", "call me")
        assertEquals("Enter valid phone number", lastToast())
        save(freelancerEdit, "Sam Lee", "5550123")
        assertEquals("Select categories to continue", lastToast())
        // One category ticked is enough to pass its check, leaving only the sub-category check to
        // fail.
        choose(freelancerEdit, R.id.categoryTxtView, 0)
        waitUntil { !Common.loadingDialog!!.isShowing }
        save(freelancerEdit, "Sam Lee", "5550123")
        assertEquals("Select sub categories to continue", lastToast())
    }

    private fun loaded(edit: Activity): Activity {
        // mainLayout turns visible once the form has loaded, even when the categories failed or
        // came back empty.
        waitUntil { edit.findViewById<View>(R.id.mainLayout).visibility == View.VISIBLE }
        return edit
    }

    /**
     * The form is filled and saved without any wait, so callers read validation toasts straight
     * after this returns.
     */
    private fun save(edit: Activity, name: String, number: String) {
        edit.findViewById<EditText>(R.id.fullNameEditTxt).setText(name)
        edit.findViewById<EditText>(R.id.numberEditTxt).setText(number)
        edit.findViewById<View>(R.id.saveDetailsBtn).performClick()
    }

    /** Taps [field], checks the dialog's [rows] and presses OK. */
    private fun choose(activity: Activity, field: Int, vararg rows: Int) {
        activity.findViewById<View>(field).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // clickOnItem toggles each listed row of the multi-choice dialog, and no rows means a
        // plain confirm.
        rows.forEach { shadowOf(dialog).clickOnItem(it) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the positive button's work before the caller looks at the
        // fields.
        shadowOf(activity.mainLooper).idle()
    }

    /** Taps the avatar, and the image picker hands back a PNG the test wrote into the app's cache. */
    private fun pickAvatar(edit: Activity): File {
        edit.findViewById<View>(R.id.editProfileBtn).performClick()
        // Consumes the picker intent, so its request code can be handed back through
        // receiveResult.
        val picker = shadowOf(edit).nextStartedActivityForResult
        val file = File(edit.cacheDir, "avatar.png")
        // An 8 by 8 bitmap is compressed as PNG, a lossless format, so the quality argument has no
        // effect.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        return file
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()
}
