/*
 * Runs a passport eKYC flow as an activity in four steps: an OCR capture of the data page, an NFC
 * read of the chip, an upload of the chip data, then face liveness and matching, each step started
 * only from the previous one's result. The OCR values for passport number, birth date and expiry
 * date become the BAC key for the chip. The result field collects one JSON fragment from each
 * step, and onActivityResult merges them into a single object at the end. Foreground NFC dispatch,
 * enabled in onResume, delivers tags to onNewIntent, which starts a background ReadTask, while a
 * countdown timer offers a retry if no chip is read in time.
 */
package com.obrarel.ekyc110.ekyc;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.ObraRelApp;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;
import com.obrarel.ekyc110.helper.Assets;
import com.obrarel.ekyc110.helper.SessionCallback;
import com.obrarel.ekyc110.nfc.DateUtil;
import com.obrarel.ekyc110.nfc.Image;
import com.obrarel.ekyc110.nfc.ImageUtil;
import com.obrarel.ekyc110.nfc.PassportNFCRecord;
import com.obrarel.ekyc110.nfc.PassportNFCResponse;
import com.obrarel.ekyc110.ocr.PassportOcr;
import com.obrarel.ekyc110.root.BaseEkycActivity;
import com.obrarel.ekyc110_service.urlconnect.ConnectUtilCallback;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import net.sf.scuba.smartcards.CardFileInputStream;
import net.sf.scuba.smartcards.CardService;

import org.jmrtd.AccessDeniedException;
import org.jmrtd.BACKey;
import org.jmrtd.BACKeySpec;
import org.jmrtd.PassportService;
import org.jmrtd.lds.CardSecurityFile;
import org.jmrtd.lds.DisplayedImageInfo;
import org.jmrtd.lds.PACEInfo;
import org.jmrtd.lds.SecurityInfo;
import org.jmrtd.lds.icao.DG11File;
import org.jmrtd.lds.icao.DG15File;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.DG2File;
import org.jmrtd.lds.icao.DG3File;
import org.jmrtd.lds.icao.DG5File;
import org.jmrtd.lds.icao.DG7File;
import org.jmrtd.lds.icao.MRZInfo;
import org.jmrtd.lds.iso19794.FaceImageInfo;
import org.jmrtd.lds.iso19794.FaceInfo;
import org.jmrtd.lds.iso19794.FingerImageInfo;
import org.jmrtd.lds.iso19794.FingerInfo;

