/*
 * Runs an identity-verification flow inside one activity. On create it reads the caller's options
 * from the launching intent and opens a session through ObraRelApp. It then makes sure camera and
 * microphone permissions are granted and launches an OCR screen chosen by country and document
 * type. Each child screen reports back through onActivityResult, which reads its JSON from
 * ObraRelApp.getResult() instead of the returned intent. A successful OCR result is kept in the
 * result field and face scanning starts; a successful face result is merged into it, summary flags
 * are computed and the activity finishes with success. Error statuses, cancels and parse failures
 * end the flow through finishWithError or finishWithCancel.
 */
package com.obrarel.ekyc110.ekyc;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.ObraRelApp;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;
import com.obrarel.ekyc110.helper.Assets;
import com.obrarel.ekyc110.helper.SessionCallback;
import com.obrarel.ekyc110.ocr.MyKadOcr;
import com.obrarel.ekyc110.ocr.PassportOcr;
import com.obrarel.ekyc110.root.BaseEkycActivity;

import java.util.Objects;

/**
 * Coordinates the OCR, face-liveness and permission steps; the result field carries OCR output
 * from the first child screen to the second.
 */
public class Ekyc extends BaseEkycActivity {

    /**
     * Request codes tell onActivityResult which child screen answered; MyKad and other-country ID
     * scans share code 1, so both go through the same idFront/idBack parsing.
     */
    private final int ACTIVITY_OCR_CAPTURE_IC = 1, ACTIVITY_FACE_SCANNING = 2, ACTIVITY_OCR_CAPTURE_PASSPORT = 3;
    /**
     * Request code for the permission dialog, matched in onRequestPermissionsResult.
     */
    private final int PERMISSION_TAG = 10;
    /**
     * result accumulates JSON text: OCR output after the first stage, then OCR plus face output
     * before the final merge.
     */
    private String idType, countryCode, result;
    /**
     * isDebug only gates logging of the raw OCR result; the other flags are filled from intent
     * extras in onCreate.
     */
    private boolean isDebug = false,
                    isMyKadAuto,
                    isExportMyKadFace,
                    isFaceAuto;
    /**
     * Front camera by default, replaced only when the caller passes a non-null CAMERA_FACING
     * extra.
     */
    private String cameraFacing = "FRONT";
    private boolean activateActiveLiveness = false;

