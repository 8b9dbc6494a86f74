package com.zenritro.digitalsolutions

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.Backend
import com.google.firebase.auth.FirebaseAuth
import com.zenritro.digitalsolutions.customer.Home
import com.zenritro.digitalsolutions.customer.OrderDetails
import com.zenritro.digitalsolutions.customer.fragments.FragmentAccount
import com.zenritro.digitalsolutions.customer.fragments.FragmentOrderDetails
import com.zenritro.digitalsolutions.customer.fragments.FragmentOrders
import com.zenritro.digitalsolutions.customer.fragments.FragmentRequests
import com.zenritro.digitalsolutions.freelancer.FreelancerHome
import com.zenritro.digitalsolutions.freelancer.FreelancerOpenOrder
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/** Customer requests, orders, order details and account. */
class CustomerOrdersJobsTest : AppTest() {

    private val none = emptyList<String>()
    private val today = SimpleDateFormat("EEE, d MMM, yy").format(Date())

    @Test
    fun requestsShowUnderPendingAfterPullToRefresh() {
        val (uid, home) = signIn("Customer")
        tab(home, 1)
        val page = home.fragment<FragmentRequests>().requireView()
        assertEquals(none, requests(page))
        Backend.createRequest(uid, "1", "1", "Pending")
        Backend.createRequest(uid, "5", "", "Pending")
        Backend.createRequest(uid, "3", "4", "Completed")
        pullToRefresh(page.findViewById(R.id.refreshLayout))
        assertEquals(
            listOf("2 / Video Editing / Pending / $today", "1 / Web Development / Landing Page / Pending / $today"),
            requests(page)
        )
    }

    @Test
    fun ordersShowUnderPendingAndATapOpensOrderDetails() {
        val (uid, home) = signIn("Customer")
        tab(home, 2)
        val page = home.fragment<FragmentOrders>().requireView()
        assertEquals(none, orders(page))
        Backend.createOrder(uid, "f1", "3", "3", "150", "50", "100", "Logo", "2024-05-01", "2024-05-10", "Pending")
        Backend.createOrder(uid, "f2", "5", "", "80", "80", "60", "Cut", "2024-06-01", "2024-06-03", "Pending")
        pullToRefresh(page.findViewById(R.id.refreshLayout))
        assertEquals(
            listOf(
                "2 / Video Editing / Pending / Sat, 1 Jun, 24 / Mon, 3 Jun, 24 / 80 / 80",
                "1 / Graphic Design / Logo Design / Pending / Wed, 1 May, 24 / Fri, 10 May, 24 / 150 / 50"
            ),
            orders(page)
        )
        tap(page.findViewById(R.id.ordersGridView), 1)
        val details = follow(home, OrderDetails::class.java)
        assertEquals("1" to "f1", details.orderId to details.freelancerId)
    }

    @Test
    fun chipsAndRefreshKeepToTheirStatus() {
        val (uid, home) = signIn("Customer")
        Backend.createRequest(uid, "5", "", "Completed")
        Backend.createRequest(uid, "1", "2", "Cancelled")
        Backend.createOrder(uid, "f1", "1", "2", "300", "0", "200", "", "2024-05-01", "2024-05-02", "Cancelled")
        tab(home, 1)
        val requestsPage = home.fragment<FragmentRequests>().requireView()
        assertEquals(none, requests(requestsPage))
        chip(requestsPage, R.id.completedChipBtn)
        assertEquals(listOf("1 / Video Editing / Completed / $today"), requests(requestsPage))
        chip(requestsPage, R.id.cancelledChipBtn)
        assertEquals(listOf("2 / Web Development / Online Store / Cancelled / $today"), requests(requestsPage))
        // Tapping the checked chip again leaves it checked, so the pull still has a status to fetch.
        chip(requestsPage, R.id.cancelledChipBtn)
        assertEquals(1, requests(requestsPage).size)
        Backend.createRequest(uid, "3", "3", "Cancelled")
        pullToRefresh(requestsPage.findViewById(R.id.refreshLayout))
        assertEquals(2, requests(requestsPage).size)
        chip(requestsPage, R.id.pendingChipBtn)
        assertEquals(none, requests(requestsPage))

        tab(home, 2)
        val ordersPage = home.fragment<FragmentOrders>().requireView()
        assertEquals(none, orders(ordersPage))
        chip(ordersPage, R.id.completedChipBtn)
        assertEquals(none, orders(ordersPage))
        chip(ordersPage, R.id.cancelledChipBtn)
        assertEquals(listOf("1 / Web Development / Online Store / Cancelled / Wed, 1 May, 24 / Thu, 2 May, 24 / 300 / 0"), orders(ordersPage))
        chip(ordersPage, R.id.cancelledChipBtn)
        assertEquals(1, orders(ordersPage).size)
        Backend.createOrder(uid, "f1", "5", "", "10", "0", "5", "", "2024-05-01", "2024-05-02", "Cancelled")
        pullToRefresh(ordersPage.findViewById(R.id.refreshLayout))
        assertEquals(2, orders(ordersPage).size)
    }

