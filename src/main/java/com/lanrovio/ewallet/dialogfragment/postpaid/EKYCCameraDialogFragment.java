/*
 * Lets the user pick the front or back camera for an identity scan, launches the ObraRel eKYC
 * activity for the ID type set through setupEKYC, and handles its result. The request code carries
 * the ID type, so onActivityResult routes a successful scan to the MyKad, passport or other-ID
 * reader. Each reader parses the scan JSON, may reject a mismatched ID number, stores images
 * through EKYCController, and writes the details into the first temporary activation row. It then
 * dismisses the dialog and tells the registration listener to show activation page 1. Failures
 * show a toast listing the failed checks, or log the cancel state; onStart caches the dialog that
 * the close button and the readers dismiss.
 */
package com.lanrovio.ewallet.dialogfragment.postpaid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.controller.postpaid.EKYCController;
import com.lanrovio.ewallet.data.customlist.postpaid.AddressDetail;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity;
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidAccountRegistrationListener;
import com.lanrovio.ewallet.utils.Utils;
import com.obrarel.ekyc110.ObraRelApp;
import com.obrarel.ekyc110.ekyc.Ekyc;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class EKYCCameraDialogFragment extends DialogFragment {

    /**
     * Set only through setupEKYC. idTypeSelected picks the scan type, and fillInIdNo is compared
     * with the scanned document number.
     */
    String fillInIdNo, idTypeSelected;
    /**
     * In the MyKad reader, a mismatched ID number is rejected only when this is 0.
     */
    int regTypeSelected;

    private static final String TAG = EKYCCameraDialogFragment.class.getSimpleName();

    private Activity activity;
    Utils utils;
    private mPartnerDatabase mPartnerDB;
    private EKYCController func;

    private Dialog dialog;
    TextView eKYCCameraTitle, eKYCCameraDesc;
    ImageButton imgBtnClose;
    Button btnFrontCamera, btnBackCamera;

    // 0: Front Camera, 1: Back Camera //
    private static final int CAMERA_FRONT = 0;
    private static final int CAMERA_BACK = 1;

    /**
     * Request codes sent with the scan activity and matched in onActivityResult; selectIDTypeEKYC
     * maps its own intermediate values 2 and 3 onto the last two of these.
     */
    private static final int ACTIVITY_EKYC_MYKAD = 0;
    private static final int ACTIVITY_EKYC_PASSPORT = 1;
    private static final int ACTIVITY_EKYC_MYPR = 3;
    private static final int ACTIVITY_EKYC_MYTENTERA = 4;

    // ObraRelApp attributes //
    ObraRelApp obraRelApp;
    private static final String strEkyc_Param_CountryCode = "COUNTRY_CODE";
    private static final String strEkyc_Param_IDType = "ID_TYPE";
    private static final String strEkyc_Param_CameraFacing = "CAMERA_FACING";
    private static final String strEkyc_Value_MYS = "MYS";
    private static final String strEkyc_Value_Back = "BACK";

    OnPostpaidAccountRegistrationListener accountRegistrationListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getActivity() != null) {
            activity = getActivity();
        }

        utils = new Utils(activity);
        mPartnerDB = mPartnerDatabase.getInstance(activity);
        func = new EKYCController(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        if(getDialog() != null) {
            // Cached here so the click handlers and result readers, which run after onStart, can
            // dismiss it.
            dialog = getDialog();
        }
        utils.dialogFragment_FixScreen(getDialog());
    }

    /**
     * Must be called before a camera button is pressed. selectIDTypeEKYC switches on
     * idTypeSelected, and a switch on a null String throws NullPointerException;
     * goIDConfirmationPage also calls the listener stored here.
     */
    public void setupEKYC(int regTypeSelected, String fillInIdNo, String idTypeSelected,
                          OnPostpaidAccountRegistrationListener accountRegistrationListener){
        this.regTypeSelected = regTypeSelected;
        this.fillInIdNo = fillInIdNo;
        this.idTypeSelected = idTypeSelected;
        this.accountRegistrationListener = accountRegistrationListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogfragment_ekyc_camera, container, false);

        utils.dialogFragment_HideTitle(getDialog());

        // The SDK is initialised on every view creation with the token and endpoint from string
        // resources, before any scan can be started.
        obraRelApp = new ObraRelApp();
        String token = getString(R.string.postpaid_ekyc_Token_Production);
        String endPoint = getString(R.string.ekyc_UrlEndPoint);
        obraRelApp.init(activity, token, endPoint);

        // Bind Views //
        setupComponentID(view);

        // Start Button Listener //
        ekycCameraButtonListener();

        return view;
    }

    private void setupComponentID(View view) {
        // Label ID
        eKYCCameraTitle = view.findViewById(R.id.txtEKYCCamera_Title);
        eKYCCameraDesc = view.findViewById(R.id.txtEKYCCamera_Desc);
        // Button ID
        imgBtnClose = view.findViewById(R.id.imgBtnEKYCCamera_Close);
        btnFrontCamera = view.findViewById(R.id.btnEKYCCamera_Front);
        btnBackCamera = view.findViewById(R.id.btnEKYCCamera_Back);
    }

    private void ekycCameraButtonListener() {
        imgBtnClose.setOnClickListener(v -> dialog.dismiss());
        btnFrontCamera.setOnClickListener(v -> {
            selectIDTypeEKYC(CAMERA_FRONT);
        });
        btnBackCamera.setOnClickListener(v -> {
            selectIDTypeEKYC(CAMERA_BACK);
        });
    }

    /**
     * Maps the selected ID type name to a request code in two steps. For example, "MYPR" gives 2,
     * and 2 then calls performEkyc with ACTIVITY_EKYC_MYPR, which is 3. An unrecognised name
     * leaves -1, matches no case, and the press does nothing.
     */
    private void selectIDTypeEKYC(int CAMERA_FACING) {
        int idTypeEkyc = -1;
        switch (idTypeSelected) {
            case "PASSPORT":
                idTypeEkyc = ACTIVITY_EKYC_PASSPORT;
                break;
            case "MYKAD":
                idTypeEkyc = ACTIVITY_EKYC_MYKAD;
                break;
            case "MYPR":
                idTypeEkyc = 2;
                break;
            case "MYTENTERA":
                idTypeEkyc = 3;
                break;
        }

        switch (idTypeEkyc) {
            case ACTIVITY_EKYC_MYKAD:
                performEkyc(ACTIVITY_EKYC_MYKAD, CAMERA_FACING);
                break;
            case ACTIVITY_EKYC_PASSPORT:
                performEkyc(ACTIVITY_EKYC_PASSPORT, CAMERA_FACING);
                break;
            case 2: // MYPR
                performEkyc(ACTIVITY_EKYC_MYPR, CAMERA_FACING);
                break;
            case 3: // MYTENTERA
                performEkyc(ACTIVITY_EKYC_MYTENTERA, CAMERA_FACING);
                break;
        }
    }

    // Start eKYC //
    private void performEkyc(int idTypeEKYC, int CAMERA_FACING) {
        // Start New Session //
        ObraRelApp.startNewSession();
        Intent intent = new Intent(activity, Ekyc.class);
        // Parameter //
        intent.putExtra(strEkyc_Param_CountryCode, strEkyc_Value_MYS);
        if (idTypeEKYC == ACTIVITY_EKYC_MYKAD)
            intent.putExtra(strEkyc_Param_IDType, "ID");
        else if (idTypeEKYC == ACTIVITY_EKYC_PASSPORT)
            intent.putExtra(strEkyc_Param_IDType, "PASSPORT");
        else if (idTypeEKYC == ACTIVITY_EKYC_MYPR)
            intent.putExtra(strEkyc_Param_IDType, "PR");
        else if (idTypeEKYC == ACTIVITY_EKYC_MYTENTERA)
            intent.putExtra(strEkyc_Param_IDType, "TENTERA");
        // Only the back camera adds a facing extra; a front-camera launch sends none.
        if (CAMERA_FACING == 1)
            intent.putExtra(strEkyc_Param_CameraFacing, strEkyc_Value_Back);
        // The ID type constant doubles as the request code, so onActivityResult knows which reader
        // to run.
        startActivityForResult(intent, idTypeEKYC);
    }

    @SuppressWarnings("ConstantConditions")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code is ignored.
        switch (requestCode) {
            case ACTIVITY_EKYC_MYKAD:
            case ACTIVITY_EKYC_PASSPORT:
            case ACTIVITY_EKYC_MYPR:
            case ACTIVITY_EKYC_MYTENTERA:
                if (resultCode == Activity.RESULT_OK) {
                    // The outcome is read from the SDK, not from the returned intent. An error
                    // status shows the SDK message, a true ekycSuccess goes to a reader, and
                    // anything else lists the failed checks.
                    String strResult = ObraRelApp.getResult();
                    JsonObject strResultJson = JsonParser.parseString(strResult).getAsJsonObject();
                    if (strResultJson.has(getString(R.string.strEkycStatus)) &&
                            strResultJson.get(getString(R.string.strEkycStatus)).getAsString().equals(getString(R.string.strEkycError))) {
                        // eKYC Error //
                        String msg = strResultJson.get(getString(R.string.strEkycMsg)).getAsString();
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                    } else if (strResultJson.get("ekycSuccess").getAsBoolean()) {
                        // eKYC Success //
                        List<TempActivationEntity> tempActivationRow = mPartnerDB.getTempActivationDAO().getAll();
                        // With no temporary activation row the result is dropped without a
                        // message; otherwise only the first row is updated.
                        if (tempActivationRow == null || tempActivationRow.isEmpty()) return;
                        TempActivationEntity tempActivationEntity = tempActivationRow.get(0);
                        if (requestCode == ACTIVITY_EKYC_MYKAD) {
                            readEkycMyKad(strResultJson, tempActivationEntity);
                        } else if (requestCode == ACTIVITY_EKYC_PASSPORT) {
                            readEkycPassport(strResultJson, tempActivationEntity);
                        } else {
                            readEkycMyOther(strResultJson, tempActivationEntity, requestCode);
                        }
                    } else {
                        // Show eKYC Error Message Toast //
                        List<String> strErrorList = new LinkedList<>();
                        if (requestCode == ACTIVITY_EKYC_MYKAD) {
                            if (!strResultJson.get("idFrontIsValid").getAsBoolean())
                                strErrorList.add(getString(R.string.strPrepaidCustomer_EkycError_InvalidIdFront));
                            if (!strResultJson.get("idBackIsValid").getAsBoolean())
                                strErrorList.add(getString(R.string.strPrepaidCustomer_EkycError_InvalidIdBack));
                        } else if (requestCode == ACTIVITY_EKYC_PASSPORT) {
                            if (!strResultJson.get("passportIsValid").getAsBoolean())
                                strErrorList.add(getString(R.string.strPrepaidCustomer_EkycError_InvalidPassport));
                        }
                        // Check LivenessDetected and FaceIsMatch //
                        if (!strResultJson.get("livenessDetected").getAsBoolean())
                            strErrorList.add(getString(R.string.strPrepaidCustomer_EkycError_LivenessDetected));
                        if (!strResultJson.get("faceIsMatch").getAsBoolean())
                            strErrorList.add(getString(R.string.strPrepaidCustomer_EkycError_FaceMatching));
                        String msg = TextUtils.join("\n", strErrorList);
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // When the result is not RESULT_OK, a cancel status equal to the cancelled
                    // value is logged at debug level. Anything else, including a missing intent,
                    // is logged as an error.
                    String str = null;
                    if (data != null) {
                        str = data.getStringExtra(getString(R.string.strEkycCancelStatus));
                    }
                    if (Objects.equals(str, getString(R.string.strEkycCancelled))) {
                        Log.d(getString(R.string.strEkycCancelStatus), getString(R.string.strEkycActionCancel));
                    } else {
                        Log.e(TAG, getString(R.string.strEkycSomethingWrong));
                    }
                }
                break;
        }
    }

    /**
     * Dismisses first, then asks the listener to move to page 1 and to pass data for page 1, both
     * with the same resource integer.
     */
    private void goIDConfirmationPage() {
        // Dismiss Dialog Fragment //
        dialog.dismiss();

        accountRegistrationListener.onPostpaidAccountRegistrationPosition(activity.getResources().getInteger(R.integer.intActivation_Page1));
        accountRegistrationListener.onPostpaidAccountRegistrationPassData(activity.getResources().getInteger(R.integer.intActivation_Page1));
    }

    /**
     * Reads a MyKad scan into the first temporary activation row. A null result data, a null
     * image-stripped JSON or a JSONException returns without dismissing or navigating. An ID
     * mismatch while regTypeSelected is 0 shows a toast and dismisses without saving.
     */
    private void readEkycMyKad(JsonObject strResultJson, TempActivationEntity tempActivationEntity) {
        try {
            // Variable Declare //
            JsonObject idFront = strResultJson.get("idFront").getAsJsonObject();
            JsonObject idBack = strResultJson.get("idBack").getAsJsonObject();

            // Read ID Front //
            String strData = func.readResultData(idFront);
            if (strData == null) return;
            JSONObject idFrontJson = new JSONObject(strData);

            String ekycId = func.readEkycID(idFrontJson.getString("icNumber"));
            // A null scanned ID skips the check; otherwise the trimmed scanned ID must equal
            // fillInIdNo exactly.
            if (ekycId != null && !ekycId.trim().equals(fillInIdNo) && regTypeSelected == 0) {
                Toast.makeText(activity, activity.getString(R.string.strCustomer_EkycError_IdNoNotMatch), Toast.LENGTH_LONG).show();
                dialog.dismiss();
                return;
            }

            // Read ID Front and Back Image //
            func.readInsertEkycImage(1, idFront);
            func.readInsertEkycImage(2, idBack);

            idFrontJson = func.removeImageBase64(idFrontJson);
            if (idFrontJson == null) return;

            String name = func.getAccountNameOrEkycName(tempActivationEntity, idFrontJson.getString("name"));
            String dob = idFrontJson.getString("birthDateISO");
            String gender = idFrontJson.getString("gender");
            // Gender is 1 unless the uppercased value contains F or P; for example, "FEMALE" gives
            // 0 and "MALE" gives 1.
            int iGender = 1;
            if(gender.toUpperCase().contains("F") || gender.toUpperCase().contains("P"))
                iGender = 0;

            String strStreet = idFrontJson.getString("street");
            // When readNRICAddress returns a non-null empty string, the last street line becomes
            // the first address and the other fields stay empty. Otherwise, a first line under 6
            // characters is joined with the next one; for example, "NO 12" and "JALAN MAWAR" give
            // "NO 12 JALAN MAWAR".
            String[] arrStreet = strStreet.split("\n");
            String firstAddress;
            String secondAddress;

            // Read NRIC Address
            String refAddress = func.readNRICAddress(arrStreet);
            StringBuilder remAddress;
            if (refAddress != null && refAddress.length() == 0) {
                firstAddress = arrStreet[arrStreet.length - 1];
                secondAddress = "";
                remAddress = new StringBuilder();
            } else {
                String strAddress;
                if(arrStreet[0].length() < 6){
                    firstAddress = arrStreet[0] + " " + arrStreet[1];
                    strAddress = (arrStreet[0] + "," + arrStreet[1]).replace(",", "\n");
                }else{
                    firstAddress = arrStreet[0];
                    strAddress = arrStreet[0];
                }

                // Removes the lines already used, then substring(1) drops the newline that
                // separated them from the rest.
                String newStrStreet = strStreet.replace(strAddress, "");
                if(!newStrStreet.isEmpty()){
                    newStrStreet = newStrStreet.substring(1);
                }
                String[] newArrStreetStr = newStrStreet.split("\n");

                remAddress = new StringBuilder();
                refAddress = func.readNRICAddress(newArrStreetStr);
                // If readNRICAddress again returns an empty string, the last remaining line
                // becomes the second address. Otherwise the next line is the second address, and
                // the lines after it are joined with spaces into remAddress.
                if (refAddress != null && refAddress.length() == 0) {
                    secondAddress = newArrStreetStr[newArrStreetStr.length - 1];
                } else {
                    remAddress = new StringBuilder();
                    secondAddress = newArrStreetStr[0];
                    strAddress = strAddress + "\n" + secondAddress + "\n";
                    // The appended newline lets the pattern, which ends in a newline, match even
                    // when secondAddress is the last line. For "NO 12\nJALAN MAWAR\nTAMAN
                    // ROS\nKAMPUNG BARU" the remainder is "KAMPUNG BARU\n", which splits into one
                    // line because split drops trailing empty strings.
                    strStreet = (strStreet + "\n").replace(strAddress, "");
                    String[] arrRemStreet = strStreet.split("\n");
                    for (int i = 0; i < arrRemStreet.length; i++) {
                        remAddress.append(arrRemStreet[i]);
                        if (i != arrRemStreet.length - 1)
                            remAddress.append(" ");
                    }
                }
            }
            String postcode = idFrontJson.getString("zipCode").trim();
            String city = idFrontJson.getString("city");
            String state = idFrontJson.getString("state").toUpperCase().trim();

            long id = tempActivationEntity.getTempActivationID();
            String spouseName = "";
            // For a non-zero account type, the row's current name is passed as the spouse name;
            // type 0 passes an empty string.
            if (tempActivationEntity.getAccountType() != 0) {
                String prevAccountName = tempActivationEntity.getName();
                spouseName = prevAccountName;
            }

            // Writes the scan as a MYKAD record with Malaysian nationality, the flag set to true
            // and the row's existing account JSON, keyed by the row ID.
            mPartnerDB.getTempActivationDAO().updateEkyc(name, "MYKAD", ekycId, getString(R.string.strEKYCCamera_Malaysian)
                    , dob, iGender, firstAddress, secondAddress, remAddress.toString(), postcode, city, state, spouseName, true,
                    tempActivationEntity.getAccountJson(), id);

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // Reached only when no early return fired, so the dialog closes and page 1 opens only
        // after the row update.
        goIDConfirmationPage();
    }

    /**
     * Reads a passport scan. Its early returns match the MyKad reader, but here the ID number
     * check applies for every registration type.
     */
    private void readEkycPassport(JsonObject strResultJson, TempActivationEntity tempActivationEntity) {
        try {
            // Variable Declare //
            JsonObject passport = strResultJson.get("passport").getAsJsonObject();

            // Read Passport //
            String strData = func.readResultData(passport);
            if (strData == null) return;
            JSONObject passportJson = new JSONObject(strData);
            String ekycId = func.readEkycID(passportJson.getString("passportNumber"));
            if (ekycId != null && !ekycId.trim().equals(fillInIdNo)) {
                Toast.makeText(activity, activity.getString(R.string.strCustomer_EkycError_IdNoNotMatch), Toast.LENGTH_LONG).show();
                dialog.dismiss();
                return;
            }

            // Check Passport Expired //
            String dateOfExpiry = passportJson.getString("dateOfExpiry");
            // Expired passports and Malaysian passports each show their own toast and close the
            // dialog without saving.
            if(utils.isPassportDateExpired(dateOfExpiry)){
                Toast.makeText(activity, activity.getString(R.string.strPrepaidCustomer_EkycError_PassportExpired), Toast.LENGTH_LONG).show();
                dialog.dismiss();
                return;
            }

            // Check Malaysian Nationality //
            String nationality = passportJson.getString("nationality").trim();
            if(nationality.equalsIgnoreCase("MYS")){
                Toast.makeText(activity, activity.getString(R.string.strError_MalaysianPassport), Toast.LENGTH_LONG).show();
                dialog.dismiss();
                return;
            }

            // Read Passport Image //
            func.readInsertEkycImage(4, passport);

            passportJson = func.removeImageBase64(passportJson);
            if (passportJson == null) return;

            String name = func.getAccountNameOrEkycName(tempActivationEntity, passportJson.getString("name"));
            String dob = passportJson.getString("dateOfBirth");
            String gender = passportJson.getString("gender");
            int iGender = 1;
            if(gender.toUpperCase().contains("F") || gender.toUpperCase().contains("P"))
                iGender = 0;

            String issuingCountry = passportJson.getString("issuingCountry");
            // The raw issuing-country value is converted by the controller before it is saved.
            issuingCountry = func.passportIssuingCountry(issuingCountry);

            long id = tempActivationEntity.getTempActivationID();
            // Stored with the non-Malaysian nationality string, the converted issuing country and
            // the expiry date; no address fields are written.
            mPartnerDB.getTempActivationDAO().updateEkycPassport(name, "PASSPORT", ekycId, getString(R.string.strEKYCCamera_NonMalaysian),
                    issuingCountry, dateOfExpiry, dob, iGender, true, tempActivationEntity.getAccountJson(), id);

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        goIDConfirmationPage();
    }

    /**
     * Reads an MYPR or MYTENTERA scan. selection is the request code and sets the image types,
     * stored ID type and nationality. A missing idFront or any other early return leaves the
     * dialog open with nothing saved.
     */
    private void readEkycMyOther(JsonObject strResultJson, TempActivationEntity tempActivationEntity, int selection) {
        try {
            // Variable Declare //
            int frontImageType = 0, backImageType = 0;
            String idType = "";
            String nationality = "";

            if(selection == ACTIVITY_EKYC_MYPR){
                frontImageType = 26;
                backImageType = 27;
                idType = "MYPR";
                nationality = getString(R.string.strEKYCCamera_NonMalaysian);
            }else if (selection == ACTIVITY_EKYC_MYTENTERA){
                frontImageType = 22;
                backImageType = 23;
                idType = "MYTENTERA";
                nationality = getString(R.string.strEKYCCamera_Malaysian);
            }

            JsonElement jsonElementIDFront = strResultJson.get("idFront");
            if (jsonElementIDFront == null) return;
            JsonObject idFront = jsonElementIDFront.getAsJsonObject();
            JsonObject idBack = strResultJson.get("idBack").getAsJsonObject();

            // Read ID Front //
            String strData = func.readResultData(idFront);
            if (strData == null) return;
            JSONObject idFrontJson = new JSONObject(strData);

            String ekycId = func.readEkycID(idFrontJson.getString("idNumber"));
            if (ekycId != null && !ekycId.trim().equals(fillInIdNo)) {
                Toast.makeText(activity, activity.getString(R.string.strCustomer_EkycError_IdNoNotMatch), Toast.LENGTH_LONG).show();
                dialog.dismiss();
                return;
            }

            // Read ID Front and Back Image //
            func.readInsertEkycImage(frontImageType, idFront);
            func.readInsertEkycImage(backImageType, idBack);

            idFrontJson = func.removeImageBase64(idFrontJson);
            if (idFrontJson == null) return;

            String name = func.getAccountNameOrEkycName(tempActivationEntity, idFrontJson.getString("name"));
            String dob = idFrontJson.getString("dateOfBirth");
            // Only the first letter counts here, so "FEMALE" gives "F" and 0, while "MALE" gives
            // "M" and 1.
            String gender = idFrontJson.getString("gender").toUpperCase().substring(0, 1);
            int iGender = 1;
            if(gender.equals("F") || gender.equals("P"))
                iGender = 0;

            String address = idFrontJson.getString("address");
            // The address arrives as one string, which the controller splits into three lines,
            // postcode, city and state; state is uppercased only when present.
            AddressDetail addressDetail = func.readEkycAddress(address);

            String line1 = addressDetail.getAddress1();
            String line2 = addressDetail.getAddress2();
            String line3 = addressDetail.getAddress3();
            String postcode = addressDetail.getPostcode();
            String city = addressDetail.getCity();
            String state = addressDetail.getState();
            if (state != null) {
                state = state.toUpperCase().trim();
            }

            long id = tempActivationEntity.getTempActivationID();
            // Uses the same update as the MyKad reader, but always with an empty spouse name.
            mPartnerDB.getTempActivationDAO().updateEkyc(name, idType, ekycId, nationality
                    , dob, iGender, line1, line2, line3, postcode, city, state, "", true,
                    tempActivationEntity.getAccountJson(), id);

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        goIDConfirmationPage();
    }
}
