// Stand-in for MoEngage's com.moengage.core.analytics.MoEAnalyticsHelper (a Kotlin object in the SDK, used
// from Java through INSTANCE; the SDK is not served by the registry). It keeps the user attributes set,
// in memory.
package com.moengage.core.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class MoEAnalyticsHelper {

    public static final MoEAnalyticsHelper INSTANCE = new MoEAnalyticsHelper();

    public static final String USER_ATTRIBUTE_UNIQUE_ID = "USER_ATTRIBUTE_UNIQUE_ID";
    public static final String USER_ATTRIBUTE_USER_NAME = "USER_ATTRIBUTE_USER_NAME";

    private final Map<String, String> userAttributes = new HashMap<>();

    private MoEAnalyticsHelper() {
    }

    public synchronized void setUniqueId(Context context, String uniqueId) {
        userAttributes.put(USER_ATTRIBUTE_UNIQUE_ID, uniqueId);
    }

    public synchronized void setUserName(Context context, String userName) {
        userAttributes.put(USER_ATTRIBUTE_USER_NAME, userName);
    }

    /** The value last set for the attribute, or null. */
    public synchronized String getUserAttribute(String name) {
        return userAttributes.get(name);
    }
}
