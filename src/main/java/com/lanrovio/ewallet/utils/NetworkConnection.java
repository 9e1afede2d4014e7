package com.lanrovio.ewallet.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, for the activity given at construction.
 */
public class NetworkConnection {

    private Activity activity;

    public NetworkConnection(Activity activity) {
        this.activity = activity;
    }

    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Same as isNetworkConnected, and when there is no network the user is told so with the
     * network dialog of CustomAlertDialog (shown on the UI thread, as some callers run in the
     * background).
     */
    public boolean isNetworkConnectedWithDialog() {
        if (isNetworkConnected()) {
            return true;
        }
        activity.runOnUiThread(() -> new CustomAlertDialog(activity).showNetworkAlertDialog());
        return false;
    }
}
