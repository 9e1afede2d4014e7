/*
 * Shows the privacy policy web page, whose address comes from a string resource, in a full-screen
 * dialog. The page loads in a WebView with JavaScript and built-in zoom enabled. A progress bar is
 * shown while each page loads and hidden when it finishes. The close button dismisses the dialog.
 */
package com.lanrovio.ewallet.fragment.personal

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ProgressBar

import androidx.fragment.app.DialogFragment

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.utils.Utils

class DialogFragment_PrivacyPolicy: DialogFragment()
{
    /**
     * Set in onCreate and first read in onStart, which always runs after onCreate, so it is
     * initialised before use.
     */
    private lateinit var utils: Utils

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        utils = Utils(activity)
    }

    override fun onStart()
    {
        super.onStart()

        utils.dialogFragment_FullScreen(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        return inflater.inflate(R.layout.dialogfragment_privacy_policy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // start show progress bar
        requireView().findViewById<WebView>(R.id.webView_PrivacyPolicy).webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                if(this@DialogFragment_PrivacyPolicy.view?.findViewById<ProgressBar>(R.id.progressBar_PrivacyPolicy) != null)
                    this@DialogFragment_PrivacyPolicy.view?.findViewById<ProgressBar>(R.id.progressBar_PrivacyPolicy)?.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                if(this@DialogFragment_PrivacyPolicy.view?.findViewById<ProgressBar>(R.id.progressBar_PrivacyPolicy) != null)
                    this@DialogFragment_PrivacyPolicy.view?.findViewById<ProgressBar>(R.id.progressBar_PrivacyPolicy)?.visibility = View.GONE
            }
        }
        // These settings are applied before loadUrl so they take effect for the first page load,
        // not only for later navigation.
        requireView().findViewById<WebView>(R.id.webView_PrivacyPolicy).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webView_PrivacyPolicy).settings.builtInZoomControls = true
        requireView().findViewById<WebView>(R.id.webView_PrivacyPolicy).loadUrl(getString(R.string.strPrivacyPolicy_Link))

        // close
        requireView().findViewById<ImageButton>(R.id.imgBtn_PrivacyPolicy_Close).setOnClickListener {
            // Closing only dismisses the dialog. Nothing from the page is kept, so the next time
            // it opens the page loads again.
            dialog?.dismiss()
        }
    }
}
