/*
 * Starts the push messaging SDK when the app process is created and routes taps on push
 * notifications into the main screen. onCreate builds the default MoEngage instance from the app
 * ID string resource, data centre 1, two launcher icons and a white colour, then registers the
 * listeners in setupPushCallbacks after the SDK exists. A tapped notification with a non-empty
 * navigateTo extra opens MainActivity and passes that value and a mobile number along as intent
 * extras.
 */
package com.lanrovio.ewallet.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.moengage.core.DataCenter;
import com.moengage.core.MoEngage;
import com.moengage.core.config.LogConfig;
import com.moengage.core.config.NotificationConfig;
import com.moengage.firebase.MoEFireBaseHelper;
import com.moengage.pushbase.MoEPushHelper;
import com.moengage.pushbase.push.PushMessageListener;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.activity.MainActivity;

public class AgentApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        MoEngage.initialiseDefaultInstance(new MoEngage.Builder(this, getString(R.string.moengage_app_id), DataCenter.DATA_CENTER_1)
            .configureNotificationMetaData(
            new NotificationConfig(R.mipmap.ic_launcher_redone_round_small,
            R.mipmap.ic_launcher_redone_round, Color.WHITE, true))
            .configureLogs(new LogConfig(5, true))
            .build());

        setupPushCallbacks();
    }

    /**
     * Registers a listener for received and clicked pushes, and a token listener that only logs
     * each push token the Firebase helper reports.
     */
    private void setupPushCallbacks() {
        // Register custom push listener
        MoEPushHelper.getInstance().registerMessageListener(new CustomPushMessageListener());

        // Register token listener
        MoEFireBaseHelper.getInstance().addTokenListener(token ->
            Log.i("onNotificationToken",token.getPushToken()));
    }

    private class CustomPushMessageListener extends PushMessageListener {
        @Override
        protected void onPostNotificationReceived(Context context, Bundle extras) {
            super.onPostNotificationReceived(context, extras);
            Log.i("PushMessageListener", "onPostNotificationReceived:"+extras);
        }

        @Override
        public void onNotificationClick(Activity activity, Bundle extras) {
            super.onNotificationClick(activity, extras);

            // If navigateTo is missing or empty, nothing beyond the base class handling happens
            // and no activity is started.
            String getNavigateTo = extras.getString("navigateTo");
            Log.i("PushMessageListener", "getNavigateTo:"+getNavigateTo);

            if(!TextUtils.isEmpty(getNavigateTo)) {
                String getMobileNo = extras.getString("mobileNo");
                // A missing mobile number is sent as an empty string, so MainActivity gets a
                // non-null extra.
                if(TextUtils.isEmpty(getMobileNo)) {getMobileNo = "";}
                Log.i("PushMessageListener", "getMobileNo:"+getMobileNo);

                Intent intent = new Intent(AgentApp.this, MainActivity.class);
                intent.putExtra("PushNotificationNavigateTo", getNavigateTo);
                intent.putExtra("PushNotificationMobileNo", getMobileNo);
                // The intent is started from the Application context rather than an Activity,
                // which Android only allows with FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

        }
    }
}
