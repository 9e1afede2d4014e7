package com.lanrovio.ewallet.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanrovio.ewallet.data.customlist.ServicingAgent;

/**
 * Keeps the red-agent state that outlives a screen in SharedPreferences: the servicing agent (as
 * Gson JSON) and whether the call and location permissions are still to be asked for the first
 * time.
 */
public class CacheManagerUtil {

    private static final String PREF_NAME = "MyAgentCache";
    private static final String KEY_AGENT = "ServicingAgent";
    private static final String KEY_PERMISSION_FIRST_CALL = "PermissionFirstCall";
    private static final String KEY_PERMISSION_FIRST_LOCATION = "PermissionFirstLocation";

    private static CacheManagerUtil instance;

    private CacheManagerUtil() {
    }

    public static synchronized CacheManagerUtil getInstance() {
        if (instance == null) {
            instance = new CacheManagerUtil();
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when no agent has been cached yet.
     */
    public static ServicingAgent getAgent(Context context) {
        String json = prefs(context).getString(KEY_AGENT, null);
        if (StringUtil.isNullOrEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, ServicingAgent.class);
    }

    public static void setAgent(Context context, ServicingAgent agent) {
        prefs(context).edit().putString(KEY_AGENT, agent == null ? null : new Gson().toJson(agent)).apply();
    }

    /**
     * True until setPermissionFirstCall(context, false) once the permission has been asked.
     */
    public static boolean getPermissionFirstCall(Context context) {
        return prefs(context).getBoolean(KEY_PERMISSION_FIRST_CALL, true);
    }

    public static void setPermissionFirstCall(Context context, boolean isFirst) {
        prefs(context).edit().putBoolean(KEY_PERMISSION_FIRST_CALL, isFirst).apply();
    }

    /**
     * True until setPermissionFirstLocation(context, false) once the permission has been asked.
     */
    public static boolean getPermissionFirstLocation(Context context) {
        return prefs(context).getBoolean(KEY_PERMISSION_FIRST_LOCATION, true);
    }

    public static void setPermissionFirstLocation(Context context, boolean isFirst) {
        prefs(context).edit().putBoolean(KEY_PERMISSION_FIRST_LOCATION, isFirst).apply();
    }
}
