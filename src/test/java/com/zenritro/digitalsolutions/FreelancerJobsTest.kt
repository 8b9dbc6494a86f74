/*
 * Drives the freelancer's screens against the in-memory Backend. Each test signs in, seeds orders
 * through Backend's static methods, then launches FreelancerHome or FreelancerOpenOrder. It then
 * reads views, taps buttons and checks which activity each tap starts. Any check that depends on a
 * backend answer goes through waitUntil rather than being asserted at once. Backend.answer makes a
 * chosen call fail and Backend.heal restores it, which is how the failure paths are reached.
 * linkOf and rows turn started intents and list rows into plain strings, so one assertEquals
 * covers a whole screen state.
 */
package com.zenritro.digitalsolutions

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.Backend
import com.google.firebase.auth.FirebaseAuth
import com.zenritro.digitalsolutions.customer.Home
import com.zenritro.digitalsolutions.freelancer.FreelancerEditProfile
import com.zenritro.digitalsolutions.freelancer.FreelancerHome
import com.zenritro.digitalsolutions.freelancer.FreelancerOpenOrder
import com.zenritro.digitalsolutions.freelancer.fragments.FreelancerAccount
import com.zenritro.digitalsolutions.freelancer.fragments.FreelancerOrderDetails
import com.zenritro.digitalsolutions.freelancer.fragments.FreelancerOrders
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The exact text the about-us dialog must show. It is compared whole against the dialog's message,
 * so any change to the app's wording has to be made here too.
 */
private const val ABOUT_US = "Digital Solutions connects customers with freelancers for web, design and video work."

class FreelancerJobsTest : AppTest() {

    @Test
    fun homeSwitchesTabsAndRecordsTheOpen() {
        // Each app_open_data_store call stores one row, so a size of exactly 1 means the home
        // recorded its open once, not zero times or twice.
        val (uid, home) = signIn("Freelancer")
        waitUntil { Backend.appOpens(uid).size == 1 }
        val manager = (home as FragmentActivity).supportFragmentManager
        // Both tab fragments must already exist, because first throws if either is missing. Tabs
        // switch by hiding and showing them, not by replacing them.
        val orders = manager.fragments.first { it is FreelancerOrders }
        val account = manager.fragments.first { it is FreelancerAccount }
        assertTrue(!orders.isHidden && account.isHidden)
        // Index 1 is the account tab and index 0 the orders tab, as the hidden-state checks on
        // each side show.
        tab(home, 1)
        assertTrue(orders.isHidden && !account.isHidden)
        tab(home, 0)
        assertTrue(!orders.isHidden && account.isHidden)
    }

