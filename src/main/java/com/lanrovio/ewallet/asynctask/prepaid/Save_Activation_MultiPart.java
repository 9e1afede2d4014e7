/*
 * Submits a completed prepaid activation to the server and shows the outcome. The constructor
 * proceeds only when automatic date and time is on. checkAuthentication then requires a network
 * connection and a stored auth state, refreshing tokens through AppAuth when needed, before it
 * starts the Activation_MultiPart task. That task checks the saved activation for an expired
 * passport and posts the temp activation JSON, retrying on 502. On the UI thread it maps the reply
 * to a failure dialog or, on success, deletes the draft records and offers navigation choices.
 */
package com.lanrovio.ewallet.asynctask.prepaid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.controller.prepaid.Summary_Detail_Function;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.prepaid.TempActivationPrepaidEntity;
import com.lanrovio.ewallet.httprequest.JsonUtility;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.CustomAlertDialog;
import com.lanrovio.ewallet.utils.NetworkConnection;
import com.lanrovio.ewallet.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.ClientSecretBasic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Save_Activation_MultiPart {

    private final static String TAG = Save_Activation_MultiPart.class.getSimpleName();

    public Save_Activation_MultiPart(Activity activity, long getDraftListID) {

        // When isAutoDateTime returns false, nothing is checked or submitted.
        if(new Utils(activity).isAutoDateTime())
        {
            checkAuthentication(activity, getDraftListID);
        }
    }

    private void checkAuthentication(Activity activity, long getDraftListID){

        ClientSecretBasic clientSecret = new ClientSecretBasic(activity.getString(R.string.strMain_ClientSecret));
        Utils utils = new Utils(activity);
        AuthState authState = utils.getAuthState();

        NetworkConnection networkConnection = new NetworkConnection(activity);
        // With no connection, nothing further happens in this method.
        if (networkConnection.isNetworkConnectedWithDialog()) {

            if (authState != null) {

                // A current token lets the submission start at once. Otherwise the task starts
                // only from the refresh callback, after the new tokens are saved.
                if (!authState.getNeedsTokenRefresh()) {

                    //Submit Activation
                    new Activation_MultiPart(activity, getDraftListID).execute();

                } else {
                    final AuthorizationService mAuthorizationService = new AuthorizationService(activity);

                    // The refresh is asynchronous, so checkAuthentication returns before the
                    // callback chooses between forcing a login and submitting.
                    authState.performActionWithFreshTokens(mAuthorizationService, clientSecret, new AuthState.AuthStateAction() {

                        @Override
                        public void execute(
                                String idToken,
                                String accessToken,
                                AuthorizationException exception) {
                            if (exception != null) {
                                // negotiation for fresh tokens failed
                                utils.forceLogin();
                            } else {
                                // save the refreshed tokens
                                utils.saveAuthState(authState);

                                //Submit Activation
                                new Activation_MultiPart(activity, getDraftListID).execute();
                            }
                            // Disposed in both branches, so the service is released once the
                            // callback has run.
                            mAuthorizationService.dispose();
                        }
                    });
                }
            } else {
                // Without a stored auth state no request can carry tokens, so the user is sent to
                // log in instead.
                utils.forceLogin();
            }
        }
    }

    /**
     * Runs the activation submission. It holds the activity only through a weak reference, so a
     * pending request does not keep the screen alive.
     */
    static class Activation_MultiPart extends AsyncTask<String, String, String> {
        /**
         * Sentinel returned by doInBackground in place of a server reply, so onPostExecute can
         * tell an expired passport apart from a network result.
         */
        private String strErrorPassportExpired = "ErrorPassportExpired";
        private WeakReference<Activity> activityReference;
        Utils utils;
        private mPartnerDatabase mPartnerDB;
        private AppController appController;
        /**
         * ID of the draft activation record that is removed after a successful registration.
         */
        private long getDraftListID;
        private CustomAlertDialog alertDialog;

        private Activation_MultiPart(Activity context, long getDraftListID) {
            this.activityReference = new WeakReference<>(context);
            this.getDraftListID = getDraftListID;
        }
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so utils, the database and the dialogs
            // are ready when the background work reads them.
            final Activity activity = this.activityReference.get();
            utils = new Utils(activity);
            // This progress dialog is hidden at the start of onPostExecute, whatever the outcome.
            utils.showpDialog();
            mPartnerDB = mPartnerDatabase.getInstance(activity);
            alertDialog = new CustomAlertDialog(activity);
            appController = new AppController(activity);
        }

        @Override
        protected String doInBackground(String... args) {

            String response = null;

            try {
                //Reject an expired passport before submitting
                List<TempActivationPrepaidEntity> getTempActivation = mPartnerDB.getTempActivationPrepaidDAO().getAll();
                int size = getTempActivation.size();
                if (size > 0)
                {
                    // Only the first stored temp activation row is checked.
                    TempActivationPrepaidEntity tempActivationPrepaidEntity = getTempActivation.get(0);
                    // ID type 2 is a passport
                    if (tempActivationPrepaidEntity.getIDType() == 2) {

                        String strPassportExpiry = tempActivationPrepaidEntity.getPassportExpiry();
                        boolean isPassportExpired = utils.isPassportDateExpired(strPassportExpiry);

                        if (isPassportExpired) {
                            response = strErrorPassportExpired;
                            return response;
                        }
                    }
                }

                // The request body is built from the stored temp activation data, not from
                // arguments passed to execute.
                JSONObject postdata = utils.getTempActivationPrepaidJSONObj();
                Log.i("Save_Activation", "Submitting activation");

                JsonUtility jsonUtility;
                // requestCount is checked after it is incremented, so with tryCount 3 the loop
                // sends at most four requests. After the fourth request requestCount is 4, and the
                // condition fails even if the reply is still 502.
                int requestCount = 0;
                int tryCount = 3;

                // Retry while the server answers 502, giving up with no response after the last try
                do {
                    // A new JsonUtility is built on each pass with the current auth state.
                    jsonUtility = new JsonUtility(appController.getUrlActivationSubmit(), postdata.toString(), utils.getAuthState());
                    response = jsonUtility.finish();
                    requestCount++;
                } while (requestCount <= tryCount && utils.isResponseCode_502(response));

                // A 502 left after the last try is turned into null, so it is reported as a
                // generic failure rather than parsed.
                if (utils.isResponseCode_502(response)) {
                    response = null;
                }

            } catch (Exception e) {
                // Any exception, including a failing database read, also yields null.
                e.printStackTrace();
                response = null;
            }
            return response;
        }

        @Override
        protected void onPostExecute(final String response) {

            final Activity activity = this.activityReference.get();
            utils.hidepDialog();

            Log.i("ResultActivation", "SERVER REPLIED:" + response);

            // onPostExecute already runs on the UI thread, so this block runs immediately.
            activity.runOnUiThread(() -> {
                if (utils.empty(response)) {

                    alertDialog.showAlertDialog(activity.getString(R.string.strSaveAct_RegFail_Title), activity.getString(R.string.strSaveAct_RegFail_Assist));
                } else {
                    if (response.equals(strErrorPassportExpired)) {
                        alertDialog.showAlertDialog(activity.getString(R.string.strError), activity.getString(R.string.strPrepaidCustomer_EkycError_PassportExpired));
                    } else {
                        if (utils.isResponseCode_Success(response)) {
                            try {
                                // The first four characters of the reply are skipped and the rest
                                // is parsed as JSON, so the reply must carry a four-character
                                // prefix ahead of the body.
                                String body = response.substring(4);
                                JSONObject jsonObject = new JSONObject(body);
                                // A successful HTTP reply can still reject the registration.
                                // Status 0, or a missing Status because optInt defaults to 0,
                                // shows the server's Message.
                                if (jsonObject.optInt("Status") == 0) {

                                    String strMessage = jsonObject.getString("Message");
                                    //Response Success ,Registration failed.
                                    alertDialog.showAlertDialog(activity.getString(R.string.strSaveAct_RegFail_Title),strMessage);
                                } else {
                                    //Remove Draft Activation Record
                                    List<?> getActivationPrepaidEntities = mPartnerDB.getActivationPrepaidDAO().getByID(getDraftListID);
                                    // Draft records are removed only when the draft ID still has
                                    // an activation row.
                                    if (getActivationPrepaidEntities.size() > 0) {
                                        Summary_Detail_Function summaryDetailFunction = new Summary_Detail_Function(activity);
                                        summaryDetailFunction.removeAllDraftRecord(getDraftListID);
                                    }

                                    //Registration Success Confirm Dialog
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogHoloTheme));
                                    // The dialog is not cancellable, so the user must pick one of
                                    // the three destinations to leave it.
                                    alertDialogBuilder.setCancelable(false).setTitle("Registration Successful.").setMessage(activity.getString(R.string.strPleaseChooseOneOption)).
                                            setPositiveButton(activity.getString(R.string.strConfirm_ViewActivationList),
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {

                                                            utils.intentPrepaidActivationList();
                                                        }
                                                    }).setNeutralButton(activity.getString(R.string.title_activity_NewActivation), new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            utils.intentNewActivation();
                                        }
                                    }).setNegativeButton(activity.getString(R.string.strHome), new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            utils.intentPrepaidHome();
                                        }
                                    });
                                    AlertDialog dialog = alertDialogBuilder.create();
                                    dialog.show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A body that is not valid JSON, or a rejection without a Message
                                // field, falls back to the generic failure text.
                                alertDialog.showAlertDialog(activity.getString(R.string.strSaveAct_RegFail_Title), activity.getString(R.string.strSaveAct_RegFail_Assist));
                            }
                        }
                        else {
                            // This default message is kept when parsing fails or when the reply
                            // matches neither isResponseCode_4 nor isResponseCode_5.
                            String strMsgErrorResponse = activity.getString(R.string.strSaveAct_RegFail_Assist);
                            try {
                                String body = response.substring(4);
                                JSONObject jsonObject = new JSONObject(body);

                                if (utils.isResponseCode_4(response)) {
                                    strMsgErrorResponse = jsonObject.getString("Message");
                                } else if (utils.isResponseCode_5(response)) {
                                    JSONArray errorsJsonArray = jsonObject.optJSONArray("errors");
                                    if (errorsJsonArray != null) {
                                        // Only the first entry of the errors array is shown. An
                                        // empty array throws JSONException, and the default
                                        // message stays.
                                        strMsgErrorResponse = errorsJsonArray.get(0).toString();
                                    } else {
                                        strMsgErrorResponse = jsonObject.getString("Message");
                                    }
                                }
                            } catch (JSONException e) {
                                //Response Error ,Registration failed.
                                e.printStackTrace();
                            }
                            alertDialog.showAlertDialog(activity.getString(R.string.strSaveAct_RegFail_Title), strMsgErrorResponse);
                        }
                    }
                }
            });
        }


    }
}
