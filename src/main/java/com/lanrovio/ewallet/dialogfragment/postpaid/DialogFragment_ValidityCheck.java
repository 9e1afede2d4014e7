/*
 * Shows a full-screen dialog whose WebView loads one of four validity-check pages, chosen by the
 * "ValidityCheckPosition" argument read in onCreate. The user can step back through the page
 * history, capture the web area as a compressed image, or finish. Finishing hands the last
 * captured bytes to the target fragment's onActivityResult and then dismisses the dialog. The
 * Utils instance built in onCreate is used by onStart and onCreateView, and the fragment lifecycle
 * runs onCreate before both. A static helper also fades an ImageView's image alpha between two
 * values.
 */
package com.lanrovio.ewallet.dialogfragment.postpaid;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.utils.Utils;

public class DialogFragment_ValidityCheck extends DialogFragment {

    ProgressBar progressBar;
    RelativeLayout relativeLayout;
    WebView webView;

    Button btnBack, btnFinish, btnScreenShot;

    /**
     * Index of the page to load. It stays 0 when no arguments are given, so the first page is
     * shown by default.
     */
    private int position;
    /**
     * Compressed bytes of the latest screenshot. It stays null until the screenshot button is
     * pressed, and each press replaces the previous capture.
     */
    byte[] imageByte = null;

    Utils utils;

    @Override
    public void onStart() {
        super.onStart();
        utils.dialogFragment_FullScreen(getDialog());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            position = getArguments().getInt("ValidityCheckPosition");
        }
        utils = new Utils(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogfragment_validity_check, container, false);

        utils.dialogFragment_HideTitle(getDialog());

        progressBar = view.findViewById(R.id.pbValidityCheck);
        webView = view.findViewById(R.id.wvValidityCheck);
        relativeLayout = view.findViewById(R.id.rlWebView);

        // Shows the progress bar while a page loads and hides it when loading ends, including for
        // each page reached by following links.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);

        // Values outside 0 to 3 load nothing and leave the WebView blank.
        if (position == 0){
            webView.loadUrl(getString(R.string.strVC_Google));
        } else if (position == 1){
            webView.loadUrl(getString(R.string.strVC_SingPass));
        } else if (position == 2){
            webView.loadUrl(getString(R.string.strVC_EPOnline));
        } else if (position == 3){
            webView.loadUrl(getString(R.string.strVC_WPOnline));
        }

        btnBack = view.findViewById(R.id.btnVC_Back);
        btnBack.setOnClickListener(v -> {
            // With no earlier page in the history the button does nothing; it never closes the
            // dialog.
            if (webView.canGoBack()){
                webView.goBack();
            }
        });

        btnFinish = view.findViewById(R.id.btnVC_Finish);
        btnFinish.setOnClickListener(v -> {
            // If no screenshot was taken, the intent carries a null byte array under its extra
            // key.
            sendResult();
            if(getDialog() != null) {
                getDialog().dismiss();
            }
        });

        btnScreenShot = view.findViewById(R.id.btnVC_ScreenShot);
        btnScreenShot.setOnClickListener(v -> {
            // Captures the layout holding the WebView at its current on-screen width and height,
            // so the image matches what is visible when the button is pressed.
            Bitmap bitmap = Utils.loadBitmapFromView(relativeLayout, relativeLayout.getWidth(), relativeLayout.getHeight());
            imageByte = utils.compressBitmap(bitmap);
            Toast.makeText(getActivity(), getString(R.string.strValidityCheck_ScreenShotTaken), Toast.LENGTH_SHORT).show();
        });

        return view;
    }

    private void sendResult(){
        Intent intent = new Intent();
        intent.putExtra("ParcelableValidityCheckList", imageByte);
        // Without a target fragment the result is dropped silently; otherwise result code 6 is
        // passed as is with the request code set on this fragment.
        if (getTargetFragment() != null){
            getTargetFragment().onActivityResult(getTargetRequestCode(), 6, intent);
        }
    }

    /**
     * Sets the starting alpha at once, then runs an animation over duration milliseconds that
     * moves the image alpha linearly toward end_alpha, using the 0 to 255 integer scale of both
     * setter calls. When toggleVisibility is true, visibility is flipped now and flipped again on
     * the animation's final frame.
     */
    public static void FadeIn(final ImageView view, final int begin_alpha, int end_alpha, int duration, boolean toggleVisibility){
        Animation animation;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            view.setImageAlpha(begin_alpha);
        }
        else{
            view.setAlpha(begin_alpha);
        }

        if(toggleVisibility) {
            if (view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        //Animation add to fade the view.
        animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {

                // The last frame writes end_alpha exactly instead of an interpolated value,
                // because the int cast below truncates and could stop one short of the target.
                if (interpolatedTime == 1){
                    //Setting the final value of alpha.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        view.setImageAlpha(end_alpha);
                    }
                    else{
                        view.setAlpha(end_alpha);
                    }
                    if(toggleVisibility) {
                        if (view.getVisibility() == View.GONE) {
                            view.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.GONE);
                        }
                    }
                }else{
                    //Interpolated value of alpha.
                    int currentAlpha = (int)(begin_alpha + (interpolatedTime * (end_alpha - begin_alpha)));

                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        view.setImageAlpha(currentAlpha);
                    }
                    else{
                        view.setAlpha(currentAlpha);
                    }
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        animation.setDuration(duration);
        view.startAnimation(animation);

    }

}
