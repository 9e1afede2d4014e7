/*
 * Uploads identity-document images and a face video to an eKYC verification endpoint in the
 * background, then turns the JSON reply into customer activation data and a result for a listener.
 * onPreExecute shows a progress dialog and picks the endpoint and video row from the ID type.
 * doInBackground builds a multipart request from the temporary image and video rows in the local
 * database, and repeats it while Utils judges the reply a 502. onPostExecute parses the reply,
 * checks the date of birth, writes the extracted fields to the first temporary activation row,
 * then reports success, title and message to the delegate and hides the dialog. The Utils and
 * database instances created in onPreExecute are used by both later steps.
 */
package com.lanrovio.ewallet.asynctask.prepaid;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.controller.prepaid.Customer_Detail_Function;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.prepaid.TempActivationPrepaidEntity;
import com.lanrovio.ewallet.data.database.prepaid.TempImagePrepaidEntity;
import com.lanrovio.ewallet.data.database.prepaid.TempVideoPrepaidEntity;
import com.lanrovio.ewallet.httprequest.MultipartUtility;
import com.lanrovio.ewallet.interfaces.asynctask.prepaid.OnVerifyEkycListener;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.Utils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result type is the raw response text, or null when every attempt got a 502 or an exception
 * was thrown.
 */
public class Verify_EKYC_Multipart extends AsyncTask<String, String, String> {

    /**
     * Receives the outcome. It must be assigned before the task finishes, because onPostExecute
     * calls it without a null check.
     */
    public OnVerifyEkycListener delegate = null;
    /**
     * Held weakly so the task does not keep the Activity alive; onPostExecute stops early if the
     * reference has been cleared.
     */
    private final WeakReference<Activity> activityReference;
    private String url = "";
    private Utils utils;
    private mPartnerDatabase mPartnerDB;
    /**
     * Chooses the endpoint and which image rows are uploaded; the values handled are 1, 2, 4 and
     * 5. Reply parsing instead uses the ID type stored in the activation row.
     */
    private final int idType;
    /**
     * Row ID of the face video to upload; it is set in onPreExecute.
     */
    private int tempVideoID;

    public Verify_EKYC_Multipart(Activity context, int idType) {
        activityReference = new WeakReference<Activity>(context);
        this.idType = idType;
    }

    @Override
    protected void onPreExecute() {
        // This runs on the UI thread before doInBackground, so utils and mPartnerDB are ready when
        // the background work reads them.
        Activity activity = activityReference.get();
        utils = new Utils(activity);
        utils.showpVerifyDialog();

        mPartnerDB = mPartnerDatabase.getInstance(activity);

        AppController appController = new AppController(activity);
        // Any ID type other than 1, 2, 4 or 5 leaves url as the empty string.
        if (idType == 1) {
            url = appController.getUrlVerifyMyKad();
        } else if (idType == 2) {
            url = appController.getUrlVerifyPassport();
        } else if (idType == 4) {
            url = appController.getUrlVerifyMilitary();
        } else if (idType == 5) {
            url = appController.getUrlVerifyPolice();
        }

        // Passport (2) uses video row 7; every other type uses row 6.
        tempVideoID = (idType == 2) ? 7 : 6;
    }

