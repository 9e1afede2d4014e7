/*
 * Sends an authenticated HTTP DELETE for one caller ID and reports the result to the
 * AsyncResponseDelete delegate. getCallerID_Delete builds the URL, and checkAuthentication checks
 * the network and the stored AppAuth state, refreshing tokens when needed. AsyncTask_DeleteData
 * then performs the request in the background with a bearer token. Every path past the network
 * check ends in delegateFinish, either with the response or with empty strings and code 0 after
 * forcing a login.
 */
package com.lanrovio.ewallet.httprequest;

import android.app.Activity;
import android.os.AsyncTask;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponseDelete;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.NetworkConnection;
import com.lanrovio.ewallet.utils.Utils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.ClientSecretBasic;

import org.json.JSONException;

public class HttpDeleteResponse {

    private static final String TAG = HttpDeleteResponse.class.getSimpleName();

    /**
     * Must be set before a delete starts, because delegateFinish calls it directly.
     */
    public AsyncResponseDelete delegate = null;

    private Activity activity;
    private Utils utils;
    private NetworkConnection networkConnection;
    private ClientSecretBasic clientAuth;

    public HttpDeleteResponse(Activity activity) {
        this.activity = activity;
        utils = new Utils(activity);
        // Client secret that authenticates the token refresh request.
        clientAuth = new ClientSecretBasic(activity.getString(R.string.strMain_ClientSecret));
        networkConnection = new NetworkConnection(activity);
    }

    public void getCallerID_Delete(String callerID) {

        String defaultUrl = new AppController(activity).getUrlCallerID();
        // For example, base URL U and ID 42 give U/42, while the delegate later receives only U.
        String getUrlPlus = defaultUrl + "/" + callerID;

        checkAuthentication(getUrlPlus, defaultUrl);
    }

    private void checkAuthentication(String getUrlPlus, String defaultUrl) {

        AuthState authState = utils.getAuthState();

        // Without a connection nothing is sent and the delegate is not called.
        if (networkConnection.isNetworkConnectedWithDialog()) {

            if (authState != null) {
                if (!authState.getNeedsTokenRefresh())
                    new AsyncTask_DeleteData().execute(getUrlPlus, defaultUrl);
                else {
                    AuthorizationService authorizationService = new AuthorizationService(activity);
                    // AppAuth refreshes the token and calls back with either an exception or fresh
                    // tokens.
                    authState.performActionWithFreshTokens(authorizationService, clientAuth, new AuthState.AuthStateAction() {
                        @Override
                        public void execute(String accessToken, String idToken, AuthorizationException ex) {
                            // A failed refresh forces a new login and reports an empty result with
                            // code 0.
                            if (ex != null) {
                                utils.forceLogin();
                                delegateFinish("", "", 0);
                            }
                            else {
                                // Saved before the task starts, because doInBackground reads the
                                // auth state again through utils instead of using this object.
                                utils.saveAuthState(authState);
                                new AsyncTask_DeleteData().execute(getUrlPlus, defaultUrl);
                            }
                            // Disposed after either outcome, since a new service is created for
                            // each refresh.
                            authorizationService.dispose();
                        }
                    });
                }
            }
            else {
                // With no stored auth state, the outcome is the same login and empty result as a
                // failed refresh.
                utils.forceLogin();
                delegateFinish("", "", 0);
            }
        }
    }

    /**
     * Runs one DELETE with the current access token and keeps the status code for onPostExecute.
     */
    private class AsyncTask_DeleteData extends AsyncTask<String, String, String> {

        String defaultUrl, getUrlPlus;
        /**
         * Stays 0 if no status was ever read.
         */
        int responseCode;

        @Override
        protected String doInBackground(String... strings) {
            getUrlPlus = strings[0];
            defaultUrl = strings[1];

            final AuthState authState = utils.getAuthState();

            String response = null;
            HttpURLConnection conn;
            BufferedInputStream bis;

            // Retry on 502 Bad Gateway, up to four attempts in total
            for (int count = 0; count <= 3; count++) {
                conn = null;
                bis = null;
                try {
                    conn = (HttpURLConnection) new URL(getUrlPlus).openConnection();
                    conn.setRequestProperty("authorization", "Bearer " + authState.getAccessToken());
                    conn.setRequestMethod("DELETE");
                    responseCode = conn.getResponseCode();

                    // Statuses of 400 and above carry their body on the error stream.
                    if (responseCode >= 400)
                        bis = new BufferedInputStream(conn.getErrorStream());
                    else
                        bis = new BufferedInputStream(conn.getInputStream());

                    // A 502 closes this attempt in finally and tries again, while any other code
                    // is read and ends the loop; after four 502s the result is null with code 502.
                    if (responseCode != 502) {
                        response = new HttpHandler().convertStreamToString(bis);
                        break;
                    }
                    else
                        continue;
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                finally {
                    if (bis != null) {
                        try {
                            bis.close();
                        }
                        catch (IOException ignored) {
                        }
                    }
                    if (conn != null)
                        conn.disconnect();
                }
                // Reached only after an IOException, since the success path breaks and a 502
                // continues, so an I/O failure ends the retries at once with a null response.
                break;
            }
            return response;
        }

        @Override
        protected void onPostExecute(String response) { delegateFinish(defaultUrl, response, responseCode); }
    }

    private void delegateFinish(String authUrl, String tokenPostResponse, int responseCode) {
        try {
            // JSON errors raised while the delegate handles the result are caught and printed
            // here.
            delegate.processFinishDelete(authUrl, tokenPostResponse, responseCode);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
