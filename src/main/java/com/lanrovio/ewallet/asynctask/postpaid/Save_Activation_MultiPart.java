/*
 * Submits the draft activation held in the temporary tables to the customer registration endpoint
 * as a multipart request and, on success, removes the saved draft with the given ID. The
 * constructor first requires a network connection, then checks the AppAuth state. A missing state
 * forces a new login, a stale token is refreshed before upload, and a current token uploads at
 * once. Activation_MultiPart sends the temporary activation JSON plus selected temporary images in
 * the background. Back on the UI thread it either deletes the draft and offers navigation choices,
 * or shows an error dialog built from the server reply.
 */
package com.lanrovio.ewallet.asynctask.postpaid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.postpaid.TempImageEntity;
import com.lanrovio.ewallet.httprequest.MultipartUtility;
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
    private static final String TAG = Save_Activation_MultiPart.class.getSimpleName();

    public Save_Activation_MultiPart(Activity activity, long getDraftListID) {
        checkAuthentication(activity, getDraftListID);
    }

    private void checkAuthentication(Activity activity, long getDraftListID){
        // The client secret is only used on the token refresh path.
        ClientSecretBasic clientAuth = new ClientSecretBasic(activity.getString(R.string.strMain_ClientSecret));
        final Utils utils = new Utils(activity);
        final AuthState authState = utils.getAuthState();

        //INTERNET CONNECTION: CHECK BEFORE UPLOAD
        boolean InternetConnection = new NetworkConnection(activity).isNetworkConnectedWithDialog();
        // Without a connection nothing else runs here: no login is forced and no upload starts.
        if(InternetConnection){
            if (authState != null) {
                if (!authState.getNeedsTokenRefresh()) {
                    new Activation_MultiPart(activity, getDraftListID).execute();
                }
                else {
                    final AuthorizationService authorizationService = new AuthorizationService(activity);
                    authState.performActionWithFreshTokens(authorizationService, clientAuth,
                        new AuthState.AuthStateAction() {
                            @Override
                            public void execute(String accessToken, String idToken, AuthorizationException ex) {
                                // A failed refresh sends the user to log in again instead of
                                // uploading.
                                if (ex != null) {
                                    utils.forceLogin();
                                }
                                else {
                                    // The refreshed tokens are saved before the upload starts,
                                    // because doInBackground reads the auth state again through
                                    // utils.getAuthState().
                                    utils.saveAuthState(authState);
                                    new Activation_MultiPart(activity, getDraftListID).execute();
                                }
                                // The AuthorizationService is disposed after the callback on both
                                // outcomes.
                                authorizationService.dispose();
                            }
                    });
                }
            }
            else {
                utils.forceLogin();
            }
        }
    }

    private static class Activation_MultiPart extends AsyncTask<String, String, String> {
        private WeakReference<Activity> activityReference;
        /**
         * Row ID of the saved draft to delete after a successful submit. The request itself is
         * built from the temporary tables, not from this ID.
         */
        private long getDraftListID;

        private mPartnerDatabase mPartnerDB;
        private CustomAlertDialog alertDialog;
        private Utils utils;
        private AppController appController;

        private Activation_MultiPart(Activity activity, long getDraftListID) {
            activityReference = new WeakReference<>(activity);
            this.getDraftListID = getDraftListID;
        }

        @Override
        protected void onPreExecute() {
            Activity activity = activityReference.get();
            utils = new Utils(activity);
            utils.showpDialog();
            mPartnerDB = mPartnerDatabase.getInstance(activity);
            alertDialog = new CustomAlertDialog(activity);
            appController = new AppController(activity);
        }

        @Override
        protected String doInBackground(String... aurl) {
            try {
                // The whole activation goes as this JSON in a single form field named json.
                JSONObject jsonObject = utils.getTempActivationJSONObj();

                //SERVER
                MultipartUtility multipart = new MultipartUtility(appController.getUrlCustomerRegistration(),
                        utils.getAuthState(), "");
                multipart.addFormField("json", jsonObject.toString());


                Log.i("Save_Activation", "Submitting activation");

                List<TempImageEntity> getImageList = mPartnerDB.getTempImageDAO().getAll();
                // Only image type IDs 1, 2, 3, 7, 18 and 19 are attached, each under its own field
                // name, and other types are skipped. Several rows with the same ID, such as
                // repeated support images with ID 7, are each added under that same name.
                for(int i = 0; i < getImageList.size(); i++) {
                    TempImageEntity tempImageEntity = getImageList.get(i);
                    if(tempImageEntity.getTempImageID() == 1)//ImageIDFront
                        multipart.addFilePart("ImageIDFront", tempImageEntity.getImageFile());
                    else if(tempImageEntity.getTempImageID() == 2)//ImageIDBack
                        multipart.addFilePart("ImageIDBack", tempImageEntity.getImageFile());
                    else if(tempImageEntity.getTempImageID() == 18) { //ImagePartnerSignature = 18
                        multipart.addFilePart("ImagePartnerSignature", tempImageEntity.getImageFile());
                    }
                    else if(tempImageEntity.getTempImageID() == 19) //ImageCustomerSignature = 19
                        multipart.addFilePart("ImageCustomerSignature", tempImageEntity.getImageFile());
                    else if(tempImageEntity.getTempImageID() == 3)//ImageValidationID
                        multipart.addFilePart("ImageValidationID", tempImageEntity.getImageFile());
                    else if(tempImageEntity.getTempImageID() == 7)//ImageSupport
                        multipart.addFilePart("ImageSupport", tempImageEntity.getImageFile());
                }

                // finish() returns the server reply for onPostExecute to inspect. Any exception
                // here returns null, which is shown as the generic registration failure.
                return multipart.finish();

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        @Override
        protected void onPostExecute(String result) {
            Activity activity = activityReference.get();

            // The progress dialog is hidden before any result handling, so it is dismissed on
            // every outcome.
            utils.hidepDialog();

            Log.i("ResultActivation", "SERVER REPLIED:" + result);

            if(!utils.empty(result)) {
                if(utils.isResponseCode_Success(result)) {
                    // The draft is cleared only if an activation row with that ID exists. Its
                    // images and line infos are deleted before the activation row itself.
                    if(mPartnerDB.getActivationDAO().getByID(getDraftListID).size() > 0) {
                        mPartnerDB.getActivationImagesDAO().deleteByActivationID(getDraftListID);
                        mPartnerDB.getActivationLineInfosDAO().deleteByActivationID(getDraftListID);
                        mPartnerDB.getActivationDAO().deleteByID(getDraftListID);
                    }

                    // The deletion above runs even if the screen has gone; only the dialog below
                    // needs a live activity.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogHoloTheme));
                    builder.setCancelable(false)
                            .setTitle("Registration Successful.")
                            .setMessage(activity.getString(R.string.strPleaseChooseOneOption))
                            .setPositiveButton(activity.getString(R.string.strConfirm_ViewActivationList), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    utils.intentActivationList();
                                }
                            })
                            .setNeutralButton(activity.getString(R.string.title_activity_NewActivation), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // This choice just closes the dialog and leaves the user on
                                    // the current screen.
                                    return;
                                }
                            })
                            .setNegativeButton(activity.getString(R.string.strHome), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    utils.intentHome();
                                }
                            });
                    AlertDialog alertConfirmExit = builder.create();
                    alertConfirmExit.show();
                }
                else {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    // Default message, kept when the reply cannot be parsed or matches neither
                    // error check.
                    String responseError = activity.getString(R.string.strSaveAct_RegFail_Assist);
                    try {
                        // The first four characters of the reply are dropped and the rest is
                        // parsed as JSON. When utils.isResponseCode_4 holds, the message field is
                        // shown; when utils.isResponseCode_5 holds, the first entry of the errors
                        // array is shown.
                        String reToVerify = result.substring(4);
                        JSONObject jObj = new JSONObject(reToVerify);

                        if(utils.isResponseCode_4(result)) {
                            responseError = jObj.getString("message");
                        }
                        else if(utils.isResponseCode_5(result)) {
                            JSONArray jArrayErrors = jObj.getJSONArray("errors");
                            responseError = jArrayErrors.get(0).toString(); //display only the 1st error message
                        }
                    } catch (JSONException e) {
                        // A parse failure keeps the default message, so an error dialog is still
                        // shown.
                        e.printStackTrace();
                    }

                    alertDialog.showAlertDialog(activity.getString(R.string.strSaveAct_RegFail_Title), responseError);
                }
            }
            else if (activity != null && !activity.isFinishing()) {
                alertDialog.showAlertDialog(activity.getString(R.string.strSaveAct_RegFail_Title), activity.getString(R.string.strSaveAct_RegFail_Assist));
            }

        }
    }
}
