// Stand-in for MoEngage's com.moengage.pushbase.MoEPushHelper (the SDK is not served by the registry).
// A push is handed in with handlePushPayload (as the Firebase messaging service would); it is stored in
// the inbox and passed to the registered listener. notificationClicked passes a click on it.
package com.moengage.pushbase;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.moengage.inbox.core.MoEInboxHelper;
import com.moengage.pushbase.push.PushMessageListener;

public class MoEPushHelper {

    public static final String DEFAULT_CHANNEL_ID = "moe_default_channel";

    private static final MoEPushHelper INSTANCE = new MoEPushHelper();

    private PushMessageListener messageListener = new PushMessageListener();
    private int pushPermissionRequestCount;
    private Boolean pushPermissionGranted;

    private MoEPushHelper() {
    }

    public static MoEPushHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void registerMessageListener(PushMessageListener listener) {
        this.messageListener = listener;
    }

    public synchronized void updatePushPermissionRequestCount(Context context, int requestCount) {
        this.pushPermissionRequestCount = requestCount;
    }

    public synchronized void pushPermissionResponse(Context context, boolean isGranted) {
        this.pushPermissionGranted = isGranted;
    }

    public synchronized int getPushPermissionRequestCount() {
        return pushPermissionRequestCount;
    }

    /** The last answer given to pushPermissionResponse, or null before any. */
    public synchronized Boolean getPushPermissionGranted() {
        return pushPermissionGranted;
    }

    public void setUpNotificationChannels(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(DEFAULT_CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL_ID, "General",
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }

    /** A push arrived: it goes into the inbox, then to the registered listener. */
    public void handlePushPayload(Context context, Bundle payload) {
        MoEInboxHelper.getInstance().addMessage(context, payload);
        PushMessageListener listener;
        synchronized (this) {
            listener = messageListener;
        }
        PushMessageListener.deliverReceived(listener, context, payload);
    }

    /** The user clicked a push notification. */
    public void notificationClicked(Activity activity, Bundle payload) {
        PushMessageListener listener;
        synchronized (this) {
            listener = messageListener;
        }
        listener.onNotificationClick(activity, payload);
    }
}