    @Test
    fun ordersByChipContactLinksAndOpen() {
        val (uid, _) = signIn("Freelancer")
        // Backend.insert numbers each order one past the largest id in the orders table, so the
        // test keeps the returned ids instead of assuming them.
        val web = Backend.createOrder("customer-1", uid, "1", "2", "300", "150", "250", "", "2024-03-01", "2024-03-20", "Pending")
        // An empty sub-category id makes joined() fill sub_categories_name with "". rows() then
        // expects no " / " part for this order.
        val video = Backend.createOrder("customer-2", uid, "5", "", "120", "0", "100", "", "2024-03-05", "2024-03-10", "Pending")
        val logo = Backend.createOrder("customer-1", uid, "3", "3", "80", "80", "60", "", "2024-02-01", "2024-02-05", "Completed")
        // This order belongs to another freelancer. freelancer_orders_data_get filters on
        // freelancer_user_id, so it must never appear in this list.
        Backend.createOrder("customer-1", "another-freelancer", "5", "", "50", "0", "40", "", "2024-03-01", "2024-03-02", "Pending")
        val home = launch(FreelancerHome::class.java)
        val view = fragmentView<FreelancerOrders>(home)
        val list = view.findViewById<ListView>(R.id.ordersGridView)

        // Pending is the chip shown first, so only the two pending orders are listed. The expected
        // order puts the later-created one first, so the list is not in id order.
        waitUntil { rows(list) == listOf("$video Video Editing", "$web Web Development / Online Store") }
        view.findViewById<View>(R.id.completedChipBtn).performClick()
        waitUntil { rows(list) == listOf("$logo Graphic Design / Logo Design") }
        view.findViewById<View>(R.id.cancelledChipBtn).performClick()
        // None of this freelancer's orders is Cancelled, so the empty layout must replace the
        // list.
        waitUntil { view.findViewById<View>(R.id.noOrdersLayout).visibility == View.VISIBLE }
        assertEquals(View.GONE, list.visibility)

        // These two links come from the links table through links_data_get, which is why linkOf
        // has to retry until it has answered.
        assertEquals("https://wa.me/15550100001", linkOf(home, view.findViewById(R.id.whatsappBtn)))
        assertEquals("https://t.me/digitalsolutions_freelancers", linkOf(home, view.findViewById(R.id.telegramBtn)))

        // Going back to Pending brings the list back before the re-tap and the pull below are
        // tried.
        view.findViewById<View>(R.id.pendingChipBtn).performClick()
        waitUntil { list.visibility == View.VISIBLE }
        // The checked chip stays checked when tapped again, so a pull still fetches its orders.
        view.findViewById<View>(R.id.pendingChipBtn).performClick()
        waitUntil { list.visibility == View.VISIBLE }
        pullToRefresh(view.findViewById(R.id.refreshLayout))
        waitUntil { list.visibility == View.VISIBLE }
        // Position 1 is the web order, the second row in the pending order checked above.
        list.performItemClick(null, 1, 0)
        // peekNextStartedActivity leaves the intent queued, unlike nextStartedActivity, so follow
        // can still take it next.
        val opened = shadowOf(home).peekNextStartedActivity()
        // The opened screen gets the order id and the order's user_id, which is the customer's id,
        // not the freelancer's.
        assertEquals(listOf(web, "customer-1"), listOf(opened.getStringExtra("orderId"), opened.getStringExtra("userId")))
        follow(home, FreelancerOpenOrder::class.java)
    }

