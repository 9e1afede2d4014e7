/*
 * Activity that runs a passport check from start to finish: open a service session, make sure the
 * camera permission is granted, show an intro dialog, run a passport OCR activity, then wait for
 * the passport to be tapped over NFC and read its chip in a background task before uploading the
 * parsed record. The document number, birth date and expiry date that the OCR result supplies are
 * stored in fields and later combined into the access key for the chip, so a tap only starts a
 * read after onActivityResult has filled them. Tag intents arrive through foreground dispatch,
 * which is enabled in onResume and disabled in onPause. A countdown timer and the
 * isPassportDetected flag decide whether a retry dialog appears, and every path ends in
 * finishWithSuccess, finishWithError or finishWithCancel.
 */
package com.obrarel.ekyc110.nfc;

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

import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.ObraRelApp;
import com.obrarel.ekyc110.helper.Assets;
import com.obrarel.ekyc110.helper.SessionCallback;
import com.obrarel.ekyc110.ocr.PassportOcr;
import com.obrarel.ekyc110.root.BaseEkycActivity;
import com.obrarel.ekyc110_service.urlconnect.ConnectUtilCallback;

import java.io.InputStream;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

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

public class PassportNFC extends BaseEkycActivity {

    /**
     * Used as the log tag for the warnings that ReadTask logs.
     */
    String TAG = PassportNFC.class.getName();

    /**
     * Request code that onActivityResult matches to recognise the OCR result.
     */
    private static final int ACTIVITY_OCR_CAPTURE_PASSPORT = 3;
    /**
     * Request code that onRequestPermissionsResult matches for the camera request.
     */
    private static final int PERMISSION_TAG = 100;
    private final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    Activity mActivity;
    Context mContext;
    /**
     * Null on devices without NFC; onResume and onPause check for this.
     */
    NfcAdapter adapter;

    VideoView videoView;
    Button btNextButton;

    /* ocr info */
    String passportNumber;
    /**
     * Together with passportNumber and dateOfExpiry, filled from the OCR result and used to build
     * the BACKey; all three must be non-empty before a tag read starts.
     */
    String dateOfBirth;
    String dateOfExpiry;

    /**
     * Stays hidden until OCR succeeds and serves as the anchor view for the snackbars.
     */
    View passportNfcLayout;

    /**
     * Timeout in seconds, replaced by the TIMEOUT_PERIOD extra in onCreate, which defaults to 15.
     */
    int timeoutPeriod = 15;
    /**
     * Set to true only after a chip read succeeds, so that a timer finishing later shows no
     * dialog.
     */
    boolean isPassportDetected = false;
    /**
     * Holds the most recent timer only; startTimer replaces the reference, so cancelTimer acts on
     * that one.
     */
    CountDownTimer timer;

    Dialog dialog;

    /**
     * Returns the nested object, or null when the parent is null, the key is absent, or the value
     * is not a JSON object, because the conversion exception is swallowed.
     */
    private JsonObject fetchJsonMember(JsonObject jsonObject, String key) {
        JsonObject value = null;
        if (jsonObject != null && jsonObject.has(key)) {
            try {
                value = jsonObject.get(key).getAsJsonObject();
            } catch (Exception ex) {
            }
        }
        return value;
    }

    /**
     * Same as fetchJsonMember for strings: getAsString throws for arrays, objects and JSON null,
     * and those cases give null here.
     */
    private String fetchStringMember(JsonObject jsonObject, String key) {
        String value = null;
        if (jsonObject != null && jsonObject.has(key)) {
            try {
                value = jsonObject.get(key).getAsString();
            } catch (Exception ex) {
            }
        }
        return value;
    }

    /**
     * Starts OCR in passport mode without face export; the outcome returns through
     * onActivityResult under ACTIVITY_OCR_CAPTURE_PASSPORT.
     */
    private void performPassportOCRScanning() {
        Intent intent = new Intent(PassportNFC.this, PassportOcr.class);
        intent.putExtra("EXPORT_FACE", false);
        String idType = "passport";
        intent.putExtra("ID_TYPE", idType);
        startActivityForResult(intent, ACTIVITY_OCR_CAPTURE_PASSPORT);
    }

