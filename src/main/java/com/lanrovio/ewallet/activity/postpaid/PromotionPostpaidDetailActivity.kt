/*
 * Shows an HTML page bundled in the app's assets inside a clickable web view, with a progress bar
 * until loading ends. Before loadUrl, the web view is hidden and the spinner shown; onPageFinished
 * swaps them back. A tap on the page passes the clicked string to an announcement dialog under a
 * key read from a string resource. Taps within one second of the last accepted tap are dropped.
 */
package com.lanrovio.ewallet.activity.postpaid

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.ahmadnemati.clickablewebview.ClickableWebView
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.fragment.DialogFragment_Announcement

class PromotionPostpaidDetailActivity : AppCompatActivity() {
    /**
     * Example: a tap at 5000 ms is accepted; one at 5600 ms is dropped (600 < 1000); one at 6100
     * ms passes.
     */
    private var mLastClickTime: Long = 0    //Stored Last Click.

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion_postpaid_detail)

        val webView: ClickableWebView = findViewById(R.id.webView_PromotionPostpaidDetail)
        val progressBar: ProgressBar = findViewById(R.id.progressBar_PromotionPostpaidDetail)

        webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                progressBar.run {
                    visibility = View.GONE
                }
                webView.visibility = View.VISIBLE // Show the web page
            }
        })
        webView.setOnWebViewClickListener { string ->

            //region Prevent Multiple Clicks
            // mis-clicking prevention, using threshold of 1000 ms
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@setOnWebViewClickListener
            }
            // Updated only for accepted taps, so dropped taps do not extend the one-second window.
            mLastClickTime = SystemClock.elapsedRealtime()
            //endregion

            val bundle = Bundle().apply {
                putString(getString(R.string.strAnnouncement_Image), string)
            }

            val announcement = DialogFragment_Announcement()
            announcement.arguments = bundle
            announcement.show(supportFragmentManager, "")
        }
        val webSettings = webView.settings
        // Turned on before the page loads so that the page's scripts run.
        webSettings.javaScriptEnabled = true
        webView.visibility = View.GONE

        progressBar.visibility = View.VISIBLE
        webView.loadUrl("file:///android_asset/NewPlan.html")
    }
}
