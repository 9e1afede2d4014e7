/*
 * Performs one blocking HTTP GET for a task started by HttpGetResponse and reports the response
 * code and body to delegate, passing the caller's output value back unchanged. When asked, it adds
 * a bearer token from the stored AuthState. It retries while the server answers 502 and turns any
 * exception into code 999 plus a toast.
 */
package com.lanrovio.ewallet.httprequest;

import android.app.Activity;
import android.widget.Toast;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseGet;
import com.lanrovio.ewallet.utils.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import net.openid.appauth.AuthState;

public class HttpHandler {

    String TAG = HttpHandler.class.getSimpleName();
    /**
     * Set by HttpGetResponse's constructor; makeServiceCall calls it with no null check.
     */
    AsyncResponseGet delegate = null;

    public HttpHandler() {
    }

    //region Http GET Method
    public void makeServiceCall(
            String output,
            String replyUrl,
            final Activity activity,
            boolean isNeedAuth) {
        URL url;
        int responseCode = 0;
        String responseFromServer = "";
        Utils ewalletUtils = new Utils(activity);
        AuthState authState = ewalletUtils.getAuthState();

        try {
            int retryCount = 0;
            url = new URL(replyUrl);

            // retry while the server answers 502
            while (retryCount <= 3) {
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                if (isNeedAuth) {
                    conn.setRequestProperty("authorization", "Bearer " + authState.getAccessToken());
                }

                // optional default is GET
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(60 * 1000);
                conn.setReadTimeout(60 * 1000);
                responseCode = conn.getResponseCode();

                BufferedInputStream in;

                // Success codes read the body and other codes read the error stream, which may be
                // null; a null stream gives an empty body.
                if (ewalletUtils.isResponseCode_Success(String.valueOf(responseCode))) {
                    in = new BufferedInputStream(conn.getInputStream());
                } else {
                    InputStream errorStream = conn.getErrorStream();
                    in = errorStream != null ? new BufferedInputStream(errorStream) : null;
                }

                if (responseCode == 502) {
                    if (in != null) {
                        in.close();
                    }
                    conn.disconnect();
                    retryCount++;
                } else {
                    responseFromServer = in != null ? convertStreamToString(in) : "";
                    break;
                }
            }

            delegate.processFinishGet(output, responseCode, responseFromServer);
        } catch (final Exception e) {
            // Any failure, including a null AuthState when isNeedAuth is true, reports code 999
            // with the exception message. The toast is posted to the UI thread because this runs
            // in the background.
            delegate.processFinishGet(output, 999, e.getMessage());

            activity.runOnUiThread(() -> Toast.makeText(
                    activity,
                    activity.getString(R.string.strErrorHttpGet),
                    Toast.LENGTH_LONG).show());
        }
    }

    String convertStreamToString(InputStream is) throws IOException {
        // Uses the platform default charset and appends \n after every line, so a body of a\r\nb
        // returns a\nb\n; the stream is closed after reading.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append('\n');
        }
        is.close();
        return sb.toString();
    }

    //endregion
}
