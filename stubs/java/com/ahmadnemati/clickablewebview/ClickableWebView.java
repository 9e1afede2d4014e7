// Stand-in for ClickableWebView's com.ahmadnemati.clickablewebview.ClickableWebView (the library is not
// served by the registry). A tap (down and up close together) on an image of the page calls the listener
// with the image's URL, which WebView's hit test gives.
package com.ahmadnemati.clickablewebview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import com.ahmadnemati.clickablewebview.listener.OnWebViewClicked;

public class ClickableWebView extends WebView {

    private OnWebViewClicked onWebViewClicked;
    private float downX;
    private float downY;
    private long downTime;

    public ClickableWebView(Context context) {
        super(context);
    }

    public ClickableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnWebViewClickListener(OnWebViewClicked listener) {
        this.onWebViewClicked = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = event.getEventTime();
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                boolean isTap = Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop
                        && event.getEventTime() - downTime <= ViewConfiguration.getLongPressTimeout();
                if (isTap && onWebViewClicked != null) {
                    HitTestResult hit = getHitTestResult();
                    if (hit != null && (hit.getType() == HitTestResult.IMAGE_TYPE
                            || hit.getType() == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) && hit.getExtra() != null) {
                        onWebViewClicked.onClick(hit.getExtra());
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