    /**
     * The null check lets this run before any timer exists, for example from onDestroy.
     */
    void cancelTimer() {
        if (timer != null)
            timer.cancel();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTIVITY_OCR_CAPTURE_PASSPORT && resultCode == RESULT_OK) {
            try {
                String jsonStr = ObraRelApp.getResult();
                JsonObject rootJson = JsonParser.parseString(jsonStr).getAsJsonObject();
                // If "status" is absent, get returns null and the NullPointerException falls into
                // the catch below.
                String status = rootJson.get("status").getAsString();
                if (status.equals("error")) {
                    String code = fetchStringMember(rootJson, "code");
                    String message = fetchStringMember(rootJson, "message");
                    finishWithError(message);
                } else {
                    String complete_result_json = String.format("{\"passport\": %s}", jsonStr);
                    // Expects data.birthDate.originalString and data.expiryDate.originalString;
                    // these exact strings later go into the BACKey, so a missing member ends in
                    // the parsing error below.
                    dateOfBirth = rootJson.get("data").getAsJsonObject().get("birthDate").getAsJsonObject().get("originalString").getAsString();
                    dateOfExpiry = rootJson.get("data").getAsJsonObject().get("expiryDate").getAsJsonObject().get("originalString").getAsString();
                    passportNumber = rootJson.get("data").getAsJsonObject().get("passportNumber").getAsString();
                    // The NFC prompt and the timeout start only now, after OCR has supplied the
                    // key values.
                    passportNfcLayout.setVisibility(View.VISIBLE);
                    startTimer();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                finishWithError("Failed parsing result, please try again");
            }
        } else if (requestCode == ACTIVITY_OCR_CAPTURE_PASSPORT) {
            finishWithCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_nfc_layout);

        /* initial instance */
        mActivity = PassportNFC.this;
        mContext = PassportNFC.this;

        Intent intent = getIntent();
        timeoutPeriod = intent.getIntExtra("TIMEOUT_PERIOD", 15);

        // getDefaultAdapter returns null when the device has no NFC hardware.
        adapter = NfcAdapter.getDefaultAdapter(this);

        passportNfcLayout = findViewById(R.id.passportNfcLayout);
        mView = passportNfcLayout;
        passportNfcLayout.setVisibility(View.GONE);

        /* set video view */
        videoView = findViewById(R.id.videoView);
        // An android.resource URI addresses the raw animation by resource id inside this app's
        // package.
        String uriPath = "android.resource://" + getPackageName() + "/" + R.raw.passport_nfc_animation;
        Uri uri = Uri.parse(uriPath);
        videoView.setVideoURI(uri);
        // Restarting on completion makes the animation loop.
        videoView.setOnCompletionListener(player -> {
            videoView.start();
        });

        ObraRelApp.startNewSession(new SessionCallback() {
            @Override
            public void onComplete() {
                PassportNFC.this.dialog = new Dialog(PassportNFC.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);

                if (Assets.isAllPermissionGranted(mContext, PERMISSIONS)) {

                    // Full-screen intro dialog whose Next button dismisses it and starts OCR.
                    Dialog dialog = new Dialog(PassportNFC.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                    dialog.setContentView(R.layout.initial_layout);
                    Button btNextButton = (Button) dialog.findViewById(R.id.btNextButton);

                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            // Back, on key release, cancels the whole activity; returning false
                            // leaves the event unconsumed, so the dialog still applies its own
                            // back handling.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                finishWithCancel();
                            }
                            return false;
                        }
                    });

                    dialog.show();

                    btNextButton.setOnClickListener(view -> {
                        dialog.dismiss();
                        performPassportOCRScanning();
                    });

                } else {
                    // The answer comes back through onRequestPermissionsResult with
                    // PERMISSION_TAG.
                    ActivityCompat.requestPermissions((Activity) mContext, PERMISSIONS, PERMISSION_TAG);
                }
            }

