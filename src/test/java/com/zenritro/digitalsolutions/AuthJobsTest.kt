/*
 * Drives the sign-in and sign-up screens end to end against the backend replacement. Tests fill
 * the real form fields, tap the buttons and wait for the toast, dialog or started activity each
 * outcome produces, then read the backend's user record or the local Paper book to check what was
 * stored. Backend.answer replaces one endpoint's reply for the calls that follow and heal restores
 * it: a text answer is returned as the body, while null makes the request fail. The form checks
 * are walked in their order by walk over formSteps, each tap expected to stop at exactly one
 * toast.
 */
package com.zenritro.digitalsolutions

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.google.firebase.auth.FirebaseAuth
import com.zenritro.digitalsolutions.customer.Home
import com.zenritro.digitalsolutions.freelancer.FreelancerHome
import com.zenritro.digitalsolutions.freelancer.FreelancerRegister
import com.zenritro.digitalsolutions.helpers.Common
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Sign in, password reset, customer and freelancer sign-up. */
class AuthJobsTest : AppTest() {

    @Test
    fun signInOpensHomeWithProfileStored() {
        val (uid, _) = signIn("Freelancer", "Sam Lee")
        assertEquals(listOf("Sam Lee", "Freelancer", "5550100"),
            listOf("full_name", "account_type", "phone_number").map { Paper.book().read<String>(it) })
        // The locally stored notification_id must equal the one the backend's record holds for the
        // user.
        assertEquals(Backend.user(uid)!!["notification_id"], Paper.book().read<String>("notification_id"))
    }

