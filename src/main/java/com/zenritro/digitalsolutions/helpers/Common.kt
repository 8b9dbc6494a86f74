package com.zenritro.digitalsolutions.helpers

import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenritro.digitalsolutions.R
import com.zenritro.digitalsolutions.customer.FormShow
import com.zenritro.digitalsolutions.customer.OrderDetails
import com.zenritro.digitalsolutions.customer.SubCategories
import com.zenritro.digitalsolutions.freelancer.FreelancerOpenOrder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class Common {
    companion object{

        /**
         * Holds only the dialog from the latest showLoading call. A second call before
         * closeLoading dismisses the earlier dialog first, so no dialog is left without a
         * reference.
         */
        var loadingDialog : Dialog? = null

        fun showErrorToast(context: Context){
            Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show()
        }

        /**
         * Queues a download of url into the public Downloads folder under title, so title is both
         * the saved file name and the notification title, and its extension picks the MIME type.
         * The call returns right after enqueueing, and the id from enqueue is not kept.
         */
        fun downloadFile(context: Context, url: String?, title: String) {
            val req: DownloadManager.Request = DownloadManager.Request(Uri.parse(url))
            req.setTitle(title)
            req.setMimeType(getMimeFromFileName(title))
            req.setDescription("Downloading File...")
            // Sends the WebView cookies stored for this url, so the download carries the same
            // session as pages loaded in the app.
            req.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url))
            req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title)
            val manager: DownloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            manager.enqueue(req)
            Toast.makeText(context, "Downloading started...", Toast.LENGTH_SHORT).show()
        }

        /**
         * Takes the text after the last dot, lowercased, so "Report.PDF" gives "pdf". A name with
         * no dot gives an empty extension, and an unknown extension gives null, which is then
         * passed to setMimeType.
         */
        private fun getMimeFromFileName(fileName: String): String? {
            return MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(fileName.substringAfterLast('.', "").lowercase())
        }

        /**
         * Extension on Context; the view's window token tells the input method which window's
         * keyboard to hide, and flags are 0.
         */
        fun Context.hideKeyboard(view: View) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * Opens FormShow with the ids and both contact links as string extras; the Telegram link
         * goes under the key contactLinkTelegram.
         */
        fun openFormScreen(context: Context, formUrl: String, categoryId: String, subCategoryId: String, contactLink: String, contactTelegramLink: String){
            val formLink = if (!formUrl.startsWith("http://") && !formUrl.startsWith("https://"))
                "http://$formUrl"
            else
                formUrl

            context.startActivity(
                Intent(context, FormShow::class.java)
                    .putExtra("url", formLink)
                    .putExtra("categoryId", categoryId)
                    .putExtra("subCategoryId", subCategoryId)
                    .putExtra("contactLink", contactLink)
                    .putExtra("contactLinkTelegram", contactTelegramLink)
            )
        }

        fun showBlockedDialog(context: Context){
            MaterialAlertDialogBuilder(context)
                .setTitle("Important Note")
                .setMessage("Your account is blocked. You can't login into this account, for more info contact us")
                .setPositiveButton("Ok"){ dialog, which ->

                }
                .setNegativeButton("Contact Us"){ dialog, which ->

                }
                .show()
        }

        /**
         * Day-first date with 24-hour time; this matches parseDateToddMMyyyy only in its date
         * part, while parseDateToMMddYYTime expects the time first and the month before the day.
         */
        fun currentDateTime(): String? {
            return  SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(Date())
        }

        /**
         * The context must be non-null, or the !! throws. Any earlier loading dialog is closed
         * before the new one replaces the field.
         */
        fun showLoading(context: Context?){
            closeLoading()
            loadingDialog = Dialog(context!!)
            loadingDialog!!.setContentView(R.layout.dlg_loading)
            if (loadingDialog!!.window!=null){
                // Clears the window background so only the dlg_loading layout shows.
                loadingDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            }
            // Back presses and outside touches can't close it, so closeLoading must be called when
            // the work ends.
            loadingDialog!!.setCancelable(false)
            loadingDialog!!.show()
        }

        /**
         * Dismisses but leaves the field pointing at the old dialog, so another call does nothing
         * more.
         */
        fun closeLoading(){
            loadingDialog?.dismiss()
        }

        /**
         * Reads a time-first, month-first string and writes a short display form. For example, the
         * time part 13:05:00 comes out as 01:05 PM, and month 07 with day 04 as 4 Jul.
         */
        fun parseDateToMMddYYTime(time: String?): String? {
            val inputPattern = "HH:mm:ss MM/dd/yyyy"
            val outputPattern = "d MMM, yy, hh:mm a"
            val inputFormat = SimpleDateFormat(inputPattern)
            val outputFormat = SimpleDateFormat(outputPattern)
            var date: Date?
            var str: String? = null
            try {
                date = inputFormat.parse(time)
                str = outputFormat.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return str
        }

        fun parseDateToddMMyyyy(time: String?): String? {
            // A date it can't read is given back as it came.
            val inputPattern = "dd/MM/yyyy"
            // Output is weekday name, day without padding, short month name and two-digit year.
            val outputPattern = "EEE, d MMM, yy"
            val inputFormat = SimpleDateFormat(inputPattern)
            val outputFormat = SimpleDateFormat(outputPattern)
            var date: Date?
            var str: String? = time
            try {
                date = inputFormat.parse(time)
                str = outputFormat.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return str
        }

        fun parseDashDateToddMMyyyy(time: String?): String? {
            // Reads dash-separated year-month-day dates and gives the same output as
            // parseDateToddMMyyyy. Like it, it gives back a date it can't read as it came.
            val inputPattern = "yyyy-MM-dd"
            val outputPattern = "EEE, d MMM, yy"
            val inputFormat = SimpleDateFormat(inputPattern)
            val outputFormat = SimpleDateFormat(outputPattern)
            var date: Date?
            var str: String? = time
            try {
                date = inputFormat.parse(time)
                str = outputFormat.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return str
        }

        /**
         * Spinner drawable for image placeholders; stroke width and radius are in pixels. It is
         * started before it is returned, so it animates as soon as it is shown. The context must
         * be non-null.
         */
        fun imageLoadingProgress(context: Context?): CircularProgressDrawable {
            val progressDrawable = CircularProgressDrawable(context!!)
            progressDrawable.strokeWidth = 5f
            progressDrawable.centerRadius = 35f
            progressDrawable.start()
            return progressDrawable
        }

        /**
         * The CLOSE button has no action of its own and only dismisses the dialog.
         */
        fun showMaterialAlertDialog(context: Context?, title: String?, message: String?){
            MaterialAlertDialogBuilder(context!!)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("CLOSE"){ dialogInterface: DialogInterface, i: Int -> }
                .show()
        }

        /**
         * Same spinner as imageLoadingProgress, but with the arc drawn in the app's white color.
         */
        fun imageLoadingProgressInWhite(context: Context): CircularProgressDrawable {
            val progressDrawable = CircularProgressDrawable(context)
            progressDrawable.strokeWidth = 5f
            progressDrawable.centerRadius = 35f
            progressDrawable.setColorSchemeColors(context.resources.getColor(R.color.white))
            progressDrawable.start()
            return progressDrawable
        }

        /**
         * Opens SubCategories with the category and both contact links as string extras.
         */
        fun openSubCategories(context: Context, categoryId: String, categoryName: String, contactLink: String, contactLinkTelegram: String){
            val i = Intent(context, SubCategories::class.java)
                .putExtra("categoryId", categoryId)
                .putExtra("categoryName", categoryName)
                .putExtra("contactLink", contactLink)
                .putExtra("contactLinkTelegram", contactLinkTelegram)
            context.startActivity(i)
        }

        /**
         * Opens the customer order screen; the second extra is keyed freelancerId.
         */
        fun openOrderDetails(context: Context, orderId: String, freelancerId: String){
            val i = Intent(context, OrderDetails::class.java)
                .putExtra("orderId", orderId)
                .putExtra("freelancerId", freelancerId)
            context.startActivity(i)
        }

        /**
         * Opens the freelancer order screen; here the second extra is keyed userId.
         */
        fun openFreelancerOrderDetails(context: Context, orderId: String, userId: String){
            val i = Intent(context, FreelancerOpenOrder::class.java)
                .putExtra("orderId", orderId)
                .putExtra("userId", userId)
            context.startActivity(i)
        }

        /**
         * Same prefix rule as openFormScreen, then hands the link to whichever app handles
         * ACTION_VIEW for it.
         */
        fun openLink(context: Context, link: String){
            val webLink = if (!link.startsWith("http://") && !link.startsWith("https://"))
                "http://$link"
            else
                link

            val i = Intent(Intent.ACTION_VIEW, Uri.parse(webLink))
            context.startActivity(i)
        }

    }
}
