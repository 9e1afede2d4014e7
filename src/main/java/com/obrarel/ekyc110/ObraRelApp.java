/*
 * Holds static result strings shared across the library and relays session requests to the eKYC
 * service kept in Assets. Call init or initWithExtraParam first. Each one creates a new
 * EkycService only when the API key is non-empty, and both always store the context's cache
 * directory in Assets.directory. startNewSession(callback) then passes the service's onComplete or
 * onError to the caller's SessionCallback.
 */
package com.obrarel.ekyc110;

import android.content.Context;

import com.google.gson.JsonObject;
import com.obrarel.ekyc110.helper.Assets;
import com.obrarel.ekyc110.helper.SessionCallback;
import com.obrarel.ekyc110_service.EkycService;
import com.obrarel.ekyc110_service.callback.ServiceSessionCallback;

public class ObraRelApp {

    private static String result;
    private static String tempResult;
    private static String tempResult2;

    /**
     * Read-once accessor: it returns the stored value and resets it to an empty string, so a
     * second call without a setResult in between does not return the same value again.
     */
    public static String getResult() {
        String tmp = result;
        result = "";
        return tmp;
    }
    public static String getTempResult() { return tempResult; }
    public static String getTempResult2() { return tempResult2; }

    public static void setResult(String  result) { ObraRelApp.result = result; }
    public static void setTempResult(String result) { tempResult = result; }
    public static void setTempResult2(String result) { tempResult2 = result; }

    public static void startNewSession(SessionCallback callback) {

        // Relies on an earlier init with a non-empty API key having placed a service in
        // Assets.ekycService.
        Assets.ekycService.requestSession(new ServiceSessionCallback() {
            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onError() { callback.onError(); }
        });
    }

    public static void startNewSession() { }

    public void init(Context context, String apiKey, String mobileToken) {
        // A null or empty key skips service creation and leaves any previously stored service in
        // place, while the cache directory is still updated.
        if (apiKey != null && !apiKey.isEmpty()) {
            Assets.ekycService = new EkycService();
            Assets.ekycService.init(apiKey, mobileToken);
        }

        Assets.directory = context.getCacheDir();
    }

    public void initWithExtraParam(Context context, String apiKey, String mobileToken, JsonObject extraParam) {
        if (apiKey != null && !apiKey.isEmpty()) {
            Assets.ekycService = new EkycService();
            Assets.ekycService.init(apiKey, mobileToken, extraParam);
        }

        Assets.directory = context.getCacheDir();
    }
}