    @Test
    fun signInRulesAndBlockedAccount() {
        val (email, uid) = account()
        val login = launch(Login::class.java)
        val loginBtn = login.findViewById<View>(R.id.loginBtn)
        loginBtn.performClick()
        // Checks run in order: an empty email stops the attempt before the password is looked at.
        assertEquals("Enter email to continue", lastToast())
        type(login, R.id.emailEditTxt, email)
        loginBtn.performClick()
        assertEquals("Enter password to continue", lastToast())
        type(login, R.id.passwordEditTxt, "wrong99")
        loginBtn.performClick()
        // The toast repeats the sign-in error's message word for word.
        waitUntil { lastToast() == "The password is invalid or the user does not have a password." }

        // With the right password the blocked account is refused after the credentials pass: the
        // dialog shows, the user is signed out again and no screen opens.
        Backend.blockUser(uid)
        type(login, R.id.passwordEditTxt, PASSWORD)
        loginBtn.performClick()
        waitUntil { dialogText(android.R.id.message) == BLOCKED }
        assertNull(FirebaseAuth.getInstance().uid)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun passwordResetNeedsEmailThenShowsDialog() {
        val login = launch(Login::class.java)
        login.findViewById<View>(R.id.btnForgotPassword).performClick()
        assertEquals("Enter your registered email to get password change link", lastToast())
        type(login, R.id.emailEditTxt, account().first)
        login.findViewById<View>(R.id.btnForgotPassword).performClick()
        // Only once an email is typed does the button send the reset mail; success is shown as a
        // dialog title, not a toast.
        waitUntil { dialogText(androidx.appcompat.R.id.alertTitle) == "Password reset email sent" }
    }

    @Test
    fun customerSignsUpFromLogin() {
        val login = launch(Login::class.java)
        login.findViewById<View>(R.id.signUpBtn).performClick()
        val register = follow(login, Register::class.java)
        // The form fetches its terms link from the backend; the links are only checked once it has
        // arrived.
        waitUntil { register.termsLink != "" }
        assertLinksOpen(register)

        fill(register, "Ann Lee", "ann@example.com", "5550123")
        register.findViewById<View>(R.id.signUpBtn).performClick()
        // peek leaves the intent in place for follow to consume.
        waitUntil { shadowOf(register).peekNextStartedActivity() != null }
        follow(register, Home::class.java)
        val user = Backend.user(FirebaseAuth.getInstance().uid!!)!!
        assertEquals(listOf("Ann Lee", "ann@example.com", "5550123", "Customer"),
            listOf("full_name", "email", "phone_number", "account_type").map { user[it] })
        assertEquals("Customer", Paper.book().read<String>("account_type"))
    }

    @Test
    fun registerChecksFormInOrder() {
        val register = launch(Register::class.java)
        // formSteps ends with the checkbox ticked, the mobile number is the last check, and the
        // email used belongs to an existing account.
        walk(register, formSteps(register, account().first) +
                ("Enter a valid mobile number" to { type(register, R.id.numberEditTxt, "5550123") }))
        register.findViewById<View>(R.id.signUpBtn).performClick()
        // Every local check passes, so the failure now comes from sign-in rejecting the taken
        // address.
        waitUntil { lastToast() == "The email address is already in use by another account." }
    }

    @Test
    fun freelancerSignsUpWithCategoriesAndSubCategories() {
        val login = launch(Login::class.java)
        login.findViewById<View>(R.id.signUpBtn).performClick()
        val register = follow(login, Register::class.java)
        register.findViewById<View>(R.id.freelancerSignUpBtn).performClick()
        val freelancerRegister = follow(register, FreelancerRegister::class.java)
        waitUntil { formShown(freelancerRegister) && freelancerRegister.termsLink != "" }
        assertLinksOpen(freelancerRegister)

        // Dialog positions: 0 is Web Development and 4 is Video Editing; their names are saved
        // joined by a comma and a space.
        pick(freelancerRegister, R.id.categoryTxtView, 0, 4)
        // Position 1 of the sub category dialog is Online Store, one of Web Development's rows.
        pick(freelancerRegister, R.id.subCategoryTxtView, 1)
        fill(freelancerRegister, "Fay Lee", "fay@example.com", "5550124")
        freelancerRegister.findViewById<View>(R.id.signUpBtn).performClick()
        waitUntil { shadowOf(freelancerRegister).peekNextStartedActivity() != null }
        follow(freelancerRegister, FreelancerHome::class.java)
        val user = Backend.user(FirebaseAuth.getInstance().uid!!)!!
        assertEquals(listOf("Fay Lee", "Freelancer", "Web Development, Video Editing", "Online Store"),
            listOf("full_name", "account_type", "categories", "sub_categories").map { user[it] })
        // The chosen sub categories are also kept locally after sign-up.
        assertEquals("Online Store", Paper.book().read<String>("sub_categories"))
    }

    @Test
    fun freelancerRegisterChecksFormInOrder() {
        val form = launch(FreelancerRegister::class.java)
        waitUntil { formShown(form) }
        // Each toast is from the tap before its edit: with only Video Editing chosen the form goes
        // straight to the phone check, then adding Web Development makes a sub category required.
        walk(form, formSteps(form, "fay@example.com") + listOf(
            "Select categories to continue" to { pick(form, R.id.categoryTxtView, 4) },
            // No chosen category has sub-categories: the phone is next.
            "Enter a valid mobile number" to { pick(form, R.id.categoryTxtView, 0) },
            "Select sub categories to continue" to { pick(form, R.id.subCategoryTxtView, 0) },
            "Enter a valid mobile number" to {}))
    }

    @Test
    fun accountWithoutServerRecordIsNotLeftLoading() {
        val email = "ann.${System.nanoTime()}@example.com"
        // A sign-in account with no backend record, made and then signed out directly.
        val created = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, PASSWORD)
        waitUntil { created.isComplete }
        FirebaseAuth.getInstance().signOut()
        val login = launch(Login::class.java)
        type(login, R.id.emailEditTxt, email)
        type(login, R.id.passwordEditTxt, PASSWORD)
        login.findViewById<View>(R.id.loginBtn).performClick()
        waitUntil { lastToast() == "Something went wrong, try again" }
        // The loading dialog shown for the attempt must be dismissed on this failure.
        assertEquals(false, Common.loadingDialog!!.isShowing)

        // Still signed in, the next start finds no record either and goes to sign-in.
        val main = launch(MainActivity::class.java)
        // Advances the clock 1.5 s so work MainActivity posts with a delay can run before waiting
        // for the screen it opens.
        idleFor(1500)
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        follow(main, Login::class.java)
        // Sending the user to sign-in also signs the account out.
        assertNull(FirebaseAuth.getInstance().uid)
    }

