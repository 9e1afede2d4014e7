package com.lanrovio.ewallet.fragment.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanrovio.ewallet.R;

/**
 * The live chat of Contact us, shown in MainActivity's content frame. Back asks before leaving it
 * (MainActivity.isBack_To_ContactUsFragment, set by ContactUsFragment).
 */
public class LiveChatFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live_chat, container, false);

        WebView webViewLiveChat = rootView.findViewById(R.id.webView_LiveChat);
        // Pages open inside the chat rather than in a browser; the chat page needs its scripts.
        webViewLiveChat.setWebViewClient(new WebViewClient());
        webViewLiveChat.getSettings().setJavaScriptEnabled(true);
        webViewLiveChat.getSettings().setDomStorageEnabled(true);
        webViewLiveChat.loadUrl(getString(R.string.strContactUs_LiveChat_Link));

        return rootView;
    }
}