            @Override
            public void onError() {

                // Without a session the flow cannot continue, so the activity ends with an error.
                finishWithError("Internal Server Error");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending timeout so that its onFinish does not try to show a dialog after the
        // activity is gone.
        cancelTimer();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            Snackbar snackbar;
            // Any NFC ISO-DEP tag will be caught
            Tag tag = intent.getExtras().getParcelable(NfcAdapter.EXTRA_TAG);
            if (Arrays.asList(tag.getTechList()).contains("android.nfc.tech.IsoDep")) {
                // Obtain the NFC IsoDep interface
                IsoDep isoDep = IsoDep.get(tag);

                // BAC
                // Check if passport number or dob or doe is empty
                if (passportNumber != null && !passportNumber.isEmpty() && dateOfExpiry != null && !dateOfExpiry.isEmpty() && dateOfBirth != null && !dateOfBirth.isEmpty()) {
                    // The same key serves PACE and, as a fallback, BAC inside ReadTask.
                    BACKey bacKey = new BACKey(passportNumber, dateOfBirth, dateOfExpiry);
                    new ReadTask(isoDep, bacKey).execute();
                    snackbar = Snackbar.make(passportNfcLayout, "Reading Passport " + "NFC Info, Please Stay Still", Snackbar.LENGTH_SHORT);
                } else {
                    snackbar = Snackbar.make(passportNfcLayout, R.string.error_input, Snackbar.LENGTH_SHORT);
                }
                snackbar.show();
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Android requires foreground dispatch to be disabled before the activity leaves the
        // foreground; it is enabled again in onResume.
        if (adapter != null)
            adapter.disableForegroundDispatch(this);

        videoView.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (requestCode == PERMISSION_TAG) {
                if (Assets.isAllPermissionGranted(mContext, PERMISSIONS)) {
                    performPassportOCRScanning();
                } else {
                    finishWithError("Missing Camera Permissions");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            finishWithError("Failed getting permissions, please try again");
        }
    }

    @Override
    protected void onResume() {
        // Handles three cases: no NFC hardware shows a dialog that ends the flow, NFC switched off
        // offers the settings screen, and NFC on enables foreground dispatch and plays the
        // animation. Coming back from settings runs onResume again, so the state is checked anew.
        super.onResume();
        if (adapter != null) {
            if (!adapter.isEnabled()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Info");
                builder.setMessage("Please enable NFC access");
                builder.setPositiveButton("Turn On", (dialog, which) -> {
                    // ACTION_NFC_SETTINGS exists from API level 16; older devices are sent to the
                    // wireless settings screen.
                    Intent intent = (Build.VERSION.SDK_INT >= 16) ? new Intent(Settings.ACTION_NFC_SETTINGS) : new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                });
                builder.setNegativeButton("Close", (dialog, which) -> {
                    finishWithError("NFC Turned Off");
                });
                builder.show();
            } else {
                // With SINGLE_TOP, tag intents are delivered to this running instance through
                // onNewIntent instead of starting a new activity.
                Intent intent = new Intent(getApplicationContext(), getClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // One inner array holding only IsoDep matches any tag that supports IsoDep; the
                // null intent filters leave matching to this tech list.
                String[][] techList = new String[][]{
                        new String[]{IsoDep.class.getName()}
                };
                adapter.enableForegroundDispatch(this, pendingIntent, null, techList);
                videoView.start();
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

    void startTimer() {
        // Counts timeoutPeriod seconds (15 gives 15000 ms) with onTick doing nothing. When it ends
        // without a successful read, a dialog that cannot be dismissed lets the user restart the
        // countdown. NFC dispatch stays active in the meantime, so a tap still starts a read.
        timer = new CountDownTimer(1000L * timeoutPeriod, 1000L) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (!isPassportDetected) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PassportNFC.this);
                    builder.setTitle("Error");
                    builder.setMessage("NFC reading fail, please retry.");
                    builder.setNegativeButton("Retry", (dialog, which) -> {
                        startTimer();
                    });
                    builder.setCancelable(false);
                    builder.show();
                }
            }
        }.start();
    }

    /**
     * Stops early if the service session has expired. Otherwise it sends selected record fields
     * plus the face image on a new thread. A status of "error" finishes with the response message;
     * a response_message of "success" finishes with a JSON PassportNFCResponse that wraps the
     * whole record; any other response finishes with the message, which may be null.
     */
    public void updatePassportNFCInfo(final PassportNFCRecord passportNFCRecord) {

        if (!Assets.ekycService.isSessionAlive()) {
            finishWithError(getResources().getString(R.string.app_session_expired));
            return;
        }

        ConnectUtilCallback callback = new ConnectUtilCallback(){
            @Override
            public void onCompleted(Object result){
                String resultJsonStr = (String)result;
                JsonObject resultJSONObject = JsonParser.parseString(resultJsonStr).getAsJsonObject();
                String status = fetchStringMember(resultJSONObject, "status");
                String responseMessage = fetchStringMember(resultJSONObject, "response_message");


                if (status != null && status.equals("error")) {
                    finishWithError(responseMessage);
                } else {
                    if (responseMessage != null && responseMessage.equals("success")) {
                        Gson gson = new Gson();
                        PassportNFCResponse passportNFCResponse = new PassportNFCResponse();
                        passportNFCResponse.setStatus("success");
                        passportNFCResponse.setCode("SUCCESS");
                        passportNFCResponse.setSubcode("0");
                        passportNFCResponse.setPassportNFCRecord(passportNFCRecord);
                        String jsonResult = gson.toJson(passportNFCResponse);
                        finishWithSuccess(jsonResult);
                    } else {
                        finishWithError(responseMessage);
                    }
                }
            }
            @Override
            public void onError(Exception e){
                finishWithError(e.getMessage());
            }
        };

        // Removes the line breaks that Base64.DEFAULT put into the encoded PNG.
        String faceBase64 = passportNFCRecord.getFaceImageBase64().replace("\n", "");

        Runnable runnable = () -> {
            try {
                Assets.ekycService.passportNFCInfo(passportNFCRecord.getSurname(),
                        passportNFCRecord.getGender(),
                        passportNFCRecord.getSerialNumber(),
                        passportNFCRecord.getPersonalNumber(),
                        passportNFCRecord.getIssuerAuthority(),
                        passportNFCRecord.getNationality(),
                        passportNFCRecord.getBirthDate(),
                        passportNFCRecord.getExpiryDate(),
                        faceBase64
                        )
                        .setCallback(callback).execute();
            }catch (Exception e) {
                finishWithError(e.getMessage());
            }
        };
        // The service call runs on a plain thread so that network work stays off the main thread.
        new Thread(runnable).start();
    }

    /**
     * Reads the chip off the UI thread, filling passportNFCRecord in doInBackground;
     * onPostExecute, on the UI thread, reads the record afterwards. A null result means success,
     * and a non-null result is the exception that stopped the read.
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
                // Sets the IsoDep transceive timeout in milliseconds, 20000 being 20 s.
                isoDep.setTimeout(20000);
                cardService = CardService.getInstance(isoDep);
                cardService.open();

                PassportService service = new PassportService(cardService, PassportService.NORMAL_MAX_TRANCEIVE_LENGTH, PassportService.DEFAULT_MAX_BLOCKSIZE, false, false);
                service.open();

                boolean paceSucceeded = false;
                // Tries PACE using each PACEInfo found in the card security file; paceSucceeded
                // becomes true only if doPACE returns without throwing. A chip without this file,
                // or a failed PACE, is only logged, and the code falls through to BAC.
                try {
                    InputStream is = service.getInputStream(PassportService.EF_CARD_SECURITY);
                    CardSecurityFile cardSecurityFile = new CardSecurityFile(is);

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

                // The flag tells the service whether PACE has already set up secure messaging
                // before the applet is selected.
                service.sendSelectApplet(paceSucceeded);

                // Without PACE, an unauthenticated read of EF.COM is tried first; only when it
                // throws is BAC run. An exception from doBAC is not caught here, so it ends the
                // task and reaches onPostExecute.
                if (!paceSucceeded) {
                    try {
                        service.getInputStream(PassportService.EF_COM).read();
                    } catch (Exception e) {
                        service.doBAC(bacKey);
                    }
                }

                // DG1: MRZ info
                CardFileInputStream dg1In = service.getInputStream(PassportService.EF_DG1);
                DG1File dg1File = new DG1File(dg1In);
                MRZInfo mrzInfo = dg1File.getMRZInfo();
                // The MRZ uses '<' as filler, so "A<B" becomes "A B" and trailing filler is
                // trimmed away.
                passportNFCRecord.setName((mrzInfo.getSecondaryIdentifier().replace("<", " ").trim()));
                passportNFCRecord.setSurname(mrzInfo.getPrimaryIdentifier().replace("<", " ").trim());
                passportNFCRecord.setPersonalNumber(mrzInfo.getPersonalNumber());
                passportNFCRecord.setGender(mrzInfo.getGender().toString());
                passportNFCRecord.setBirthDate(DateUtil.convertFromMrzDate(mrzInfo.getDateOfBirth()));
                passportNFCRecord.setExpiryDate(DateUtil.convertFromMrzDate(mrzInfo.getDateOfExpiry()));
                passportNFCRecord.setSerialNumber(mrzInfo.getDocumentNumber());
                passportNFCRecord.setNationality(mrzInfo.getNationality());
                passportNFCRecord.setIssuerAuthority(mrzInfo.getIssuingState());

                // Get face image
                CardFileInputStream dg2In = service.getInputStream(PassportService.EF_DG2);
                DG2File dg2File = new DG2File(dg2In);
                List<FaceImageInfo> allFaceImageInfos = new ArrayList<>();
                List<FaceInfo> faceInfos2 = dg2File.getFaceInfos();
                for (FaceInfo faceInfo : faceInfos2) {
                    allFaceImageInfos.addAll(faceInfo.getFaceImageInfos());
                }

                if (!allFaceImageInfos.isEmpty()) {
                    FaceImageInfo faceImageInfo = allFaceImageInfos.get(0);
                    Image image = ImageUtil.getImage(PassportNFC.this, faceImageInfo);
                    passportNFCRecord.setFaceImage(image.getBitmapImage());
                    passportNFCRecord.setFaceImageBase64(image.getBase64Image());
                }

                // Get fingerprints
                try {
                    CardFileInputStream dg3In = service.getInputStream(PassportService.EF_DG3);
                    DG3File dg3File = new DG3File(dg3In);
                    List<FingerInfo> fingerInfos = dg3File.getFingerInfos();
                    List<FingerImageInfo> allFingerImageInfos = new ArrayList<>();
                    for (FingerInfo fingerInfo : fingerInfos) {
                        allFingerImageInfos.addAll(fingerInfo.getFingerImageInfos());
                    }
                    List<Bitmap> allFingerBitmaps = new ArrayList<>();
                    // Every fingerprint image is decoded, and the list is stored only when at
                    // least one exists.
                    if (!allFingerImageInfos.isEmpty()) {
                        for (FingerImageInfo fingerImageInfo : allFingerImageInfos) {
                            Image image = ImageUtil.getImage(PassportNFC.this, fingerImageInfo);
                            allFingerBitmaps.add(image.getBitmapImage());
                        }
                        passportNFCRecord.setFingerprints(allFingerBitmaps);
                    }
                } catch (Exception ex) {
                    Log.w(TAG, ex);
                }

                // Get portrait image
                try {
                    // Only the first displayed image of DG5 is decoded.
                    CardFileInputStream dg5In = service.getInputStream(PassportService.EF_DG5);
                    DG5File dg5File = new DG5File(dg5In);
                    List<DisplayedImageInfo> displayedImageInfos = dg5File.getImages();
                    Image portraitImage = null;
                    if (!displayedImageInfos.isEmpty()) {
                        DisplayedImageInfo displayedImageInfo = displayedImageInfos.iterator().next();
                        portraitImage = ImageUtil.getImage(PassportNFC.this, displayedImageInfo);
                        passportNFCRecord.setPortraitImage(portraitImage.getBitmapImage());
                        passportNFCRecord.setPortraitImageBase64(portraitImage.getBase64Image());
                    }

                } catch (Exception e) {
                    Log.w(TAG, e);
                }

                // Get signature image
                try {
                    // Decodes the first displayed image of DG7 with the same steps as DG5.
                    CardFileInputStream dg7In = service.getInputStream(PassportService.EF_DG7);
                    DG7File dg7File = new DG7File(dg7In);
                    List<DisplayedImageInfo> displayedImageInfos = dg7File.getImages();
                    Image portraitImage = null;
                    if (!displayedImageInfos.isEmpty()) {
                        DisplayedImageInfo displayedImageInfo = displayedImageInfos.iterator().next();
                        portraitImage = ImageUtil.getImage(PassportNFC.this, displayedImageInfo);
                        passportNFCRecord.setPortraitImage(portraitImage.getBitmapImage());
                        passportNFCRecord.setPortraitImageBase64(portraitImage.getBase64Image());
                    }

                } catch (Exception e) {
                    Log.w(TAG, e);
                }

                try {
                    CardFileInputStream dg11In = service.getInputStream(PassportService.EF_DG11);
                    DG11File dg11File = new DG11File(dg11In);
                    // Fields are copied only when DG11 reports a positive length.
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
                    // The Active Authentication public key from DG15, stored when the file can be
                    // read.
                    PublicKey docPublicKey = dg15File.getPublicKey();
                    passportNFCRecord.setDocPublicKey(docPublicKey);
                } catch (Exception e) {
                    Log.w(TAG, e);
                }

                // Null tells onPostExecute that the read succeeded.
                return null;
            } catch (Exception e) {
                return e;
            } finally {
                if (cardService != null) {
                    cardService.close();
                }
            }
        }

        @Override
        protected void onPostExecute(Exception result) {
            if (result == null) {
                // successful read
                isPassportDetected = true;
                cancelTimer();
                updatePassportNFCInfo(passportNFCRecord);
            } else {
                cancelTimer();
                if (result instanceof AccessDeniedException) {
                    finishWithError("Fail to authenticate, please retry.");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PassportNFC.this);
                    builder.setTitle("Error");
                    builder.setMessage("NFC reading fail, please retry.");
                    builder.setNegativeButton("Retry", (dialog, which) -> {
                        startTimer();
                    });
                    builder.setCancelable(false);
                    builder.show();
                }
            }
        }
    }

}