    @Test
    fun signUpsThatFailAtTheStoreCanBeRepeated() {
        val register = launch(Register::class.java)
        fill(register, "Ann Lee", "ann.${System.nanoTime()}@example.com", "5550123")
        // The text null is a reply the store step cannot use, so the sign-up reports failure and
        // can be tapped again.
        Backend.answer("register_user_data_store", "null")
        register.findViewById<View>(R.id.signUpBtn).performClick()
        waitUntil { lastToast() == "Something went wrong, try again" }
        assertEquals(false, Common.loadingDialog!!.isShowing)
        Backend.heal("register_user_data_store")
        // Same form, same address: the failed first attempt must not keep this second tap from
        // reaching Home.
        register.findViewById<View>(R.id.signUpBtn).performClick()
        waitUntil { shadowOf(register).peekNextStartedActivity() != null }
        follow(register, Home::class.java)

        // A freelancer whose only category has no sub categories, the store failing once.
        val form = launch(FreelancerRegister::class.java)
        waitUntil { formShown(form) }
        pick(form, R.id.categoryTxtView, 4)
        fill(form, "Fay Lee", "fay.${System.nanoTime()}@example.com", "5550124")
        // Here null makes the store request fail outright rather than answer.
        Backend.answer("freelancer_register_user_data_store", null)
        // The same toast already showed for the customer; without the reset, waitUntil would pass
        // at once on that old toast.
        ShadowToast.reset()
        form.findViewById<View>(R.id.signUpBtn).performClick()
        waitUntil { lastToast() == "Something went wrong, try again" }
        assertEquals(false, Common.loadingDialog!!.isShowing)
        Backend.heal("freelancer_register_user_data_store")
        form.findViewById<View>(R.id.signUpBtn).performClick()
        waitUntil { shadowOf(form).peekNextStartedActivity() != null }
        follow(form, FreelancerHome::class.java)
        // With no sub categories the record stores the text none.
        assertEquals(listOf("Video Editing", "none"),
            listOf("categories", "sub_categories").map { Backend.user(FirebaseAuth.getInstance().uid!!)!![it] })
    }

    @Test
    fun categoryDialogsFollowMissingAnswers() {
        // No categories at all: the form shows, and clearing its empty dialog is harmless.
        Backend.answer("categories_data_get", "null")
        // The form loads its categories when launched, so each case sets the answer before
        // shownForm starts a fresh form.
        clearAll(shownForm(), R.id.categoryTxtView)
        Backend.heal("categories_data_get")

        // Web Development answers no rows: Graphic Design's are still fetched, and with Web
        // Development alone the empty dialog can be cleared.
        Backend.answer("sub_categories_data_get?categoryId=1", "null")
        val both = shownForm()
        pick(both, R.id.categoryTxtView, 0, 2)
        // Both categories are chosen, but only Graphic Design's rows come back.
        assertEquals(listOf("Logo Design", "Social Media Posts"), subCategories(both))
        val alone = shownForm()
        pick(alone, R.id.categoryTxtView, 0)
        clearAll(alone, R.id.subCategoryTxtView)
        Backend.heal("sub_categories_data_get?categoryId=1")

        // Graphic Design has no rows, then fails after Web Development's rows came: the dialog lists those.
        Backend.answer("sub_categories_data_get?categoryId=3", "[]")
        val form = shownForm()
        pick(form, R.id.categoryTxtView, 2)
        // The answer changes between the two picks, so the second pick's fetch for Graphic Design
        // meets the failure.
        Backend.answer("sub_categories_data_get?categoryId=3", null)
        pick(form, R.id.categoryTxtView, 0)
        assertEquals(listOf("Landing Page", "Online Store"), subCategories(form))
    }

    /** A Customer account known to sign-in and the backend, signed out; its email and uid. */
    private fun account(): Pair<String, String> {
        val email = "ann.${System.nanoTime()}@example.com"
        val auth = FirebaseAuth.getInstance()
        val created = auth.createUserWithEmailAndPassword(email, PASSWORD)
        waitUntil { created.isComplete }
        val uid = auth.uid!!
        Backend.createUser(uid, "Ann Lee", email, "5550100", "Customer")
        // Signed out at the end, so callers start from Login with nobody signed in.
        auth.signOut()
        return email to uid
    }

    private fun type(activity: Activity, id: Int, text: String) =
        activity.findViewById<EditText>(id).setText(text)