    @Override
    protected String doInBackground(String... params) {
        Activity activity = activityReference.get();
        try {
            // The token is read from a string resource and passed to each request as its
            // authorization value.
            String authorizationToken = activity.getString(R.string.offline_ekyc_Token_Production);

            // Up to four attempts (i = 0 to 3). Each attempt builds a fresh request and re-adds
            // every part from the database.
            for (int i = 0; i <= 3; i++) {
                MultipartUtility multipart = new MultipartUtility(url, null, authorizationToken);

                List<TempImagePrepaidEntity> tempImage = mPartnerDB.getTempImagePrepaidDAO().getAll();
                int size_imagetemp = tempImage.size();
                if (size_imagetemp > 0) {
                    // The first pass matches only the "_Temp" image IDs; isKYCSubmit records
                    // whether any of them matched.
                    boolean isKYCSubmit = false;
                    for (int i1 = 0; i1 < size_imagetemp; i1++) {
                        TempImagePrepaidEntity imagePrepaidTemp = tempImage.get(i1);
                        if (idType == 1) {
                            if (imagePrepaidTemp.getTempImageID() == AppController.tempImageID_ICFront_Temp) {
                                isKYCSubmit = true;
                                multipart.addFilePart("mykadFrontFile", imagePrepaidTemp.getImageFile());
                            } else if (imagePrepaidTemp.getTempImageID() == AppController.tempImageID_ICBack_Temp) {
                                isKYCSubmit = true;
                                multipart.addFilePart("mykadBackFile", imagePrepaidTemp.getImageFile());
                            }
                        } else if (idType == 2) {
                            if (imagePrepaidTemp.getTempImageID() == AppController.tempImageID_PassportFront_Temp) {
                                isKYCSubmit = true;
                                multipart.addFilePart("passportFile", imagePrepaidTemp.getImageFile());
                            }
                        } else {
                            // This branch covers types 4 and 5. Military and police IDs both map
                            // to frontIDImage and backIDImage, so either set is accepted whichever
                            // type was chosen.
                            if (imagePrepaidTemp.getTempImageID() == AppController.tempImageID_MilitaryFront_Temp || imagePrepaidTemp.getTempImageID() == AppController.tempImageID_PoliceFront_Temp) {
                                isKYCSubmit = true;
                                multipart.addFilePart("frontIDImage", imagePrepaidTemp.getImageFile());
                            } else if (imagePrepaidTemp.getTempImageID() == AppController.tempImageID_MilitaryBack_Temp || imagePrepaidTemp.getTempImageID() == AppController.tempImageID_PoliceBack_Temp) {
                                isKYCSubmit = true;
                                multipart.addFilePart("backIDImage", imagePrepaidTemp.getImageFile());
                            }
                        }
                    }

                    // A fallback pass with the non-temp image IDs, run only when no temp image
                    // matched and only for types 1 and 2. Military and police have no fallback, so
                    // without a temp image their request carries only the video.
                    if (!isKYCSubmit) {
                        for (int i1 = 0; i1 < size_imagetemp; i1++) {
                            TempImagePrepaidEntity imagePrepaidTemp = tempImage.get(i1);
                            if (idType == 1) {
                                if (imagePrepaidTemp.getTempImageID() == AppController.tempImageID_ICFront) {
                                    multipart.addFilePart("mykadFrontFile", imagePrepaidTemp.getImageFile());
                                } else if (imagePrepaidTemp.getTempImageID() == AppController.tempImageID_ICBack) {
                                    multipart.addFilePart("mykadBackFile", imagePrepaidTemp.getImageFile());
                                }
                            } else if (idType == 2) {
                                if (imagePrepaidTemp.getTempImageID() == AppController.tempImageID_PassportFront) {
                                    multipart.addFilePart("passportFile", imagePrepaidTemp.getImageFile());
                                }
                            }
                        }
                    }
                }

                // Takes the first row with tempVideoID. The last path segment of the stored URI
                // names a file in the app cache directory; for example, a URI ending in
                // "/face.mp4" uploads cacheDir/face.mp4.
                List<TempVideoPrepaidEntity> tempVideo = mPartnerDB.getTempVideoPrepaidDAO().getByID(tempVideoID);
                String filePath = activity.getCacheDir() + "/";
                String uriString = tempVideo.get(0).getTempVideoFile();
                Uri uri = Uri.parse(uriString);

                multipart.addFilePart("faceVideoFile", new File(filePath, uri.getLastPathSegment()));
                // Liveness is requested on every attempt; the reply's livenessDetected flag is
                // read later when verification fails.
                multipart.addFormField("enableLiveness", "true");

                String response = multipart.finish();
                // A reply Utils judges as a 502 starts the next attempt, and any other reply is
                // returned at once. After four 502 replies the loop ends and null is returned.
                if (utils.isResponseCode_502(response)) {
                    continue; // Request failed with code 502
                } else {
                    return response;
                }
            }
        } catch (Exception e) {
            // Any exception, including a missing video row, ends all attempts and the method
            // returns null.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        Log.i("ResultEKYC", "SERVER REPLIED:" + result);
        boolean success = false;
        String message = null;
        String title = null;

        // If the Activity is gone, the method returns without calling the delegate or hiding the
        // dialog.
        Activity activity = activityReference.get();
        if (activity == null) {
            return;
        }
        Customer_Detail_Function cdf = new Customer_Detail_Function(activity);

        List<TempActivationPrepaidEntity> actCust = mPartnerDB.getTempActivationPrepaidDAO().getAll();
        // The ID type used for parsing comes from the first activation row, not from idType.
        // Results are written back to that same row through tempActivationID.
        int code = actCust.get(0).getIDType();
        long tempActivationID = actCust.get(0).getTempActivationID();

        // These defaults stand when the reply is empty, has an unrecognised status, or reports
        // failure with every checked flag true.
        title = activity.getString(R.string.strEKYC_VerifyFail_Title);
        message = activity.getString(R.string.strSaveAct_RegFail_Assist);
        if (!utils.empty(result)) {
            // Drops the first four characters of the reply; the rest must be a JSON object with a
            // status field.
            String data = result.substring(4);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(data);
                String status = jsonObject.getString("status");

                if (status.equalsIgnoreCase("success")) {

                    JSONObject data_result = jsonObject.getJSONObject("data");
                    // ekycSuccess decides between extracting the document data and explaining why
                    // verification failed.
                    boolean ekycSuccess = data_result.getBoolean("ekycSuccess");
                    if (ekycSuccess) {

                        // The date of birth is checked first for every type; if it is invalid,
                        // nothing is saved.
                        if (!isValidEkycDOB(code, data_result, cdf)) {
                            success = false;
                            message = activity.getString(R.string.strEKYC_VerifyFail_InvalidDOB);
                        } else {
                            // In this branch codes 1, 4 and 5 each read their own JSON section;
                            // code 2 is handled by the next branch.
                            if (utils.isLocalIdTypeCode(code)) {
                                String ic_no = "", name = "", dob = "", street = "", address2 = "", city = "", postCode = "";
                                String homeAddress1 = "", homeAddress2 = "", homeCity = "", homePostCode = "";
                                int gender = 0, state = 0, homeState = 0;

                                if (code == 1) { // MyKad
                                    JSONObject front = data_result.getJSONObject("mykadFront");
                                    ic_no = cdf.readEkycID(front.getString("icNumber"));
                                    name = cdf.readEkycName(front.getString("name"));
                                    dob = front.getString("birthDateISO");

                                    String streetData = front.getString("street");
                                    String[] strArray = streetData.split("\n");

                                    // If readAddress1 returns nothing, the last line of the street
                                    // text becomes street and address2 is blank. Otherwise the
                                    // built text becomes street and the last line becomes
                                    // address2.
                                    StringBuilder addressBuilder = cdf.readAddress1(strArray);
                                    if (addressBuilder.length() == 0) {
                                        String lastArrayElement = strArray[strArray.length - 1];
                                        street = lastArrayElement;
                                        address2 = "";
                                    } else {
                                        street = addressBuilder.toString();
                                        address2 = strArray[strArray.length - 1];
                                    }

                                    postCode = front.getString("zipCode");
                                    city = front.getString("city");

                                    // Gender comes from the last digit of the ID number: odd gives
                                    // 1 and even gives 0. For example, an ID ending in 7 gives 1
                                    // and one ending in 4 gives 0.
                                    String gender_value = ic_no.substring(ic_no.length() - 1);
                                    gender = Integer.parseInt(gender_value) % 2 == 1 ? 1 : 0;

                                    String myState = front.getString("state");
                                    myState = myState.toUpperCase().trim();

                                    state = cdf.nricState(myState);
                                    // A state that nricState does not recognise (it returns 0) is
                                    // stored as 12.
                                    if (state == 0) {
                                        state = 12;
                                    }

                                    // The home address copies the address read from the document.
                                    homeAddress1 = street;
                                    homeAddress2 = address2;
                                    homePostCode = postCode;
                                    homeCity = city;
                                    homeState = state;

                                } else if (code == 4) {  // military
                                    JSONObject front = data_result.getJSONObject("frontID");

                                    name = cdf.readEkycName(front.getString("name"));
                                    ic_no = cdf.readEkycID(front.getString("tenteraNumber"));
                                    dob = front.getString("dateOfBirth");
                                    String myGender = front.getString("gender");

                                    // Gender is 1 only for "LELAKI" (case ignored), and 0 for any
                                    // other value.
                                    gender = myGender.equalsIgnoreCase("LELAKI") ? 1 : 0;

                                    List<String> myAddress;
                                    String myAddress_no = front.getString("address");
                                    // Address parts are separated by '^', and at least five parts
                                    // are needed. Part 3 holds a five-character postcode, one
                                    // separator character and the city; part 4 is the state.
                                    String[] strArray = myAddress_no.split("\\^");

                                    myAddress = Arrays.asList(strArray);
                                    boolean isValid = false;
                                    if (myAddress.size() > 4) {
                                        try {
                                            // For example, part 3 "50000 KUALA LUMPUR" gives
                                            // postCode "50000" and city "KUALA LUMPUR". A part
                                            // shorter than five characters throws, and the catch
                                            // below handles it.
                                            postCode = myAddress.get(3).substring(0, 5);
                                            String myState = myAddress.get(4).trim();

                                            state = cdf.nricState(myState);

                                            // The parsed address is accepted only if the postcode
                                            // is numeric and the state is recognised. Street then
                                            // joins parts 0 and 1 with a space.
                                            if (utils.isNumber(postCode) && state != 0) {
                                                isValid = true;

                                                street = myAddress.get(0) + " " + myAddress.get(1);
                                                address2 = myAddress.get(2);
                                                city = myAddress.get(3).substring(6);
                                            } else {
                                                isValid = false;
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            state = 0;
                                        }
                                    }

                                    // On any failure the address already stored on the activation
                                    // row is kept, so the update below writes back the same
                                    // values.
                                    if (!isValid) {
                                        street = actCust.get(0).getHomeAddress1();
                                        address2 = actCust.get(0).getHomeAddress2();
                                        postCode = actCust.get(0).getHomePostCode();
                                        city = actCust.get(0).getHomeCity();
                                        state = actCust.get(0).getState();
                                    }

                                    homeAddress1 = street;
                                    homeAddress2 = address2;
                                    homePostCode = postCode;
                                    homeCity = city;
                                    homeState = state;
                                } else if (code == 5) { // police
                                    // Police cards yield only name, ID number and date of birth,
                                    // which are saved through a separate update; no gender or
                                    // address is written.
                                    JSONObject front = data_result.getJSONObject("frontID");

                                    name = cdf.readEkycName(front.getString("name"));
                                    ic_no = cdf.readEkycID(front.getString("idNumber"));
                                    dob = front.getString("dateOfBirth");

                                    /** save to database **/
                                    mPartnerDB.getTempActivationPrepaidDAO().updateEkycResultPolice(true, false, ic_no, name, dob, tempActivationID);
                                }

                                if (code == 1 || code == 4) { // police stores its ekyc data above
                                    mPartnerDB.getTempActivationPrepaidDAO().updateEkycResult(true, false, ic_no, name, dob,
                                            gender, street, address2, postCode, city, state,
                                            homeAddress1, homeAddress2, homePostCode, homeCity, homeState,
                                            tempActivationID);
                                }

                                // Set after the matching update for codes 1, 4 and 5.
                                success = true;
                            } else if (code == 2) {
                                JSONObject passport = data_result.getJSONObject("passport");
                                String dateOfExpiry = passport.getString("dateOfExpiry");
                                // Expiry is checked before nationality, so an expired passport
                                // reports expiry even when its nationality code is 1. Nationality
                                // 1 is otherwise rejected with the Malaysian-passport message.
                                boolean isDateExpired = utils.isPassportDateExpired(dateOfExpiry);

                                String myNationality = passport.getString("nationality");
                                int nationality = cdf.passportNationality(myNationality);

                                if (isDateExpired) {
                                    success = false;
                                    message = activity.getString(R.string.strPrepaidCustomer_EkycError_PassportExpired);
                                } else if (nationality == 1) {
                                    success = false;
                                    message = activity.getString(R.string.strError_MalaysianPassport);
                                } else {
                                    String ic_no = cdf.readEkycID(passport.getString("passportNumber"));
                                    String issuingCountry = cdf.passportIssuingCountry(passport.getString("issuingCountry"));
                                    String name = cdf.readEkycName(passport.getString("name"));
                                    String dob = passport.getString("dateOfBirth");

                                    String gender_value = passport.getString("gender");
                                    int gender = 1;
                                    // Gender is 0 when the value contains "F" or "P".
                                    // Any other value, including an empty one, gives 1.
                                    if (gender_value.contains("F") || gender_value.contains("P")) {
                                        gender = 0;
                                    }

                                    // Passport data goes through its own update, with the leading
                                    // boolean pair reversed from the local-ID updates.
                                    mPartnerDB.getTempActivationPrepaidDAO().updateEkycPassport(false, true, ic_no, issuingCountry, dateOfExpiry,
                                            nationality, name, dob, gender, tempActivationID);
                                    success = true;
                                }

                            }
                        }

                    } else {
                        // Verification failed. The first false flag in the listed order picks the
                        // message. A missing flag key throws a JSONException, which is caught
                        // below and whose text becomes the message.
                        if (code == 1) {
                            if (!data_result.getBoolean("mykadFrontIsValid")) {
                                message = activity.getString(R.string.strPrepaidCustomer_EkycError_InvalidIdFront);
                            } else if (!data_result.getBoolean("mykadBackIsValid")) {
                                message = activity.getString(R.string.strPrepaidCustomer_EkycError_InvalidIdBack);
                            } else if (!data_result.getBoolean("livenessDetected")) {
                                message = activity.getString(R.string.strPrepaidCustomer_EkycError_LivenessDetected);
                            } else if (!data_result.getBoolean("faceIsMatch")) {
                                message = activity.getString(R.string.strPrepaidCustomer_EkycError_FaceMatching);
                            }
                        } else if (code == 4 || code == 5) {
                            if (!data_result.getBoolean("idFrontIsValid")) {
                                message = activity.getString(R.string.strPrepaidCustomer_EkycError_InvalidIdFront);
                            } else if (!data_result.getBoolean("idBackIsValid")) {
                                message = activity.getString(R.string.strPrepaidCustomer_EkycError_InvalidIdBack);
                            } else if (!data_result.getBoolean("livenessDetected")) {
                                message = activity.getString(R.string.strPrepaidCustomer_EkycError_LivenessDetected);
                            } else if (!data_result.getBoolean("faceIsMatch")) {
                                message = activity.getString(R.string.strPrepaidCustomer_EkycError_FaceMatching);
                            }
                        } else if (code == 2) {
                            if (!data_result.getBoolean("passportIsValid")) {
                                message = activity.getString(R.string.strPrepaidCustomer_EkycError_InvalidPassport);
                            } else if (!data_result.getBoolean("livenessDetected")) {
                                message = activity.getString(R.string.strPrepaidCustomer_EkycError_LivenessDetected);
                            } else if (!data_result.getBoolean("faceIsMatch")) {
                                message = activity.getString(R.string.strPrepaidCustomer_EkycError_FaceMatching);
                            }
                        } else {
                            // Any other code checks only liveness and face match.
                            if (!data_result.getBoolean("livenessDetected")) {
                                message = activity.getString(R.string.strPrepaidCustomer_EkycError_LivenessDetected);
                            } else if (!data_result.getBoolean("faceIsMatch")) {
                                message = activity.getString(R.string.strPrepaidCustomer_EkycError_FaceMatching);
                            }
                        }
                    }

                } else if (status.equalsIgnoreCase("error")) {
                    // On a server error, its code replaces the title and its message replaces the
                    // text.
                    title = jsonObject.getString("code");
                    message = jsonObject.getString("message");
                }

            } catch (JSONException e) {
                // Malformed JSON or a missing key reports the parser's message, with success
                // false.
                success = false;
                message = e.getMessage();
            }

        }

        // The delegate is told first, then the progress dialog shown in onPreExecute is hidden.
        delegate.OnVerifyEkycData(success, title, message);
        utils.hidepDialog();
    }

    /**
     * Returns whether the date of birth in the reply passes Customer_Detail_Function.isValidDOB.
     * The value comes from mykadFront.birthDateISO for 1, passport.dateOfBirth for 2, and
     * frontID.dateOfBirth for 4 and 5; any other code passes an empty string. Any exception, such
     * as a missing section, gives false. The parameter shadows the field and receives the code
     * from the stored activation row.
     */
    private boolean isValidEkycDOB(int idType, JSONObject dataResult, Customer_Detail_Function cdf) {
        String ekycDOB;

        try {
            ekycDOB = "";
            if (idType == 1) {
                JSONObject mykadFront = dataResult.getJSONObject("mykadFront");
                ekycDOB = mykadFront.getString("birthDateISO");
            } else if (idType == 2) {
                JSONObject passport = dataResult.getJSONObject("passport");
                ekycDOB = passport.getString("dateOfBirth");
            } else if (idType == 4 || idType == 5) {
                JSONObject FrontID = dataResult.getJSONObject("frontID");
                ekycDOB = FrontID.getString("dateOfBirth");
            }

            return cdf.isValidDOB(ekycDOB, idType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
