/*
 * Checks where MainActivity sends the user after its splash wait. With no one signed in it goes to
 * Login, and a signed-in user goes to the home for the stored account type. A blocked user is
 * signed out to Login after a dialog. It also recreates both homes to check that recreation adds
 * no tab fragments and leaves exactly one shown. started() bundles the launch, the 1500 ms idle
 * and the wait for MainActivity's next intent.
 */
package com.zenritro.digitalsolutions

import android.widget.TextView
import backend.Backend
import com.google.firebase.auth.FirebaseAuth
import com.zenritro.digitalsolutions.customer.Home
import com.zenritro.digitalsolutions.freelancer.FreelancerHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class StartTest : AppTest() {

    @Test
    fun nobodySignedInShowsLogin() {
        val main = launch(MainActivity::class.java)
        idleFor(1500)
        follow(main, Login::class.java)
    }

    @Test
    fun signedInOpensHomeByStoredAccountType() {
        // Each signIn replaces the previous user, so the second launch must pick the freelancer
        // home.
        signIn("Customer")
        follow(started(), Home::class.java)
        signIn("Freelancer")
        follow(started(), FreelancerHome::class.java)
    }

    @Test
    fun blockedAccountIsSignedOutToLogin() {
        // blockUser sets the stored row's blocked flag to "true". signIn's first value is the user
        // id.
        Backend.blockUser(signIn("Customer").first)
        val main = started()
        assertEquals(BLOCKED, ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // The Firebase session must already be cleared, before Login is followed.
        assertNull(FirebaseAuth.getInstance().uid)
        follow(main, Login::class.java)
    }

    @Test
    fun homesKeepOneFragmentPerTabWhenRecreated() {
        for (type in listOf(Home::class.java, FreelancerHome::class.java)) {
            signIn(if (type == Home::class.java) "Customer" else "Freelancer")
            // setup drives the activity through create, start and resume, so its tab fragments
            // exist before counting.
            val home = Robolectric.buildActivity(type).setup()
            fun tabs() = home.get().supportFragmentManager.fragments.filter { it.id == R.id.mainContainer }
            val count = tabs().size
            tab(home.get(), 1)
            home.recreate()
            // Recreation must restore the tab fragments, not add new ones on top.
            assertEquals(count, tabs().size)
            tab(home.get(), 1)
            // After a tab switch on the recreated home, exactly one tab fragment is shown.
            assertEquals(1, tabs().count { !it.isHidden })
        }
    }

    /** MainActivity, once it has started the next screen. */
    private fun started(): MainActivity {
        val main = launch(MainActivity::class.java)
        idleFor(1500)
        // MainActivity starts its next screen only after the backend check, so this waits beyond
        // the fixed idle.
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        return main
    }
}
