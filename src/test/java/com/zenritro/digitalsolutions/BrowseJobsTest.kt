/*
 * Exercises the customer's browsing path: the home tabs, the category grid with its search, the
 * sub category list, and the form screen a service opens. Each test signs in or launches a screen
 * with intent extras, waits for the backend's rows to show, then taps rows by name and checks the
 * intent the tap started, its target class, extras or view link. Rows are read by asking a list's
 * adapter for each view, so the checks see what the adapter would draw, filtered or not.
 */
package com.zenritro.digitalsolutions

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import backend.Backend
import com.zenritro.digitalsolutions.customer.FormShow
import com.zenritro.digitalsolutions.customer.SubCategories
import com.zenritro.digitalsolutions.customer.fragments.FragmentAccount
import com.zenritro.digitalsolutions.customer.fragments.FragmentHome
import com.zenritro.digitalsolutions.customer.fragments.FragmentOrders
import com.zenritro.digitalsolutions.customer.fragments.FragmentRequests
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class BrowseJobsTest : AppTest() {

    /**
     * The grid's full list in order: the two contact entries first, then the categories.
     */
    private val all = listOf("Telegram", "Whatsapp", "Web Development", "Graphic Design", "Video Editing")

    /** The categories grid of a signed-in customer's Home, once the backend has answered. */
    private fun browse(): Pair<Activity, View> {
        val home = signIn("Customer").second
        val view = (home as AppCompatActivity).supportFragmentManager.fragments.first { it is FragmentHome }.requireView()
        // The grid becomes visible once the categories have arrived from the backend.
        waitUntil { view.findViewById<View>(R.id.categoriesGridView).visibility == View.VISIBLE }
        return home to view
    }

    /**
     * Each row is built with no view to reuse, and the count follows the adapter, including any
     * filter applied.
     */
    private fun names(list: AbsListView, textId: Int = R.id.textView) = (0 until list.adapter.count)
        .map { list.adapter.getView(it, null, list).findViewById<TextView>(textId).text.toString() }

    /** Taps the row named [name] as a user taps its button. */
    private fun tap(list: AbsListView, name: String, buttonId: Int) =
        list.adapter.getView(names(list).indexOf(name), null, list).findViewById<View>(buttonId).performClick()

    private fun search(root: View, text: String, done: () -> Boolean) {
        // The search runs from the typed text alone, with no button; done says when the result is
        // on screen.
        root.findViewById<EditText>(R.id.searchEditTxt).setText(text)
        waitUntil(done)
    }

    private fun visible(root: View, id: Int) = root.findViewById<View>(id).visibility == View.VISIBLE

    private fun nextLink(from: Activity): String {
        // Consumes the started intent, so the next call sees the following one.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return intent.dataString!!
    }

    @Test
    fun customerHomeSwitchesTabsAndRecordsTheOpen() {
        val (uid, home) = signIn("Customer")
        val fragments = (home as AppCompatActivity).supportFragmentManager
        val bar = home.findViewById<ViewGroup>(R.id.bottomBar)
        val tabs = listOf(FragmentHome::class, FragmentRequests::class, FragmentOrders::class, FragmentAccount::class)
        // The order visits every other tab and ends back on Home; tabs are hidden and shown rather
        // than replaced, so exactly one of the four must be visible after each tap.
        for (tab in listOf(1, 2, 3, 0)) {
            bar.getChildAt(tab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Glide adds a fragment of its own; only the four tabs count.
            assertEquals(tabs[tab], fragments.fragments.single { it::class in tabs && !it.isHidden }::class)
        }
        // Opening Home records exactly one app open for the user on the backend.
        waitUntil { Backend.appOpens(uid).size == 1 }
    }

    @Test
    fun browseServicesOpensSubCategoriesFormsAndLinks() {
        val (home, view) = browse()
        val grid = view.findViewById<AbsListView>(R.id.categoriesGridView)
        assertEquals(all, names(grid))

        tap(grid, "Web Development", R.id.categoryLayoutBtn)
        // Web Development has sub categories, so its tap opens SubCategories with the category's
        // id and name.
        val sub = shadowOf(home).nextStartedActivity
        assertEquals(SubCategories::class.java.name, sub.component!!.className)
        assertEquals("1", sub.getStringExtra("categoryId"))
        assertEquals("Web Development", sub.getStringExtra("categoryName"))

        tap(grid, "Video Editing", R.id.categoryLayoutBtn)
        // Video Editing has none, so its tap goes straight to FormShow with that category's form
        // page.
        val form = shadowOf(home).nextStartedActivity
        assertEquals(FormShow::class.java.name, form.component!!.className)
        assertEquals("https://backend.example/form/5", form.getStringExtra("url"))

        tap(grid, "Whatsapp", R.id.categoryLayoutBtn)
        // The contact entries start a view intent instead of a screen.
        assertEquals("https://wa.me/15550100000", nextLink(home))
        tap(grid, "Telegram", R.id.categoryLayoutBtn)
        assertEquals("https://t.me/digitalsolutions_support", nextLink(home))
    }

    @Test
    fun categorySearchNarrowsAndClearingRestores() {
        val (home, view) = browse()
        val grid = view.findViewById<AbsListView>(R.id.categoriesGridView)
        view.findViewById<View>(R.id.searchBtn).performClick()
        assertTrue(visible(view, R.id.searchLayout))

        // Case-insensitive substring of the name; a tap opens the filtered row's category.
        search(view, " DESIGN") { names(grid) == listOf("Graphic Design") }
        tap(grid, "Graphic Design", R.id.categoryLayoutBtn)
        // The filtered grid's first row opens id 3, so a tap follows the filtered rows, not the
        // full list's positions.
        assertEquals("3", shadowOf(home).nextStartedActivity.getStringExtra("categoryId"))

        // Whatsapp and Telegram open their link from every grid: search results, cleared search, back.
        search(view, "app") { names(grid) == listOf("Whatsapp") }
        tap(grid, "Whatsapp", R.id.categoryLayoutBtn)
        assertEquals("https://wa.me/15550100000", nextLink(home))
        // An empty search brings back the full list in its first order.
        search(view, "") { names(grid) == all }
        tap(grid, "Telegram", R.id.categoryLayoutBtn)
        assertEquals("https://t.me/digitalsolutions_support", nextLink(home))

        search(view, "plumbing") { visible(view, R.id.noServicesLayout) }
        // No match swaps the grid for the empty layout.
        assertFalse(visible(view, R.id.categoriesGridView))

        view.findViewById<View>(R.id.searchBackBtn).performClick()
        // Leaving search shows the header again and resets the grid to every entry.
        assertTrue(visible(view, R.id.headerLayout) && visible(view, R.id.categoriesGridView))
        assertFalse(visible(view, R.id.noServicesLayout))
        assertEquals(all, names(grid))
        tap(grid, "Whatsapp", R.id.categoryLayoutBtn)
        assertEquals("https://wa.me/15550100000", nextLink(home))
    }

    @Test
    fun subCategoriesOpenTheirForm() {
        val (home, view) = browse()
        tap(view.findViewById(R.id.categoriesGridView), "Web Development", R.id.categoryLayoutBtn)
        val sub = follow(home, SubCategories::class.java)
        val list = sub.findViewById<AbsListView>(R.id.subCategoryListView)
        waitUntil { visible(sub.window.decorView, R.id.subCategoryListView) }
        assertEquals("Web Development", sub.findViewById<TextView>(R.id.titleTxtView).text.toString())
        // The title comes from the categoryName extra; the rows are Web Development's two sub
        // categories.
        assertEquals(listOf("Landing Page", "Online Store"), names(list))

        sub.findViewById<View>(R.id.telegramBtn).performClick()
        // The category's own Telegram link, not the support one the grid opens.
        assertEquals("https://t.me/digitalsolutions_web", nextLink(sub))

        tap(list, "Online Store", R.id.subCategoryBtn)
        val form = shadowOf(sub).nextStartedActivity
        assertEquals(FormShow::class.java.name, form.component!!.className)
        // The form extras carry both ids, and contactLink is the sub category's WhatsApp link that
        // FormShow's button opens.
        assertEquals("https://backend.example/form/1-2", form.getStringExtra("url"))
        assertEquals("1", form.getStringExtra("categoryId"))
        assertEquals("2", form.getStringExtra("subCategoryId"))
        assertEquals("https://wa.me/15550100002", form.getStringExtra("contactLink"))
    }

    @Test
    fun subCategoriesSearchContactButtonsAndNoneAnswer() {
        fun open(id: String, name: String, whatsapp: String, telegram: String) = launch(SubCategories::class.java,
            Intent(RuntimeEnvironment.getApplication(), SubCategories::class.java).putExtra("categoryId", id)
                .putExtra("categoryName", name).putExtra("contactLink", whatsapp).putExtra("contactLinkTelegram", telegram))

        // Only the link the category has gets its button.
        val sub = open("3", "Graphic Design", "https://wa.me/15550100003", "")
        val root = sub.window.decorView
        val list = sub.findViewById<AbsListView>(R.id.subCategoryListView)
        waitUntil { visible(root, R.id.subCategoryListView) }
        // An empty link hides its button, as in FormShow.
        assertTrue(visible(root, R.id.whatsappBtn) && !visible(root, R.id.telegramBtn))

        search(root, "posts") { names(list) == listOf("Social Media Posts") }
        tap(list, "Social Media Posts", R.id.subCategoryBtn)
        assertEquals("4", shadowOf(sub).nextStartedActivity.getStringExtra("subCategoryId"))
        search(root, "video") { visible(root, R.id.noServicesLayout) }
        // A lone space still matches both names, each of which contains a space.
        search(root, " ") { visible(root, R.id.subCategoryListView) }
        assertEquals(listOf("Logo Design", "Social Media Posts"), names(list))

        // A category the backend has no sub-categories for answers null: the empty layout, no buttons.
        val none = open("5", "Video Editing", "", "null")
        waitUntil { visible(none.window.decorView, R.id.noServicesLayout) }
        // The text null in a link extra also hides that button.
        assertFalse(visible(none.window.decorView, R.id.whatsappBtn) || visible(none.window.decorView, R.id.telegramBtn))

        // An answer that is no list at all is an error, with the empty layout.
        Backend.answer("sub_categories_data_get", "<html>Service unavailable</html>")
        // Launched after the answer is replaced, since the list is fetched when the screen starts.
        val broken = open("1", "Web Development", "", "")
        waitUntil { visible(broken.window.decorView, R.id.noServicesLayout) }
        assertEquals("Something went wrong, try again", lastToast())
    }

    @Test
    fun serviceFormLoadsItsPageAndContacts() {
        val (home, view) = browse()
        tap(view.findViewById(R.id.categoriesGridView), "Video Editing", R.id.categoryLayoutBtn)
        val form = follow(home, FormShow::class.java)
        val web = form.findViewById<WebView>(R.id.webView)
        assertEquals("https://backend.example/form/5", shadowOf(web).lastLoadedUrl)
        assertTrue(visible(form.window.decorView, R.id.progressBar))
        // Robolectric's WebView does not load pages, so the page is finished here through the
        // client FormShow set.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertFalse(visible(form.window.decorView, R.id.progressBar))

        form.findViewById<View>(R.id.whatsappBtn).performClick()
        // Both links reached FormShow as extras from the grid's tap, so both buttons show and open
        // them.
        assertEquals("https://wa.me/15550100005", nextLink(form))
        form.findViewById<View>(R.id.telegramBtn).performClick()
        assertEquals("https://t.me/digitalsolutions_video", nextLink(form))

        form.findViewById<View>(R.id.backBtn).performClick()
        // Back only finishes the screen.
        assertTrue(form.isFinishing)
    }
}
