/*
 * Base for the app's Robolectric tests: it starts the backend replacement once per class, wipes
 * backend, sign-in, local storage and the shared loading dialog before every test, and offers
 * helpers that drive screens as a user would. Asynchronous work is awaited with waitUntil, which
 * keeps idling the main looper, where RetrofitBuilder posts the app's Retrofit callbacks. signIn
 * and signInAgain go through Login's real form, and follow turns the intent an activity started
 * into the next launched activity.
 */
package com.zenritro.digitalsolutions

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.Backend
import com.google.firebase.auth.FirebaseAuth
import com.zenritro.digitalsolutions.customer.Home
import com.zenritro.digitalsolutions.freelancer.FreelancerHome
import com.zenritro.digitalsolutions.helpers.Common
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Runs the app under Robolectric against the backend replacement, with nobody signed in. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            Backend.start()
        }
    }

    @Before
    fun cleanState() {
        Backend.reset()
        FirebaseAuth.getInstance().signOut()
        // Cleared so a test reading Common.loadingDialog sees only the dialog its own screens
        // made, not one left by an earlier test.
        Common.loadingDialog = null
        Paper.init(RuntimeEnvironment.getApplication())
        // Deleting the book drops the profile a previous sign-in stored, which the sign-in tests
        // read back.
        Paper.book().destroy()
        // Granted up front, so screens that post notifications run as if the user had allowed
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Idles the main looper until [done] holds, giving the backend's replies time to come. */
    fun waitUntil(done: () -> Boolean) {
        // A 15 s budget; each round runs what is queued on the main looper, then sleeps 10 ms so
        // background network threads can reply.
        val end = System.currentTimeMillis() + 15000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Moves the main looper's clock forward, running tasks posted with a delay up to that point.
     */
    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** The next activity [from] started, launched in turn; fails when it is not a [type]. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        // nextStartedActivity also removes the intent, so each started activity can be followed
        // only once.
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started")
        if (intent.component?.className != type.name) fail("started ${intent.component?.className}")
        return launch(type, intent)
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /**
     * Makes an account of [accountType] ("Customer" or "Freelancer") known to sign-in and the
     * backend, then signs it in through Login as a user does; returns its uid with the screen
     * Login opened.
     */
    fun signIn(accountType: String, name: String = "Sam $accountType"): Pair<String, Activity> {
        // A nanosecond stamp makes each address new, so sign-up never meets an account from an
        // earlier test; spaces in the name become dots and letters go lower case.
        val email = "${name.replace(" ", ".").lowercase()}.${System.nanoTime()}@example.com"
        val auth = FirebaseAuth.getInstance()
        val created = auth.createUserWithEmailAndPassword(email, PASSWORD)
        waitUntil { created.isComplete }
        // Creating the user also signs it in, which is why uid is set here.
        val uid = auth.uid!!
        Backend.createUser(uid, name, email, "5550100", accountType)
        val login = signInAgain(uid)
        val home = if (accountType == "Freelancer") FreelancerHome::class.java else Home::class.java
        return uid to follow(login, home)
    }

    /** Signs the account [uid] in again through Login, as a user on another device would. */
    fun signInAgain(uid: String): Login {
        FirebaseAuth.getInstance().signOut()
        val login = launch(Login::class.java)
        login.findViewById<EditText>(R.id.emailEditTxt).setText(Backend.user(uid)["email"])
        login.findViewById<EditText>(R.id.passwordEditTxt).setText(PASSWORD)
        login.findViewById<View>(R.id.loginBtn).performClick()
        // Login finishes once sign-in succeeds; the home screen it started is left for follow to
        // launch.
        waitUntil { login.isFinishing }
        assertEquals(uid, FirebaseAuth.getInstance().uid)
        return login
    }

    /** Taps item [index] of the home screen's bottom bar. */
    fun tab(home: Activity, index: Int) {
        home.findViewById<ViewGroup>(R.id.bottomBar).getChildAt(index).performClick()
        shadowOf(home.mainLooper).idle()
    }

    inline fun <reified T : Fragment> fragmentView(home: Activity): View =
        (home as FragmentActivity).supportFragmentManager.fragments.first { it is T }.requireView()

    /** Taps the positive button of the dialog on screen. */
    fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps [field] and presses Clear All in the dialog it opens. */
    fun clearAll(activity: Activity, field: Int) {
        activity.findViewById<View>(field).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What a user's pull ends in: the spinner shown and the layout's refresh listener. */
    fun pullToRefresh(layout: SwipeRefreshLayout) {
        layout.isRefreshing = true
        // SwipeRefreshLayout exposes no getter for its listener, so the private field mListener is
        // read by reflection.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }
}

/**
 * Nine characters, enough for the six-character rule the sign-up forms check.
 */
const val PASSWORD = "secret123"
