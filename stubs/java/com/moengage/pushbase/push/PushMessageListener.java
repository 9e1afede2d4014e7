// Stand-in for MoEngage's com.moengage.pushbase.push.PushMessageListener (the SDK is not served by the
// registry). The app subclasses it; MoEPushHelper calls it when a push arrives or is clicked.
package com.moengage.pushbase.push;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class PushMessageListener {

    public PushMessageListener() {
    }

    /** Called after a push was received and put into the inbox. */
    protected void onPostNotificationReceived(Context context, Bundle payload) {
    }

    /** Called when the user clicks a push notification. */
    public void onNotificationClick(Activity activity, Bundle payload) {
    }

    /** Entry used by MoEPushHelper to deliver a received push to this listener. */
    public static void deliverReceived(PushMessageListener listener, Context context, Bundle payload) {
        listener.onPostNotificationReceived(context, payload);
    }
}
