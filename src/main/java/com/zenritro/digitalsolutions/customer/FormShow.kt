/*
 * Shows a service's web form full screen with a back button and up to two contact buttons.
 * onCreate reads the page URL and the contact links from the launching intent's extras, shows each
 * contact button only when its link is present, and routes the button's taps to Common.openLink
 * with that link. The page loads in the WebView with JavaScript on, while a progress bar covers
 * the wait.
 */
package com.zenritro.digitalsolutions.customer

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.zenritro.digitalsolutions.databinding.ActivityFormShowBinding
import com.zenritro.digitalsolutions.helpers.Common

class FormShow : AppCompatActivity() {
    private lateinit var binding : ActivityFormShowBinding

    var url = ""
    var categoryId = ""
    var subCategoryId = ""

    var contactLink = ""
    var contactLinkTelegram = ""

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFormShowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra gives null, which toString turns into the text "null", so the link
        // checks below treat both "" and "null" as absent.
        url = intent.getStringExtra("url").toString()
        categoryId = intent.getStringExtra("categoryId").toString()
        subCategoryId = intent.getStringExtra("subCategoryId").toString()

        contactLink = intent.getStringExtra("contactLink").toString()
        contactLinkTelegram = intent.getStringExtra("contactLinkTelegram").toString()

        // The button is shown only when a link is present, so the click listener never opens an
        // empty link.
        if (contactLinkTelegram == "" || contactLinkTelegram.equals("null", true)){
            binding.telegramBtn.visibility = View.GONE
        }else{
            binding.telegramBtn.visibility = View.VISIBLE
        }

        // Compared ignoring case, so "NULL" also counts as no link.
        if (contactLink == "" || contactLink.equals("null", true)){
            binding.whatsappBtn.visibility = View.GONE
        }else{
            binding.whatsappBtn.visibility = View.VISIBLE
        }

        binding.whatsappBtn.setOnClickListener {
            Common.openLink(this, contactLink)
        }

        binding.telegramBtn.setOnClickListener {
            Common.openLink(this, contactLinkTelegram)
        }

        binding.backBtn.setOnClickListener {
            finish()
        }

        // The progress bar stays until the page has finished loading.
        binding.progressBar.visibility = View.VISIBLE
        binding.webView.settings.javaScriptEnabled = true
        // Setting a WebViewClient also keeps pages the form navigates to inside this WebView
        // instead of handing them to another app; onPageFinished is the only place the bar is
        // hidden, so a page that never finishes leaves it showing.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar.visibility = View.GONE
            }
        }
        binding.webView.loadUrl(url)
    }
}