    @Test
    fun accountShowsProfileCountsLinksAndActions() {
        val (uid, _) = signIn("Freelancer")
        // Two Pending, one Completed and one Cancelled give expected counts of 2, 1 and 1.
        for (status in listOf("Pending", "Pending", "Completed", "Cancelled"))
            Backend.createOrder("customer-1", uid, "5", "", "100", "0", "80", "", "2024-03-01", "2024-03-02", status)
        val home = launch(FreelancerHome::class.java)
        tab(home, 1)
        val view = fragmentView<FreelancerAccount>(home)
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()

        // Only the pending count is waited on. The other counts and the profile fields are read
        // straight after it.
        waitUntil { text(R.id.ordersPendingCountTxtView) == "2" }
        // The email is read back from the stored user row, so the test does not depend on what
        // signIn writes.
        assertEquals(listOf("Sam Freelancer", Backend.user(uid)["email"], "1", "1"),
            listOf(R.id.fullNameTxtView, R.id.emailTxtView, R.id.ordersCompletedCountTxtView, R.id.ordersCancelledConutTxtView).map(::text))
        assertEquals("https://backend.example/page/privacy", linkOf(home, view.findViewById(R.id.privacyBtn)))
        assertEquals("https://backend.example/page/terms", linkOf(home, view.findViewById(R.id.termsBtn)))
        assertEquals("https://backend.example/page/contact", linkOf(home, view.findViewById(R.id.contactUsBtn)))
        // About us opens a dialog instead of a link, so the latest shown dialog is read.
        view.findViewById<View>(R.id.aboutUsBtn).performClick()
        assertEquals(ABOUT_US, dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())

        val completeProfile = view.findViewById<View>(R.id.completeProfileBtn)
        // Right after signIn the profile is incomplete, so the button shows. ProfileJobsTest
        // checks that it is gone once categories are saved.
        assertEquals(View.VISIBLE, completeProfile.visibility)
        completeProfile.performClick()
        assertEquals(FreelancerEditProfile::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // Switching asks for confirmation first. After confirm, the stored account type flips and
        // this home finishes.
        view.findViewById<View>(R.id.switchProfileBtn).performClick()
        confirm()
        assertEquals("Customer", Paper.book().read<String>("account_type"))
        assertTrue(home.isFinishing)
        val main = follow(home, MainActivity::class.java)
        // Lets MainActivity's splash delay pass, the same wait StartTest uses, before its next
        // screen is expected.
        idleFor(1500)
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        follow(main, Home::class.java)

        // A fresh FreelancerHome is needed for the logout path because the first one is finishing.
        val again = launch(FreelancerHome::class.java)
        tab(again, 1)
        fragmentView<FreelancerAccount>(again).findViewById<View>(R.id.logoutBtn).performClick()
        confirm()
        follow(again, Login::class.java)
        // Logging out must clear both the Firebase session and the profile stored in Paper.
        assertNull(FirebaseAuth.getInstance().uid)
        assertNull(Paper.book().read<String>("full_name"))
    }

    @Test
    fun failedLoadsCanBeRefreshed() {
        val (uid, home) = signIn("Freelancer")
        tab(home, 1)
        val account = fragmentView<FreelancerAccount>(home).findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        // A null body makes Backend answer 500 for this call until heal or reset. The pull must
        // still end its refresh indicator.
        Backend.answer("freelancer_orders_data_get", null)
        pullToRefresh(account)
        waitUntil { !account.isRefreshing }

        val orderId = Backend.createOrder("customer-1", uid, "5", "", "120", "0", "100", "", "2024-03-05", "2024-03-10", "Pending")
        // The by-id fetch fails before the order screen even opens.
        Backend.answer("user_orders_data_get_by_id", null)
        val open = launch(FreelancerOpenOrder::class.java, Intent(home, FreelancerOpenOrder::class.java)
            .putExtra("orderId", orderId).putExtra("userId", "customer-1"))
        val details = fragmentView<FreelancerOrderDetails>(open)
        val layout = details.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        // Even after the failed load, the refresh layout must become visible, or no pull could
        // retry.
        waitUntil { layout.visibility == View.VISIBLE }
        Backend.heal("user_orders_data_get_by_id")
        pullToRefresh(layout)
        // After heal, the same pull must fill in the order id and stop refreshing.
        waitUntil { details.findViewById<TextView>(R.id.orderIdTxtView).text.toString() == orderId && !layout.isRefreshing }
    }

    /**
     * Throws ClassCastException if the latest dialog is not an AppCompat AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Taps [button] until the links have come (before, it only toasts) and gives the link it opened. */
    private fun linkOf(home: Activity, button: View): String {
        // nextStartedActivity consumes each intent. A tap that only toasts leaves null and the
        // loop taps again, so the first intent found is the link.
        var opened: Intent? = null
        waitUntil {
            button.performClick()
            opened = shadowOf(home).nextStartedActivity
            opened != null
        }
        // A link must be opened as a VIEW intent whose data is the URL returned.
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        return opened!!.dataString!!
    }

    /** The list's rows as "id category" or "id category / sub-category". */
    private fun rows(list: ListView): List<String> {
        // A hidden list counts as having no rows, so a wait comparing against expected rows keeps
        // going while the list is hidden.
        if (list.visibility != View.VISIBLE) return emptyList()
        return (0 until list.adapter.count).map {
            // getView with a null convertView builds a fresh row for each adapter position,
            // whatever the ListView has laid out.
            val row = list.adapter.getView(it, null, list)
            fun text(id: Int) = row.findViewById<TextView>(id)
            // The sub-category joins the text only when its view is visible, which is how orders
            // without a sub-category are told apart.
            val sub = text(R.id.subCategoryTxtView)
            "${text(R.id.orderIdTxtView).text} ${text(R.id.categoryTextView).text}" +
                if (sub.visibility == View.VISIBLE) " / ${sub.text}" else ""
        }
    }
}