    /**
     * Both permissions must be granted before any OCR screen starts, as checked through
     * Assets.isAllPermissionGranted.
     */
    private final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    /**
     * Chooses the liveness screen: the Auto variant when Google Play services reports SUCCESS, the
     * HMS variant only when Play services is unavailable and Huawei Mobile Services reports
     * SUCCESS, and otherwise Auto again. Export-face, camera-facing and active-liveness options go
     * along with the intent.
     */
    private void PerformFaceScanning() {
        startActivityForResult(
        ((GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS)? new Intent(this, FaceLivenessMatchingAuto.class)
                        : (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this) == com.huawei.hms.api.ConnectionResult.SUCCESS  ? new Intent(this, FaceLivenessMatchingHMS.class)
                        : new Intent(this, FaceLivenessMatchingAuto.class)))
                .putExtra("EXPORT_FACE", isExportMyKadFace)
                .putExtra("CAMERA_FACING", cameraFacing)
                .putExtra("ACTIVATE_ACTIVE_LIVENESS", activateActiveLiveness)

        , ACTIVITY_FACE_SCANNING);
    }

    /**
     * Picks the OCR screen; countryCode and idType must be non-null, which onCreate checks. For
     * example "MYS"/"ID" opens MyKadOcr with ID_TYPE "mykad", idType "passport" in any case and
     * any country opens PassportOcr, and "SGP"/"ID" opens MyKadOcr with ID_TYPE "sgp_id".
     */
    private void PerformOCRScanning() {

        if (countryCode.equalsIgnoreCase("MYS") && idType.equalsIgnoreCase("ID")) {

            // The no-animation flag makes the child screen appear without a transition;
            // AUTO_CAPTURE is added only for MyKad when the caller requested it.
            Intent intent = new Intent(this, MyKadOcr.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            if (isMyKadAuto) intent.putExtra("AUTO_CAPTURE", true);
            startActivityForResult(
                    intent.putExtra("EXPORT_FACE", isExportMyKadFace)
                            .putExtra("ID_TYPE", "mykad")
                    , ACTIVITY_OCR_CAPTURE_IC);

        } else if (idType.equalsIgnoreCase("PASSPORT")) {

            startActivityForResult(
                    new Intent(this, PassportOcr.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            .putExtra("EXPORT_FACE", isExportMyKadFace)
                            .putExtra("ID_TYPE", "passport")
                    , ACTIVITY_OCR_CAPTURE_PASSPORT);

        } else {

            startActivityForResult(
                    new Intent(this, MyKadOcr.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            .putExtra("EXPORT_FACE", isExportMyKadFace)
                            .putExtra("ID_TYPE", countryCode.toLowerCase() + "_" + idType.toLowerCase())
                    , ACTIVITY_OCR_CAPTURE_IC);

        }
    }

    /**
     * Returns the named member as a JSON object, or null when the parent is null, the member is
     * absent, or the member is not an object (getAsJsonObject throws and the exception is
     * swallowed). A null parent is accepted so calls can be nested.
     */
    private JsonObject fetchJsonMember(JsonObject jsonObject, String member) {
        if (jsonObject == null) return null;
        if (!jsonObject.has(member)) return null;
        try {
            return jsonObject.get(member).getAsJsonObject();
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * String counterpart of fetchJsonMember: a primitive is returned as its text, so a number 2
     * yields "2"; null parent, absent member or failed conversion give null.
     */
    private String fetchStringMember(JsonObject jsonObject, String member) {
        if (jsonObject == null) return null;
        if (!jsonObject.has(member)) return null;
        try {
            return jsonObject.get(member).getAsString();
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * Handles the three child results in turn: OCR success triggers face scanning, and face
     * success builds and returns the final JSON.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        String message, code, status;

        // The whole switch sits in one try, so any parse failure or null dereference ends with the
        // generic parsing error.
        try {

            switch (requestCode) {
                case ACTIVITY_OCR_CAPTURE_IC:
                    // A non-OK OCR result finishes with a cancel without starting face scanning.
                    if (resultCode != RESULT_OK) { finishWithCancel(); return; }
                    // Results are read from ObraRelApp.getResult(), not from the returned intent.
                    String res = ObraRelApp.getResult();
                    if (isDebug) Log.e(TAG, "RESULT: " + res);

                    // The OCR JSON is expected to hold idFront and optionally idBack, each with
                    // status, code, message and data members.
                    JsonObject jsonObject = JsonParser.parseString(res).getAsJsonObject();
                    JsonObject frontObject = fetchJsonMember(jsonObject, "idFront"), backObject = null;

                    status = fetchStringMember(frontObject, "status");
                    // Stays an empty string when idBack is absent; together with the backObject
                    // null check this keeps the back-side error test from running without a back
                    // result.
                    String backSideStatus = "";

                    if (jsonObject.has("idBack")) {
                        backObject = fetchJsonMember(jsonObject, "idBack");
                        backSideStatus = fetchStringMember(backObject, "status");
                    }

                    // Check for error
                    if (status.equals("error")) {
                        code = fetchStringMember(frontObject, "code");
                        message = fetchStringMember(frontObject, "message");
                        finishWithError(message);

                    } else if (backObject != null && backSideStatus.equals("error")) {
                        code = fetchStringMember(backObject, "code");
                        message = fetchStringMember(backObject,"message");
                        finishWithError(message);

                    } else {
                        // When data wraps a frontID object it is unwrapped, so
                        // {"idFront":{"data":{"frontID":{"x":1}}}} becomes
                        // {"idFront":{"data":{"x":1}}}; res is re-serialized so the stored result
                        // holds the flattened form.
                        JsonObject object = frontObject.get("data").getAsJsonObject();
                        if (object.has("frontID")) {
                            JsonObject tempObject = object.get("frontID").getAsJsonObject().deepCopy();
                            object = tempObject.deepCopy();
                            frontObject.remove("data");
                            frontObject.add("data", object);
                            res = jsonObject.toString();
                        }
                        // Kept for the later merge with the face result and saved in
                        // onSaveInstanceState.
                        result = res.trim();
                        // Continue with face scanning
                        PerformFaceScanning();
                    }
                    break;
                case ACTIVITY_OCR_CAPTURE_PASSPORT:
                    if (resultCode != RESULT_OK) { finishWithCancel(); return; }
                    res = ObraRelApp.getResult();

                    // Passport results carry status at the top level rather than under idFront.
                    JsonObject json = JsonParser.parseString(res).getAsJsonObject();
                    // Check for error
                    if (json.get("status").getAsString().equals("error")) {
                        code = fetchStringMember(json, "code");
                        finishWithError(fetchStringMember(json, "message"));
                    } else {
                        // Wrapping gives {"passport": {...}}, a single object that can be
                        // text-merged with the face result and later read as passport.data.
                        result = String.format("{\"passport\": %s}", res).trim();
                        PerformFaceScanning();
                    }
                    break;
                case ACTIVITY_FACE_SCANNING:
                    // A non-OK result whose STATUS extra is not CANCELLED is only logged, and the
                    // activity stays open.
                    if (resultCode != RESULT_OK) {
                        if (Objects.equals((intent != null ? intent.getStringExtra("STATUS") : null), "CANCELLED")) finishWithCancel();
                        else Log.e(TAG, "Something is wrong here.");
                    } else {
                        res = ObraRelApp.getResult();

                        // The face JSON is expected to hold matchingResult and livenessResult
                        // objects, each with its own status.
                        JsonObject faceObject = JsonParser.parseString(res).getAsJsonObject();
                        JsonObject matchingResultObject = fetchJsonMember(faceObject, "matchingResult");
                        JsonObject livenessResultObject = fetchJsonMember(faceObject, "livenessResult");

                        String matchingStatus = fetchStringMember(matchingResultObject, "status");
                        String livenessStatus = fetchStringMember(livenessResultObject, "status");

                        if (matchingStatus.equals("error")) {
                            code = fetchStringMember(matchingResultObject, "code");
                            finishWithError(fetchStringMember(matchingResultObject,"message"));
                        } else if (livenessStatus.equals("error")) {
                            code = fetchStringMember(livenessResultObject, "code");
                            finishWithError(fetchStringMember(livenessResultObject, "message"));
                        } else {
                            // Merging works on text: {"passport":{..}} followed by
                            // {"matchingResult":..} contains "}{", and replacing it with ","
                            // yields {"passport":{..},"matchingResult":..}. The replace acts on
                            // every occurrence in the string, not only on the seam.
                            result += res.trim();
                            result = result.replace("}{", ",");
                            result = result.replace("} {", ",");
                            // If building the summary fields throws, the inner catch still
                            // finishes with success using the merged raw text.
                            try {
                                JsonObject finalObject = JsonParser.parseString(result).getAsJsonObject();
                                if (idType.equalsIgnoreCase("PASSPORT")) {
                                    finalObject.addProperty("sessionId", fetchStringMember(matchingResultObject, "sessionId"));

                                    // Add the same summary fields as for MyKad
                                    JsonObject matchingResultDataObject = fetchJsonMember(matchingResultObject, "data");

                                    // For passports the liveness and face-match flags are taken
                                    // from matchingResult.data.
                                    finalObject.addProperty("livenessDetected", matchingResultDataObject.get("livenessDetected").getAsBoolean());
                                    finalObject.addProperty("faceIsMatch", matchingResultDataObject.get("faceIsMatch").getAsBoolean());

                                    JsonObject passportResultObject = fetchJsonMember(finalObject, "passport");
                                    JsonObject passportResultDataObject = fetchJsonMember(passportResultObject, "data");

                                    finalObject.addProperty("passportIsValid", passportResultDataObject.get("validCheckDigits").getAsBoolean());
                                    // ekycSuccess requires all three checks; for example valid
                                    // check digits and a face match with no liveness detected
                                    // gives false.
                                    finalObject.addProperty("ekycSuccess", passportResultDataObject.get("validCheckDigits").getAsBoolean()
                                            && matchingResultDataObject.get("faceIsMatch").getAsBoolean()
                                            && matchingResultDataObject.get("livenessDetected").getAsBoolean());

                                    // Pending only when ekycSuccess is true and
                                    // ekycAcceptanceStatus equals 2; a success with status 1 gives
                                    // false. If the member is missing, this throws and the
                                    // raw-result fallback is used.
                                    Boolean isPending = (finalObject.get("ekycSuccess").getAsBoolean() && matchingResultDataObject.get("ekycAcceptanceStatus").getAsInt() == 2) ? true : false;
                                    finalObject.addProperty("isPending", isPending);

                                } else {
                                    // For MyKad, both idFront.data.isValid and idBack.data.isValid
                                    // are read and both count toward success.
                                    if (countryCode.equalsIgnoreCase("MYS") && idType.equalsIgnoreCase("ID")) {
                                        // Malaysian MyKad: front and back side are both required
                                        finalObject.addProperty("sessionId", fetchStringMember(matchingResultObject, "sessionId"));

                                        JsonObject faceLivenessResultDateObject = fetchJsonMember(matchingResultObject, "data");
                                        finalObject.addProperty("livenessDetected", faceLivenessResultDateObject.get("livenessDetected").getAsBoolean());
                                        finalObject.addProperty("faceIsMatch", faceLivenessResultDateObject.get("faceIsMatch").getAsBoolean());

                                        JsonObject idFrontResultObject = fetchJsonMember(finalObject, "idFront");
                                        JsonObject frontResultDataObject = fetchJsonMember(idFrontResultObject, "data");
                                        finalObject.addProperty("idFrontIsValid", frontResultDataObject.get("isValid").getAsBoolean());

                                        JsonObject idBackResultObject = fetchJsonMember(finalObject, "idBack");
                                        JsonObject backResultDataObject = fetchJsonMember(idBackResultObject, "data");
                                        finalObject.addProperty("idBackIsValid", backResultDataObject.get("isValid").getAsBoolean());

                                        // This local boolean shadows the result field within the
                                        // block.
                                        boolean result = frontResultDataObject.get("isValid").getAsBoolean() &&
                                                backResultDataObject.get("isValid").getAsBoolean() &&
                                                faceLivenessResultDateObject.get("faceIsMatch").getAsBoolean() &&
                                                faceLivenessResultDateObject.get("livenessDetected").getAsBoolean();
                                        finalObject.addProperty("ekycSuccess", result);

                                        // Pending when eKYC succeeded and the acceptance status is 2
                                        Boolean isPending = (finalObject.get("ekycSuccess").getAsBoolean() && faceLivenessResultDateObject.get("ekycAcceptanceStatus").getAsInt() == 2)
                                                ? true : false;
                                        finalObject.addProperty("isPending", isPending);

                                    } else {
                                        // ID cards of other countries: the back side is optional
                                        finalObject.addProperty("sessionId", fetchStringMember(matchingResultObject, "sessionId"));

                                        JsonObject faceLivenessResultDateObject = fetchJsonMember(matchingResultObject, "data");
                                        finalObject.addProperty("livenessDetected", faceLivenessResultDateObject.get("livenessDetected").getAsBoolean());
                                        finalObject.addProperty("faceIsMatch", faceLivenessResultDateObject.get("faceIsMatch").getAsBoolean());

                                        JsonObject idFrontResultObject = fetchJsonMember(finalObject, "idFront");
                                        JsonObject frontResultDataObject = fetchJsonMember(idFrontResultObject, "data");
                                        finalObject.addProperty("idFrontIsValid", frontResultDataObject.get("isValid").getAsBoolean());

                                        // The front-only value is a starting point; both branches
                                        // below assign result again.
                                        boolean result = frontResultDataObject.get("isValid").getAsBoolean();
                                        String backStatus = "";
                                        JsonObject idBackResultObject = null;
                                        if (finalObject.has("idBack")) {
                                            idBackResultObject = fetchJsonMember(finalObject, "idBack");
                                            backStatus = fetchStringMember(idBackResultObject, "status");
                                        }

                                        // The back side counts only when it is present and its
                                        // status is not "error"; otherwise success depends on the
                                        // front, face match and liveness alone.
                                        if (idBackResultObject != null && !backStatus.equals("error")) {
                                            JsonObject backResultDataObject = fetchJsonMember(idBackResultObject, "data");
                                            finalObject.addProperty("idBackIsValid", backResultDataObject.get("isValid").getAsBoolean());

                                            boolean resultBack = backResultDataObject.get("isValid").getAsBoolean();
                                            result = frontResultDataObject.get("isValid").getAsBoolean() &&
                                                    resultBack &&
                                                    faceLivenessResultDateObject.get("faceIsMatch").getAsBoolean() &&
                                                    faceLivenessResultDateObject.get("livenessDetected").getAsBoolean();
                                        } else {
                                            // Gson stores a JSON null for this key, so the member
                                            // appears in the output with a null value.
                                            finalObject.add("isBackIsValid", null);

                                            result = frontResultDataObject.get("isValid").getAsBoolean() &&
                                                    faceLivenessResultDateObject.get("faceIsMatch").getAsBoolean() &&
                                                    faceLivenessResultDateObject.get("livenessDetected").getAsBoolean();
                                        }
                                        finalObject.addProperty("ekycSuccess", result);

                                        // Pending when eKYC succeeded and the acceptance status is 2
                                        Boolean isPending = (finalObject.get("ekycSuccess").getAsBoolean() && faceLivenessResultDateObject.has("ekycAcceptanceStatus") && faceLivenessResultDateObject.get("ekycAcceptanceStatus").getAsInt() == 2)
                                                ? true : false;
                                        finalObject.addProperty("isPending", isPending);
                                    }
                                }

                                // Remove "ekycAcceptanceStatus" from the result data
                                if (fetchJsonMember(fetchJsonMember(finalObject, "matchingResult"), "data").has("ekycAcceptanceStatus"))
                                    fetchJsonMember(fetchJsonMember(finalObject, "matchingResult"), "data").remove("ekycAcceptanceStatus");
                                if (fetchJsonMember(fetchJsonMember(finalObject, "livenessResult"), "data").has("ekycAcceptanceStatus"))
                                    fetchJsonMember(fetchJsonMember(finalObject, "livenessResult"), "data").remove("ekycAcceptanceStatus");

                                // The success payload is the enriched object serialized back to
                                // text.
                                finishWithSuccess(finalObject.toString());
                            } catch (Exception e) {
                                // Fall back to the merged raw result
                                e.printStackTrace();
                                finishWithSuccess(result);
                            }
                        }
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the handler maps to one user-facing message.
            finishWithError("Failed parsing result, please try again");
        }
    }

    /**
     * Reads the caller's parameters, restores saved state, or starts a session before the
     * permission and OCR steps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Update the security provider on old Android versions
        if (Build.VERSION.SDK_INT <= 20) {
            try {
                // Asks Play services to update the security provider on API 20 and below; a
                // failure is only logged, so the flow continues.
                ProviderInstaller.installIfNeeded(mContext);
            } catch (Exception e) {
                Log.e(TAG, "ProviderInstaller.installIfNeeded hits error!!");
            }
        }

        // mView comes from the base activity and is bound to the overlay view of the empty layout.
        setContentView(R.layout.ws_ocr_empty_layout);
        mView = findViewById(R.id.ivIdScanOverlay);

        //Fetching parameters from parent
        isMyKadAuto = getIntent().getBooleanExtra("MYKAD_AUTO", false);
        isExportMyKadFace = getIntent().getBooleanExtra("EXPORT_FACE", false);
        // Face auto mode defaults to true when the extra is absent, unlike the other flags.
        isFaceAuto = getIntent().getBooleanExtra("FACE_AUTO", true);
        countryCode = getIntent().getStringExtra("COUNTRY_CODE");
        idType = getIntent().getStringExtra("ID_TYPE");
        if (getIntent().getStringExtra("CAMERA_FACING") != null) cameraFacing = getIntent().getStringExtra("CAMERA_FACING");
        activateActiveLiveness = getIntent().getBooleanExtra("ACTIVATE_ACTIVE_LIVENESS", false);

        // On recreation only result is restored and no new session or OCR is started, since the
        // running child screen will still return through onActivityResult.
        if (savedInstanceState != null) {
            result = savedInstanceState.getString("RESULT");
            return;
        }

        // The session must complete before permissions or OCR start; a missing country or ID type
        // fails immediately.
        if (countryCode != null && idType != null) {
            ObraRelApp.startNewSession(new SessionCallback() {
                @Override
                public void onComplete() {
                    // With permissions already granted, OCR starts at once; otherwise the system
                    // dialog opens and the flow resumes in onRequestPermissionsResult.
                    if (Assets.isAllPermissionGranted(mContext, PERMISSIONS)) PerformOCRScanning();
                    else ActivityCompat.requestPermissions(Ekyc.this, PERMISSIONS, PERMISSION_TAG);
                }

                @Override
                public void onError() {
                    finishWithError("Internal Server Error");
                }
            });
        } else finishWithError("Missing Parameter");
    }

    /**
     * Saves the partial result so a face result arriving after recreation can still be merged.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("RESULT", result);
    }

    /**
     * Re-checks both permissions through Assets instead of reading grantResults; any denial ends
     * the flow with an error.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_TAG) {
            try {
                if (Assets.isAllPermissionGranted(mContext, PERMISSIONS)) {
                    PerformOCRScanning();
                } else {
                    finishWithError("Missing Camera & Record Audio Permissions");
                }
            } catch (Exception e) {
                e.printStackTrace();
                finishWithError("Failed getting permissions, please try again");
            }
        }
    }
}