    @Test
    fun orderDetailsShowTheOrderAndItsVisibleDeliveryDownloads() {
        val (uid, home) = signIn("Customer")
        val orderId = Backend.createOrder(uid, "f1", "1", "1", "150", "50", "100", "<b>Two</b> pages", "2024-05-01", "2024-05-10", "Pending")
        val files = "https://backend.example/upload/report.pdf,https://backend.example/upload/logo.png"
        val delivery = Backend.createDelivery("f1", orderId, files, "First cut", "Pending")
        tab(home, 2)
        val ordersPage = home.fragment<FragmentOrders>().requireView()
        orders(ordersPage) // the first answer, given before or after the order was made
        pullToRefresh(ordersPage.findViewById(R.id.refreshLayout))
        assertEquals(1, orders(ordersPage).size)
        val list = ordersPage.findViewById<ListView>(R.id.ordersGridView)

        tap(list, 0)
        var details = follow(home, OrderDetails::class.java).fragment<FragmentOrderDetails>()
        waitUntil { details.filesList.isNotEmpty() && details.requireView().findViewById<View>(R.id.progressBar).visibility == View.GONE }
        val page = details.requireView()
        assertEquals(
            listOf("Web Development", "Landing Page", orderId, "Pending", "Wed, 1 May, 24", "Fri, 10 May, 24", "150", "50", "Two pages"),
            listOf(R.id.categoryTextView, R.id.subCategoryTxtView, R.id.orderIdTxtView, R.id.statusTxtView,
                R.id.projectStartTxtView, R.id.projectEndTxtView, R.id.totalAmountTxtView, R.id.amountSendTxtView,
                R.id.detailsTxtView).map { page.findViewById<TextView>(it).text.toString() }
        )
        assertEquals(View.GONE, page.findViewById<View>(R.id.viewFilesBtn).visibility)

        Backend.setDeliveryStatus(delivery, "Visible")
        tap(list, 0)
        details = follow(home, OrderDetails::class.java).fragment<FragmentOrderDetails>()
        val viewFiles = details.requireView().findViewById<View>(R.id.viewFilesBtn)
        waitUntil { viewFiles.visibility == View.VISIBLE }
        viewFiles.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("First cut", dialog.findViewById<TextView>(R.id.descriptionTxtView).text.toString())
        val fileList = dialog.findViewById<ListView>(R.id.listView)
        val rows = (0 until fileList.adapter.count).map { fileList.adapter.getView(it, null, fileList) }
        assertEquals(listOf("report.pdf", "logo.png"), rows.map { it.findViewById<TextView>(R.id.textView).text.toString() })
        fileList.performItemClick(rows[1], 1, 0)
        val downloads = shadowOf(details.requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals("https://backend.example/upload/logo.png" to "logo.png", request.uri.toString() to request.title.toString())
        assertEquals("Downloading started...", lastToast())
    }

    @Test
    fun accountShowsProfileCountsLinksAndLogsOut() {
        val (uid, home) = signIn("Customer", "Ada Customer")
        tab(home, 3)
        val page = home.fragment<FragmentAccount>().requireView()
        assertEquals(
            listOf("Ada Customer", Backend.user(uid)!!["email"]),
            listOf(R.id.fullNameTxtView, R.id.emailTxtView).map { page.findViewById<TextView>(it).text.toString() }
        )
        assertEquals(R.drawable.profile_pic_default, shadowOf(page.findViewById<ImageView>(R.id.profileImageView).drawable).createdFromResId)

        Backend.createRequest(uid, "5", "", "Pending")
        Backend.createRequest(uid, "1", "1", "Pending")
        Backend.createRequest(uid, "3", "3", "Cancelled")
        Backend.createOrder(uid, "f1", "5", "", "10", "0", "5", "", "2024-05-01", "2024-05-02", "Completed")
        pullToRefresh(page.findViewById(R.id.refreshLayout))
        val counts = listOf(R.id.requestPendingCountTxtView, R.id.requestCompletedCountTxtView, R.id.requestCancelledConutTxtView,
            R.id.ordersPendingCountTxtView, R.id.ordersCompletedCountTxtView, R.id.ordersCancelledConutTxtView)
        waitUntil { counts.map { page.findViewById<TextView>(it).text.toString() } == listOf("2", "0", "1", "0", "1", "0") }

        val links = listOf(R.id.privacyBtn, R.id.termsBtn, R.id.contactUsBtn).map {
            page.findViewById<View>(it).performClick()
            shadowOf(home).nextStartedActivity.let { i -> i.action + " " + i.dataString }
        }
        assertEquals(listOf("privacy", "terms", "contact").map { "${Intent.ACTION_VIEW} https://backend.example/page/$it" }, links)
        page.findViewById<View>(R.id.aboutUsBtn).performClick()
        assertEquals(
            "Digital Solutions connects customers with freelancers for web, design and video work.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        )

        page.findViewById<View>(R.id.logoutBtn).performClick()
        confirm()
        follow(home, Login::class.java)
        assertNull(FirebaseAuth.getInstance().uid)
        assertEquals(listOf(null, null, null), listOf("full_name", "email", "account_type").map { Paper.book().read<String>(it) })
    }

    @Test
    fun accountSwitchesToTheFreelancerProfile() {
        val (_, home) = signIn("Customer")
        tab(home, 3)
        home.fragment<FragmentAccount>().requireView().findViewById<View>(R.id.switchProfileBtn).performClick()
        confirm()
        assertEquals("Freelancer", Paper.book().read<String>("account_type"))
        val main = follow(home, MainActivity::class.java)
        idleFor(1500)
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        follow(main, FreelancerHome::class.java)
    }

    @Test
    fun failedLoadsStopTheirSpinners() {
        val (_, home) = signIn("Customer")
        val requestsPage = home.fragment<FragmentRequests>().requireView()
        requests(requestsPage)
        Backend.answer("user_requests_data_get", null)
        Backend.answer("user_orders_data_get", null)
        for (page in listOf(requestsPage, home.fragment<FragmentAccount>().requireView())) {
            ShadowToast.reset()
            val layout = page.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            pullToRefresh(layout)
            waitUntil { lastToast() == "Something went wrong, try again" && !layout.isRefreshing }
        }
        assertEquals(View.GONE, requestsPage.findViewById<View>(R.id.requestsLoadingLayout).visibility)

        // An orders answer that is no list at all is an error too, with the empty layout.
        Backend.answer("user_orders_data_get", "<html>Service unavailable</html>")
        ShadowToast.reset()
        val again = launch(Home::class.java)
        assertEquals(none, orders(again.fragment<FragmentOrders>().requireView()))
        assertEquals("Something went wrong, try again", lastToast())
    }

    @Test
    fun orderDetailsThatFailToLoadCanBeRefreshed() {
        val (uid, _) = signIn("Customer")
        val orderId = Backend.createOrder(uid, "f1", "5", "", "80", "80", "60", "Cut", "soon", "2024-06-03", "Pending")
        Backend.answer("user_orders_data_get_by_id", null)
        val page = launch(OrderDetails::class.java, Intent(app, OrderDetails::class.java)
            .putExtra("orderId", orderId).putExtra("freelancerId", "f1")).fragment<FragmentOrderDetails>().requireView()
        val layout = page.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        waitUntil { layout.visibility == View.VISIBLE }
        Backend.heal("user_orders_data_get_by_id")
        pullToRefresh(layout)
        // The files' answer also stops the spinner, so the order's own answer is waited for.
        waitUntil { page.findViewById<TextView>(R.id.orderIdTxtView).text.toString() == orderId && !layout.isRefreshing }
        // A start date that can't be read is shown as it came.
        assertEquals(listOf(orderId, "soon", "Mon, 3 Jun, 24"), listOf(R.id.orderIdTxtView, R.id.projectStartTxtView,
            R.id.projectEndTxtView).map { page.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun screensLeftBeforeTheirRepliesLeaveNothingRunning() {
        val (customer, _) = signIn("Customer")
        val (freelancer, _) = signIn("Freelancer")
        Backend.createRequest(customer, "1", "1", "Pending")
        val orderId = Backend.createOrder(customer, freelancer, "5", "", "80", "80", "60", "Cut", "2024-06-01", "2024-06-03", "Pending")
        Backend.createDelivery(freelancer, orderId, "https://backend.example/upload/cut.mp4", "Cut", "Visible")
        Backend.delay(200)
        leave(Robolectric.buildActivity(FreelancerHome::class.java).setup())
        leave(Robolectric.buildActivity(FreelancerOpenOrder::class.java, Intent(app, FreelancerOpenOrder::class.java)
            .putExtra("orderId", orderId).putExtra("userId", customer)).setup())
        signInAgain(customer)
        leave(Robolectric.buildActivity(Home::class.java).setup())
        leave(Robolectric.buildActivity(OrderDetails::class.java, Intent(app, OrderDetails::class.java)
            .putExtra("orderId", orderId).putExtra("freelancerId", freelancer)).setup())
    }

    /** Leaves the screen at once, lets the replies it asked for come, and finds nothing left to run (no chat polling). */
    private fun leave(screen: ActivityController<out Activity>) {
        screen.pause().stop().destroy()
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        idleFor(2000)
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private inline fun <reified T : Fragment> Activity.fragment(): T =
        (this as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<T>().first()

    private fun chip(page: View, id: Int) {
        page.findViewById<View>(id).performClick()
    }

    private fun tap(list: ListView, position: Int) {
        list.performItemClick(list.adapter.getView(position, null, list), position, 0)
    }

    private fun requests(page: View) = rows(page, R.id.categoriesGridView, R.id.noRequestsLayout,
        R.id.requestIdTxtView, R.id.categoryTextView, R.id.subCategoryTxtView, R.id.statusTxtView, R.id.dateTxtView)

    private fun orders(page: View) = rows(page, R.id.ordersGridView, R.id.noOrdersLayout,
        R.id.orderIdTxtView, R.id.categoryTextView, R.id.subCategoryTxtView, R.id.statusTxtView,
        R.id.projectStartTxtView, R.id.projectEndTxtView, R.id.totalAmountTxtView, R.id.amountSendTxtView)

    /** Waits for the page's answer; its rows' shown texts joined by " / ", none when the empty layout shows. */
    private fun rows(page: View, list: Int, empty: Int, vararg texts: Int): List<String> {
        val listView = page.findViewById<ListView>(list)
        waitUntil { listView.visibility == View.VISIBLE || page.findViewById<View>(empty).visibility == View.VISIBLE }
        if (listView.visibility != View.VISIBLE) return none
        return (0 until listView.adapter.count).map { i ->
            val row = listView.adapter.getView(i, null, listView)
            texts.map { row.findViewById<TextView>(it) }.filter { it.visibility == View.VISIBLE }.joinToString(" / ") { it.text }
        }
    }
}
