// Stand-in for ClickableWebView's com.ahmadnemati.clickablewebview.listener.OnWebViewClicked (the library
// is not served by the registry).
package com.ahmadnemati.clickablewebview.listener;

public interface OnWebViewClicked {
    void onClick(String url);
}