    private fun fill(activity: Activity, name: String, email: String, number: String) {
        type(activity, R.id.fullNameEditTxt, name)
        type(activity, R.id.emailEditTxt, email)
        type(activity, R.id.passwordEditTxt, PASSWORD)
        type(activity, R.id.confirmPasswordEditTxt, PASSWORD)
        type(activity, R.id.numberEditTxt, number)
        // Every field valid and the terms accepted; categories are left to the caller.
        activity.findViewById<CheckBox>(R.id.checkbox).isChecked = true
    }

    /** The checks both sign-up forms share, each toast with the edit that passes it. */
    private fun formSteps(activity: Activity, email: String) = listOf<Pair<String, () -> Unit>>(
        "Enter full name to continue" to { type(activity, R.id.fullNameEditTxt, "Ann") },
        "Enter full name to continue" to {
            // A single name still fails the full name check, so the next tap repeats that toast.
            type(activity, R.id.fullNameEditTxt, "Ann Lee")
            type(activity, R.id.emailEditTxt, "ann@")
        },
        "Enter valid email to continue" to {
            type(activity, R.id.emailEditTxt, email)
            // Five characters, one short of the password rule.
            type(activity, R.id.passwordEditTxt, "12345")
        },
        "Enter at least 6-Digit password" to {
            type(activity, R.id.passwordEditTxt, PASSWORD)
            // Differs from PASSWORD by its last character, so only the match check fails.
            type(activity, R.id.confirmPasswordEditTxt, "secret12")
        },
        "Confirm password should match your password" to { type(activity, R.id.confirmPasswordEditTxt, PASSWORD) },
        "Agree to terms & conditions and privacy policy" to {
            activity.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        })

    /** Taps sign-up once a step, expecting the step's toast, then makes the step's edit. */
    private fun walk(activity: Activity, steps: List<Pair<String, () -> Unit>>) {
        val signUp = activity.findViewById<View>(R.id.signUpBtn)
        // map runs the steps in order, so each tap sees the edits of all earlier steps; comparing
        // whole lists reports every toast at once on a mismatch.
        assertEquals(steps.map { it.first }, steps.map { (_, edit) ->
            signUp.performClick()
            // The toast is read before edit runs, pairing each toast with the tap that raised it.
            lastToast().also { edit() }
        })
    }

    private fun formShown(activity: Activity) =
        activity.findViewById<View>(R.id.mainLayout).visibility == View.VISIBLE

    /** Ticks [items] in the dialog [field] opens, confirms it and waits for what it loads. */
    private fun pick(activity: Activity, field: Int, vararg items: Int) {
        activity.findViewById<View>(field).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Each index is a row position in the dialog, clicked in the order given.
        items.forEach { shadowOf(dialog).clickOnItem(it) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Also passes when no loading dialog was ever made.
        waitUntil { Common.loadingDialog?.isShowing != true }
    }

    /** The Privacy Policy and Terms links of the form's checkBoxTxtView open the backend's links. */
    private fun assertLinksOpen(activity: Activity) {
        val view = activity.findViewById<TextView>(R.id.checkBoxTxtView)
        val opened = listOf("Privacy Policy", "Terms & Conditions").map { label ->
            val start = view.text.indexOf(label)
            (view.text as Spanned).getSpans(start, start + label.length, ClickableSpan::class.java)[0].onClick(view)
            // Each tap starts a view intent whose data is the link opened, collected in label
            // order.
            shadowOf(activity).nextStartedActivity.dataString
        }
        assertEquals(listOf("https://backend.example/page/privacy", "https://backend.example/page/terms"), opened)
    }

    private fun shownForm() = launch(FreelancerRegister::class.java).also { waitUntil { formShown(it) } }

    /** The rows the sub category dialog shows, which is then cancelled. */
    private fun subCategories(activity: Activity): List<String> {
        activity.findViewById<View>(R.id.subCategoryTxtView).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val list = dialog.listView
        // Rows are rebuilt through the dialog list's adapter, reading the standard text1 view of
        // each.
        return (0 until list.adapter.count)
            .map { list.adapter.getView(it, null, list).findViewById<TextView>(android.R.id.text1).text.toString() }
            .also { dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() }
    }

    /**
     * Null when no dialog is shown or it has no view with that id.
     */
    private fun dialogText(id: Int): String? =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(id)?.text?.toString()
}

const val BLOCKED = "Your account is blocked. You can't login into this account, for more info contact us"
