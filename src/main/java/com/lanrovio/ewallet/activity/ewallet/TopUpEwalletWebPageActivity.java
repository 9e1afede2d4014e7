package com.lanrovio.ewallet.activity.ewallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrovio.ewallet.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The FPX payment page of an e-wallet top-up. Loads the "FpxUrl" page; after each page has loaded,
 * its HTML is handed to the "HtmlViewer" JavaScript bridge. The page that carries the hidden
 * TransactionStatus field sets RESULT_OK with that value as "TopUpEwalletResult" and stays on
 * screen; leaving it (back) returns that result. Leaving before it gives RESULT_CANCELED.
 */
public class TopUpEwalletWebPageActivity extends AppCompatActivity
{
    // the values of AppController's strTopUpEwallet_Intent_UrlFpx and strTopUpEwalletWeb_* constants
    private static final String strExtra_FpxUrl = "FpxUrl";
    private static final String strExtra_TopUpEwalletResult = "TopUpEwalletResult";
    private static final String strJavascriptInterface_Name = "HtmlViewer";
    private static final String strHtmlViewer_ShowHTML = "javascript:HtmlViewer.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');";
    private static final String strTransactionStatus_Pattern = "<input type=\"hidden\" id=\"TransactionStatus\" name=\"TransactionStatus\" value=\"(.+?)\">";

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up_ewallet_web_page);

        WebView webView = findViewById(R.id.webViewTopUpEwallet);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new HtmlViewer(), strJavascriptInterface_Name);
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                view.loadUrl(strHtmlViewer_ShowHTML);
            }
        });

        String strFpxUrl = getIntent().getStringExtra(strExtra_FpxUrl);
        if(strFpxUrl != null)
        {
            webView.loadUrl(strFpxUrl);
        }
    }

    private class HtmlViewer
    {
        @JavascriptInterface
        public void showHTML(String html)
        {
            if(html == null)
            {
                return;
            }
            Matcher matcher = Pattern.compile(strTransactionStatus_Pattern).matcher(html);
            if(matcher.find())
            {
                String strStatus = matcher.group(1);
                runOnUiThread(() ->
                {
                    Intent intent = new Intent();
                    intent.putExtra(strExtra_TopUpEwalletResult, strStatus);
                    setResult(Activity.RESULT_OK, intent);
                });
            }
        }
    }
}
