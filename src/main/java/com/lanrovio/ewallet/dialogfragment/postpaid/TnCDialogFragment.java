/*
 * Shows the terms page in a full-screen dialog WebView, with a progress bar while each page loads
 * and a close button. onCreate creates Utils, onCreateView hides the title, binds the views,
 * configures the WebView and starts loading, and onStart applies full-screen sizing to the dialog.
 * The loaded URL is a string resource prefix joined with the postpaid terms URL from
 * AppController.
 */
package com.lanrovio.ewallet.dialogfragment.postpaid;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.Utils;

public class TnCDialogFragment extends DialogFragment {

    //Declare component
    Utils utils;
    private Dialog dialog;

    //Layout
    WebView webViewTnC;
    ProgressBar progressBarTnC;
    ImageButton imgBtnClose;

    public TnCDialogFragment() {
        //Empty constructor is required for DialogFragment
        //Make sure not to add arguments to the constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        utils = new Utils(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            dialog = getDialog();
        }
        utils.dialogFragment_FullScreen(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialogfragment_tnc, container, false);

        //Hide Title
        dialog = getDialog();
        utils.dialogFragment_HideTitle(dialog);

        webViewTnC = v.findViewById(R.id.webView_TnC);
        progressBarTnC = v.findViewById(R.id.progressBar_TnC);
        imgBtnClose = v.findViewById(R.id.imgBtn_TnC_Close);

        // Setting a WebViewClient makes links load inside this WebView. The overrides show the
        // progress bar when a page starts and hide it when the page finishes.
        webViewTnC.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //Show loading image
                progressBarTnC.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view,String url) {
                //Stop loading image
                progressBarTnC.setVisibility(View.GONE);
            }
        });

        WebSettings webSettings = webViewTnC.getSettings();
        // JavaScript and built-in pinch zoom are turned on for the loaded page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);

        // The address is built by simple concatenation, with the resource string first and the
        // AppController URL appended directly after it.
        webViewTnC.loadUrl(getString(R.string.strTnC_LoadPdf) + AppController.getUrlPostpaid_Tnc());

        //Click listener for close button
        imgBtnClose.setOnClickListener((v1) -> dialog.dismiss());

        return v;
    }
}