public class PassportNFCEkyc extends BaseEkycActivity {
    String TAG = PassportNFCEkyc.class.getName();
    private static final int PERMISSION_TAG = 100;
    private static final int ACTIVITY_FACE_SCANNING = 2;
    private static final int ACTIVITY_OCR_CAPTURE_PASSPORT = 3;
    private final String[] PERMISSIONS = {Manifest.permission.CAMERA};
    NfcAdapter adapter;
    Context mContext;
    Activity mActivity;
    Button btNextButton;
    private VideoView videoView;
    View passportNfcLayout;
    private boolean isExportFace;
    private boolean activateActiveLiveness;
    private String cameraFacing;
    /**
     * Accumulates the final JSON as concatenated object fragments: the OCR step sets {"passport":
     * ...}, the NFC step appends {"passport_nfc": ...}, and the face step appends its own object
     * before the fragments are merged in onActivityResult.
     */
    private String result;
    /**
     * Passport number, birth date and expiry date taken from the OCR result; they are the three
     * inputs to the BAC key in onNewIntent, so a chip read cannot start until OCR has filled them.
     */
    String dateOfBirth;
    String dateOfExpiry;
    String passportNumber;
    CountDownTimer timer;
    /**
     * Seconds before the NFC wait times out; the TIMEOUT_PERIOD extra overrides it, and startTimer
     * multiplies it by 1000, so the default 15 gives a 15000 ms countdown.
     */
    int timeoutPeriod = 15;
    /**
     * Set once a chip read succeeds; the timer's onFinish checks it so no timeout dialog appears
     * after a successful read.
     */
    boolean isPassportDetected = false;
    Dialog dialog;
    /**
     * Reads the launch options from the intent, loops the instruction video and starts a new
     * session. Only when the session has started does it show the full-screen intro dialog (camera
     * permission granted and an NFC adapter present) or request the camera permission, whose
     * answer is handled in onRequestPermissionsResult.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_nfc_layout);
        mActivity = this;
        mContext = this;
        adapter = NfcAdapter.getDefaultAdapter(this);
        passportNfcLayout = findViewById(R.id.passportNfcLayout);
        mView = passportNfcLayout;
        // The NFC instructions stay hidden until OCR succeeds and onActivityResult makes them
        // visible.
        passportNfcLayout.setVisibility(View.GONE);

        isExportFace = getIntent().getBooleanExtra("EXPORT_FACE", false);
        activateActiveLiveness = getIntent().getBooleanExtra("ACTIVATE_ACTIVE_LIVENESS", false);
        cameraFacing = getIntent().getStringExtra("CAMERA_FACING");
        timeoutPeriod = getIntent().getIntExtra("TIMEOUT_PERIOD", 15);
        videoView = findViewById(R.id.videoView);

        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.passport_nfc_animation);
        videoView.setVideoURI(uri);
        // Restarting on completion makes the animation loop.
        videoView.setOnCompletionListener(player -> videoView.start());

        ObraRelApp.startNewSession(new SessionCallback() {
            @Override
            public void onComplete() {
                dialog = new Dialog(PassportNFCEkyc.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);

                if(Assets.isAllPermissionGranted(mContext, PERMISSIONS) && adapter != null) {
                    Dialog dialog = new Dialog(PassportNFCEkyc.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                    dialog.setContentView(R.layout.initial_layout);

                    Button nextButton = (Button) dialog.findViewById(R.id.btNextButton);
                    dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            // Acting only on ACTION_UP handles each back press once; returning
                            // false leaves the key to the dialog's default handling as well.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                finishWithCancel();
                            }

                            return false;
                        }
                    });

                    dialog.show();

                    // The intro dialog is dismissed before the OCR activity starts, and OCR is the
                    // first step of the flow.
                    nextButton.setOnClickListener(v -> {
                        dialog.dismiss();
                        performPassportOCRScanning();
                    });
                } else {
                    ActivityCompat.requestPermissions(PassportNFCEkyc.this, PERMISSIONS, PERMISSION_TAG);
                }
            }

            @Override
            public void onError() {
                // A failed session start ends the flow before any dialog or permission request is
                // made.
                finishWithError("Internal Server Error");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending countdown from showing its timeout dialog after the
        // activity is destroyed.
        cancelTimer();
    }

    void cancelTimer(){
        if (timer != null) {
            timer.cancel();
        }
    }


    /**
     * Handles the two sub-activity results, both of which read their JSON from the app-level
     * result store rather than from the returned intent. Any exception thrown while parsing,
     * including one from a missing member, reaches the outer catch and ends the flow with a
     * parsing error.
     */
    @Override
    protected void onActivityResult (int requestCode, int resultCode,
                                     Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            String resultMessage;
            switch (requestCode) {
                case ACTIVITY_OCR_CAPTURE_PASSPORT:
                    // -1 is Activity.RESULT_OK; any other code from OCR counts as a cancel.
                    if(resultCode == -1) {
                        String resultData = ObraRelApp.getResult();
                        JsonObject jsonData = JsonParser.parseString(resultData).getAsJsonObject();
                        if (!jsonData.get("status").getAsString().equals("error")) {
                            // The whole OCR JSON becomes the first fragment, wrapped under the
                            // passport key.
                            result = String.format("{\"passport\": %s}", resultData).trim();
                            // These paths must exist in a non-error OCR result; if any is absent,
                            // the chained get throws and the outer catch finishes with the parsing
                            // error.
                            dateOfBirth = jsonData.get("data").getAsJsonObject().get("birthDate").getAsJsonObject().get("originalString").getAsString();
                            dateOfExpiry = jsonData.get("data").getAsJsonObject().get("expiryDate").getAsJsonObject().get("originalString").getAsString();
                            passportNumber = jsonData.get("data").getAsJsonObject().get("passportNumber").getAsString();

                            passportNfcLayout.setVisibility(View.VISIBLE);
                            // Showing the NFC layout and starting the countdown here means the
                            // chip can be read only after OCR; the tag itself arrives through
                            // onNewIntent.
                            startTimer();
                        } else {
                            String resultCodeValue = fetchStringMember(jsonData, "code");
                            resultMessage = fetchStringMember(jsonData, "message");
                            finishWithError(resultMessage);
                        }
                    } else {
                        finishWithCancel();
                    }
                    break;
                case ACTIVITY_FACE_SCANNING:
                    if(resultCode == -1) {
                        String resultData = ObraRelApp.getResult();
                        JsonObject jsonData = JsonParser.parseString(resultData).getAsJsonObject();
                        // The helpers return null for missing members, so a result lacking
                        // matchingResult or livenessResult gives a null status, and the equals
                        // call below throws into the outer catch.
                        JsonObject matchingResultData = fetchJsonMember(jsonData, "matchingResult");
                        JsonObject livenessResultData = fetchJsonMember(jsonData, "livenessResult");
                        String matchingResultStatus = fetchStringMember(matchingResultData, "status");
                        String livenessResultStatus = fetchStringMember(livenessResultData, "status");
                        // The matching status is checked first, so when both results are errors,
                        // the matching message is the one reported.
                        if(matchingResultStatus.equals("error")) {
                            String matchingResultCode = fetchStringMember(matchingResultData, "code");
                            resultMessage = fetchStringMember(matchingResultData, "message");
                            finishWithError(resultMessage);
                        } else {
                            if(livenessResultStatus.equals("error")) {
                                String livenessResultCode = fetchStringMember(livenessResultData, "code");
                                resultMessage = fetchStringMember(livenessResultData, "message");
                                finishWithError(resultMessage);
                            } else {
                                // Merges the fragments into one object. For example, {"passport":
                                // {"a":1}}{"passport_nfc": {"b":2}} becomes {"passport":
                                // {"a":1},"passport_nfc": {"b":2}} once "}{" is replaced by a
                                // comma, and the face fragment joins the same way. The second
                                // replace covers fragments separated by one space.
                                result = result + resultData.trim();
                                result = result.replace("}{", ",");
                                result = result.replace("} {", ",");

                                try {
                                    JsonObject ekycResult = JsonParser.parseString(result).getAsJsonObject();
                                    String sessionId = fetchStringMember(matchingResultData, "sessionId");

                                    // Top-level flags are added beside the merged fragments so a
                                    // caller can read the outcome without walking the nested
                                    // objects.
                                    ekycResult.addProperty("sessionId", sessionId);

                                    JsonObject matchingResultDataInMatchingResult = fetchJsonMember(matchingResultData, "data");
                                    boolean livenessDetected = matchingResultDataInMatchingResult.get("livenessDetected").getAsBoolean();
                                    boolean faceIsMatch = matchingResultDataInMatchingResult.get("faceIsMatch").getAsBoolean();
                                    ekycResult.addProperty("livenessDetected", livenessDetected);
                                    ekycResult.addProperty("faceIsMatch", faceIsMatch);

                                    // The passport fragment is read back from the merged object to
                                    // get the OCR check-digit result.
                                    JsonObject nationalIDData = fetchJsonMember(ekycResult, "passport");
                                    JsonObject nationalIDResultdata = fetchJsonMember(nationalIDData, "data");

                                    boolean passportIsValid = nationalIDResultdata.get("validCheckDigits").getAsBoolean();
                                    ekycResult.addProperty("passportIsValid", passportIsValid);

                                    // Overall success needs valid MRZ check digits from OCR, a
                                    // face match and detected liveness; any one of them being
                                    // false gives false.
                                    boolean ekycSuccess = nationalIDResultdata.get("validCheckDigits").getAsBoolean() && matchingResultDataInMatchingResult.get("faceIsMatch").getAsBoolean() && matchingResultDataInMatchingResult.get("livenessDetected").getAsBoolean();
                                    ekycResult.addProperty("ekycSuccess", ekycSuccess);

                                    // isPending is true only when the eKYC succeeded and the
                                    // matching data reports acceptance status 2; a successful
                                    // result with any other status gives false.
                                    boolean isPending = ekycSuccess && (matchingResultDataInMatchingResult.get("ekycAcceptanceStatus").getAsInt() == 2) ? true : false;
                                    ekycResult.addProperty("isPending", isPending);

                                    // Once ekycAcceptanceStatus has been turned into isPending, it
                                    // is removed from both nested data objects. These objects are
                                    // looked up inside ekycResult itself, so the removal shows in
                                    // the serialized output.
                                    JsonObject matchingResultDataFix = fetchJsonMember(fetchJsonMember(ekycResult, "matchingResult"), "data");
                                    if (matchingResultDataFix.has("ekycAcceptanceStatus")) {
                                        matchingResultDataFix.remove("ekycAcceptanceStatus");
                                    }
                                    JsonObject livenessResultDataFix = fetchJsonMember(fetchJsonMember(ekycResult, "livenessResult"), "data");
                                    if (livenessResultDataFix.has("ekycAcceptanceStatus")) {
                                        livenessResultDataFix.remove("ekycAcceptanceStatus");
                                    }

                                    finishWithSuccess(ekycResult.toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    finishWithSuccess(result);
                                }
                            }
                        }
                    }  else {
                        // A non-OK face result cancels the flow only when the intent carries
                        // STATUS CANCELLED; otherwise it is only logged and the activity keeps
                        // running.
                        String status = data != null ? data.getStringExtra("STATUS") : null;
                        if(Objects.equals(status, "CANCELLED")) {
                            finishWithCancel();
                        } else {
                            Log.e(TAG, "Something is wrong here.");
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            finishWithError("Failed parsing result, please try again");
        }
    }

    /**
     * Returns the member as an object, or null when the object is null, the key is absent or the
     * member is not a JSON object; callers must handle the null.
     */
    private JsonObject fetchJsonMember (JsonObject object, String key) {
        if (object == null) {return null;}
        if (!object.has(key)) {return null;}
        try {
            return object.get(key).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same contract as fetchJsonMember for strings: null on a null object, an absent key, or a
     * value getAsString rejects, such as an object or array.
     */
    private String fetchStringMember (JsonObject object, String key) {
        if (object == null) {return null;}
        if (!object.has(key)) {return null;}
        try {
            return object.get(key).getAsString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Chooses the face activity by available services. It uses the Play-services variant when
     * Google Play services report success, the HMS variant when only Huawei Mobile Services do,
     * and the Play-services variant again when neither is available. The liveness options from the
     * launch intent are passed through.
     */
    private void PerformFaceScanning () {
        Intent intent;
        if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(PassportNFCEkyc.this) == ConnectionResult.SUCCESS) {
            intent = new Intent(this, FaceLivenessMatchingAuto.class);
        } else if(HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(PassportNFCEkyc.this) == com.huawei.hms.api.ConnectionResult.SUCCESS){
            intent = new Intent(this, FaceLivenessMatchingHMS.class);
        } else {
            intent = new Intent(this, FaceLivenessMatchingAuto.class);
        }
        intent.putExtra("EXPORT_FACE", isExportFace);
        intent.putExtra("CAMERA_FACING", cameraFacing);
        intent.putExtra("ACTIVATE_ACTIVE_LIVENESS", activateActiveLiveness);
        startActivityForResult(intent, ACTIVITY_FACE_SCANNING);
    }

    /**
     * OCR is launched with face export off and the passport ID type; its result returns to
     * onActivityResult under ACTIVITY_OCR_CAPTURE_PASSPORT.
     */
    private void performPassportOCRScanning () {
        Intent intent = new Intent(this, PassportOcr.class);
        intent.putExtra("EXPORT_FACE", false);
        intent.putExtra("ID_TYPE", "passport");
        startActivityForResult(intent, ACTIVITY_OCR_CAPTURE_PASSPORT);
    }

    /**
     * Appends the NFC fragment after the OCR fragment. It must run before face scanning starts, so
     * the fragments end up in OCR, NFC, face order when onActivityResult merges them.
     */
    private void setPassportNFCResult (String result) {
        String updatedData = String.format("{\"passport_nfc\": %s}", result);
        this.result = this.result + updatedData.trim();
    }

    /**
     * Receives tags delivered by the foreground dispatch set up in onResume; the single-top intent
     * makes them arrive here rather than in a new activity instance.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            Tag tag = intent.getExtras().getParcelable(NfcAdapter.EXTRA_TAG);
            List<String> techLists = Arrays.asList(tag.getTechList());
            // Only tags exposing IsoDep are read, matching the tech list registered in onResume.
            if (techLists.contains("android.nfc.tech.IsoDep")) {
                BACKey bacKey;
                Snackbar snackbar;
                String passportNo = passportNumber;
                String doe = dateOfExpiry;
                String dob = dateOfBirth;
                // If any OCR field is missing or empty, no BAC key can be built, so only an error
                // snackbar is shown and no read starts.
                if (passportNo == null || passportNo.isEmpty() || doe == null || doe.isEmpty() || dob == null || dob.isEmpty()) {
                    snackbar = Snackbar.make(passportNfcLayout, R.string.error_input, Snackbar.LENGTH_SHORT);
                } else {
                    snackbar = Snackbar.make(passportNfcLayout, "Reading Passport NFC Info, Please Stay Still", Snackbar.LENGTH_SHORT);
                    // The key is built from the OCR values, and the chip exchange runs on a
                    // background task so the UI thread is not blocked.
                    bacKey = new BACKey(passportNumber, dateOfBirth, dateOfExpiry);
                    new ReadTask(IsoDep.get(tag), bacKey)
                        .execute();
                }
                snackbar.show();
            }
        }
    }


    /**
     * Foreground dispatch must be turned off before the activity leaves the foreground; onResume
     * turns it back on.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.disableForegroundDispatch(this);
        }
        videoView.pause();
    }

    /**
     * Runs after the permission request made in onCreate; granting camera access skips the intro
     * dialog and goes straight to OCR.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch(requestCode){
            case PERMISSION_TAG:
                try {
                    if(Assets.isAllPermissionGranted(mContext, PERMISSIONS)){
                        performPassportOCRScanning();
                    } else {
                        finishWithError("Missing Camera Permissions");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finishWithError("Failed getting permissions, please try again");
                }

                break;
        }
    }

    /**
     * Reads the chip off the UI thread and fills passportNFCRecord. doInBackground returns the
     * exception that stopped the read, or null, and onPostExecute acts on it back on the UI
     * thread.
     */
    private class ReadTask extends AsyncTask<Void, Void, Exception> {
        PassportNFCRecord passportNFCRecord = new PassportNFCRecord();
        private IsoDep isoDep;
        private BACKeySpec bacKey;

        private ReadTask(IsoDep isoDep, BACKeySpec bacKey) {
            this.isoDep = isoDep;
            this.bacKey = bacKey;
        }

        @Override
        protected Exception doInBackground(Void... params) {
            CardService cardService = null;
            try {
                // Sets a 20000 ms timeout for each exchange with the chip.
                isoDep.setTimeout(20000);

                cardService = CardService.getInstance(isoDep);
                cardService.open();

                PassportService service = new PassportService(cardService, 256, 224, false, false);
                service.open();

                // PACE is tried first, using parameters from EF.CardSecurity. Any failure there,
                // including a chip without that file, is only logged and leaves paceSucceeded
                // false.
                boolean paceSucceeded = false;
                try {
                    CardSecurityFile cardSecurityFile = new CardSecurityFile(service.getInputStream(PassportService.EF_CARD_SECURITY));
                    Collection<SecurityInfo> securityInfoCollection = cardSecurityFile.getSecurityInfos();

                    for (SecurityInfo securityInfo : securityInfoCollection) {
                        if (securityInfo instanceof PACEInfo) {
                            PACEInfo paceInfo = (PACEInfo) securityInfo;
                            service.doPACE(bacKey, paceInfo.getObjectIdentifier(), PACEInfo.toParameterSpec(paceInfo.getParameterId()), null);
                            paceSucceeded = true;
                        }
                    }
                } catch (Exception e) {
                    Log.w(TAG, e);
                }

                // The applet selection is told whether PACE has already set up secure messaging.
                service.sendSelectApplet(paceSucceeded);

                // Without PACE, a read of EF.COM tests whether the chip allows plain access; if
                // that read throws, BAC with the same key runs before the data groups are read.
                if (!paceSucceeded) {
                    try {
                        service.getInputStream(PassportService.EF_COM).read();
                    } catch (Exception e) {
                        service.doBAC(bacKey);
                    }
                }

                // DG1 and DG2 are read outside any inner try, so a failure on either aborts the
                // read and is returned to onPostExecute. The later groups are optional, and their
                // failures are only logged.
                CardFileInputStream dg1In = service.getInputStream(PassportService.EF_DG1);
                DG1File dg1File = new DG1File(dg1In);

                MRZInfo mrzInfo = dg1File.getMRZInfo();

                // MRZ names use < as filler, so it is swapped for spaces and trimmed.
                passportNFCRecord.setName(mrzInfo.getSecondaryIdentifier().replace("<", " ").trim());
                passportNFCRecord.setSurname(mrzInfo.getPrimaryIdentifier().replace("<", " ").trim());
                passportNFCRecord.setPersonalNumber(mrzInfo.getPersonalNumber());
                passportNFCRecord.setGender(mrzInfo.getGender().toString());
                passportNFCRecord.setBirthDate(DateUtil.convertFromMrzDate(mrzInfo.getDateOfBirth()));
                passportNFCRecord.setExpiryDate(DateUtil.convertFromMrzDate(mrzInfo.getDateOfExpiry()));
                passportNFCRecord.setSerialNumber(mrzInfo.getDocumentNumber());
                passportNFCRecord.setNationality(mrzInfo.getNationality());
                passportNFCRecord.setIssuerAuthority(mrzInfo.getIssuingState());

                CardFileInputStream dg2In = service.getInputStream(PassportService.EF_DG2);
                DG2File dg2File = new DG2File(dg2In);

                List<FaceInfo> faceInfos = dg2File.getFaceInfos();
                List<FaceImageInfo> allFaceImageInfos = new ArrayList<>();
                for (FaceInfo faceInfo : faceInfos) {
                    allFaceImageInfos.addAll(faceInfo.getFaceImageInfos());
                }

                // Only the first face image across all face records is kept.
                if (!allFaceImageInfos.isEmpty()) {
                    FaceImageInfo faceImageInfo = allFaceImageInfos.iterator().next();
                    Image faceImage = ImageUtil.getImage(PassportNFCEkyc.this, faceImageInfo);

                    passportNFCRecord.setFaceImage(faceImage.getBitmapImage());
                    passportNFCRecord.setFaceImageBase64(faceImage.getBase64Image());
                }

                try {
                    CardFileInputStream dg3In = service.getInputStream(PassportService.EF_DG3);
                    DG3File dg3File = new DG3File(dg3In);

                    List<FingerInfo> fingerInfos = dg3File.getFingerInfos();
                    List<FingerImageInfo> allFingerImageInfos = new ArrayList<>();

                    for (FingerInfo fingerInfo : fingerInfos) {
                        allFingerImageInfos.addAll(fingerInfo.getFingerImageInfos());
                    }

                    // Fingerprints are set only when at least one image exists, and a DG3 failure
                    // is logged without stopping the read.
                    List<Bitmap> fingerprints = new ArrayList<>();
                    if (!allFingerImageInfos.isEmpty()) {
                        for (FingerImageInfo fingerImageInfo : allFingerImageInfos) {
                            Image fingerPrint = ImageUtil.getImage(PassportNFCEkyc.this, fingerImageInfo);
                            fingerprints.add(fingerPrint.getBitmapImage());
                        }

                        passportNFCRecord.setFingerprints(fingerprints);
                    }
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                
                try {
                    CardFileInputStream dg5In = service.getInputStream(PassportService.EF_DG5);
                    DG5File dg5File = new DG5File(dg5In);

                    List<DisplayedImageInfo> displayedImageInfos = dg5File.getImages();

                    if (!displayedImageInfos.isEmpty()) {
                        DisplayedImageInfo displayedImageInfo = displayedImageInfos.iterator().next();
                        Image portrait = ImageUtil.getImage(PassportNFCEkyc.this, displayedImageInfo);

                        passportNFCRecord.setPortraitImage(portrait.getBitmapImage());
                        passportNFCRecord.setPortraitImageBase64(portrait.getBase64Image());
                    }
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                
                // DG7 writes the same portrait fields as DG5, so when both hold an image, the DG7
                // one is what remains.
                try {
                    CardFileInputStream dg7In = service.getInputStream(PassportService.EF_DG7);
                    DG7File dg7File = new DG7File(dg7In);

                    List<DisplayedImageInfo> displayedImageInfos = dg7File.getImages();

                    if (!displayedImageInfos.isEmpty()) {
                        DisplayedImageInfo displayedImageInfo = displayedImageInfos.iterator().next();
                        Image portrait = ImageUtil.getImage(PassportNFCEkyc.this, displayedImageInfo);

                        passportNFCRecord.setPortraitImage(portrait.getBitmapImage());
                        passportNFCRecord.setPortraitImageBase64(portrait.getBase64Image());
                    }
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
                
                try {
                    CardFileInputStream dg11In = service.getInputStream(PassportService.EF_DG11);
                    DG11File dg11File = new DG11File(dg11In);

                    // The optional personal details are copied only when DG11 has content.
                    if (dg11File.getLength() > 0) {
                        passportNFCRecord.setCustodyInformation(dg11File.getCustodyInformation());
                        passportNFCRecord.setNameOfHolder(dg11File.getNameOfHolder());
                        passportNFCRecord.setFullDateOfBirth(dg11File.getFullDateOfBirth());
                        passportNFCRecord.setOtherNames(dg11File.getOtherNames());
                        passportNFCRecord.setOtherValidTDNumbers(dg11File.getOtherValidTDNumbers());
                        passportNFCRecord.setPermanentAddress(dg11File.getPermanentAddress());
                        passportNFCRecord.setPersonalSummary(dg11File.getPersonalSummary());
                        passportNFCRecord.setPlaceOfBirth(dg11File.getPlaceOfBirth());
                        passportNFCRecord.setProfession(dg11File.getProfession());
                        passportNFCRecord.setProofOfCitizenship(dg11File.getProofOfCitizenship());
                        passportNFCRecord.setTag(dg11File.getTag());
                        passportNFCRecord.setTagPresenceList(dg11File.getTagPresenceList());
                        passportNFCRecord.setTelephone(dg11File.getTelephone());
                        passportNFCRecord.setTitle(dg11File.getTitle());
                    }
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
            
                try {
                    CardFileInputStream dg15In = service.getInputStream(PassportService.EF_DG15);
                    DG15File dg15File = new DG15File(dg15In);

                    PublicKey publicKey = dg15File.getPublicKey();

                    passportNFCRecord.setDocPublicKey(publicKey);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }
            } catch (Exception e) {
                return e;
            } finally {
                // Closing in finally releases the card connection on both success and failure.
                if (cardService != null) {
                    cardService.close();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Exception result) {
           // On success the timeout is cancelled and the chip data is uploaded; isPassportDetected
           // stops any later timeout dialog.
           if(result == null) {
               isPassportDetected = true;
               cancelTimer();
               updatePassportNFCInfo(passportNFCRecord);
           } else {
               cancelTimer();
               // An access-denied error ends the flow. Any other read error offers a retry that
               // restarts the countdown and waits for the next tag.
               if (result instanceof AccessDeniedException) {
                   finishWithError("Fail to authenticate, please retry.");
               } else {
                   AlertDialog.Builder alertDialogGeneralError = new AlertDialog.Builder(PassportNFCEkyc.this);
                   alertDialogGeneralError.setTitle("Error");
                   alertDialogGeneralError.setMessage("NFC reading fail, please retry.");
                   alertDialogGeneralError.setNegativeButton("Retry", (dialog, which) -> {
                       startTimer();
                   });
                   alertDialogGeneralError.setCancelable(false);
                   alertDialogGeneralError.show();
               }
           }
        }
    }


    /**
     * Registers foreground dispatch for IsoDep tags whenever the activity resumes with NFC on, so
     * tags come to onNewIntent. With NFC off it offers the system NFC settings, and without an
     * adapter it can only close with an error.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            if (adapter.isEnabled()) {
                Intent intent = new Intent(getApplicationContext(), getClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                String[][] mTechList = new String[][]{new String[]{"android.nfc.tech.IsoDep"}};
                adapter.enableForegroundDispatch(this, pendingIntent, null, mTechList);
                videoView.start();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Info");
                builder.setMessage("Please enable NFC access");
                // Below Jelly Bean there is no NFC settings action, so the wireless settings
                // screen is opened instead.
                builder.setPositiveButton("Turn On", (dialog, which) -> startActivity(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? new Intent(Settings.ACTION_NFC_SETTINGS) : new Intent(Settings.ACTION_WIRELESS_SETTINGS)));
                builder.setNegativeButton("Close", (dialog, which) -> {
                    finishWithError("NFC Turned Off");
                });
                builder.show();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Info");
            builder.setMessage("This device does not have NFC support");
            builder.setNegativeButton("Close", (dialog, which) -> {
                finishWithError("This device does not have NFC support");
            });
            builder.show();
        }
    }

    /**
     * Each call creates and starts a new countdown of timeoutPeriod seconds with one-second ticks.
     * onFinish shows a retry dialog only if no read has succeeded yet, and Retry starts another
     * countdown.
     */
    void startTimer(){
        timer = new CountDownTimer(timeoutPeriod * 1000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                if(!isPassportDetected) {
                    AlertDialog.Builder alertDialogError = new AlertDialog.Builder(PassportNFCEkyc.this);
                    alertDialogError.setTitle("Error");
                    alertDialogError.setMessage("NFC reading fail, please retry.");
                    alertDialogError.setNegativeButton("Retry", (dialog, which) -> {
                        startTimer();
                    });
                    alertDialogError.setCancelable(false);
                    alertDialogError.show();
                }
            }
        }.start();
    }

    /**
     * Uploads selected chip fields and the face image to the eKYC service after checking the
     * session. On a success response it stores the NFC fragment and moves on to face scanning; an
     * error response, a failed session check or a thrown exception ends the flow with its message.
     */
    public void updatePassportNFCInfo (PassportNFCRecord passportNFCRecord) {
        if(!Assets.ekycService.isSessionAlive()) {
            finishWithError(getResources().getString(R.string.app_session_expired));
            return;
        }

        ConnectUtilCallback callback = new ConnectUtilCallback() {
            @Override
            public void onCompleted(Object result) {
                JsonObject jsonResponse = JsonParser.parseString((String) result).getAsJsonObject();
                String status = fetchStringMember(jsonResponse, "status");
                String message = fetchStringMember(jsonResponse, "response_message");
                // A status of error ends the flow. Otherwise success needs response_message to be
                // exactly success, and any other message, including null, also ends it.
                if(status != null && status.equals("error")) {
                    finishWithError(message);
                } else {
                    if(message != null && message.equals("success")) {
                        Gson gson = new Gson();
                        PassportNFCResponse passportNFCResponse = new PassportNFCResponse();
                        passportNFCResponse.setStatus("success");
                        passportNFCResponse.setCode("SUCCESS");
                        passportNFCResponse.setSubcode("0");
                        passportNFCResponse.setPassportNFCRecord(passportNFCRecord);

                        setPassportNFCResult(gson.toJson(passportNFCResponse));
                        PerformFaceScanning();
                    } else {
                        finishWithError(message);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                finishWithError(e.getMessage());
            }
        };

        // Line breaks are stripped from the Base64 face image before it is sent.
        String faceImageBase64 = passportNFCRecord.getFaceImageBase64().replace("\n", "");
        try {
            Assets.ekycService.passportNFCInfo(passportNFCRecord.getSurname(), passportNFCRecord.getGender(), passportNFCRecord.getSerialNumber(), passportNFCRecord.getPersonalNumber(), passportNFCRecord.getIssuerAuthority(), passportNFCRecord.getNationality(), passportNFCRecord.getBirthDate(), passportNFCRecord.getExpiryDate(), faceImageBase64).setCallback(callback).execute();
        } catch (Exception e) {
            finishWithError(e.getMessage());
        }
    }
}
