/*
 * Captures the front and, when needed, the back of an identity card with the camera, sends the
 * images for server-side OCR and returns the combined JSON text to the caller. onCreate, or the
 * permission callback, runs getAttribute, setupCamera and setupView in that order, because
 * setupView reads idType and the mode flags that getAttribute sets. A picture comes from the
 * capture button or, in auto-capture mode, from the frame processor, which calls takeImage after
 * enough consecutive frames show a card number in a central band. onImageTaken stores each side,
 * switches isFront and picks UploadMyKad (one image per request) or UploadID (both images in one
 * request). The isFront, icCounter and isCaptured fields are shared by the frame processor,
 * onImageTaken and takeMyKadBack.
 */
package com.obrarel.ekyc110.ocr;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.ObraRelApp;
import com.obrarel.ekyc110.helper.Assets;
import com.obrarel.ekyc110.helper.FileHelper;
import com.obrarel.ekyc110_service.urlconnect.ConnectUtilCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;

public class MyKadOcr extends OcrCaptureImage {

    // Permission Request
    private static final int PERMISSION_TAG = 10;
    /**
     * Both permissions must be granted before getAttribute and camera setup run; onCreate and
     * onRequestPermissionsResult check this same array.
     */
    private final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    // ALL
    FirebaseVisionTextRecognizer textRecognizer;
    FirebaseVisionFaceDetector faceDetector;

    /**
     * Captured bitmaps per side; frontImage is kept until the back is taken so both can be
     * uploaded together or one after the other.
     */
    Bitmap frontImage;
    Bitmap backImage;
    /**
     * Raw server responses per side, joined into the final result once the last upload returns.
     */
    String frontMyKadResult;
    String backMyKadResult;
    String idType;
    /**
     * Starts true; getAttribute and onImageTaken overwrite it from the per-type map in
     * Assets.ekycService.isBackIDRequired and keep the previous value if the lookup throws.
     */
    boolean isRequiredBack = true;

    // MyKad
    boolean isExportFace;
    boolean isAutoCapturing;
    boolean isUploadingMyKad;
    boolean isRunInBackground;
    boolean isSingleShot;
    /**
     * Which side the next picture is for; takeMyKadBack sets it false and onImageTaken sets it
     * back to true once the back is taken.
     */
    boolean isFront;

    boolean isProcessingFrame;

    int icCounterMax;
    /**
     * Counts the consecutive matching frames still needed before capture. At field init
     * icCounterMax is still 0, so this first latch starts at zero. setupView reads the real value
     * later and renews the latch, and each reset after that uses it.
     */
    CountDownLatch icCounter = new CountDownLatch(icCounterMax);
    /**
     * Drops to zero when an auto capture fires, which stops the frame processor from firing again
     * until takeMyKadBack renews it.
     */
    CountDownLatch isCaptured = new CountDownLatch(1);

    /**
     * Front card number, e.g. "123456-12-1234"; the 2 to 4 digit tail gives lengths of 12 to 14
     * characters, matching the length check in validateInput.
     */
    final String IDENTITY_NO_REGEX = "\\d{6}-\\d{2}-\\d{2,4}";
    /**
     * The back text must start with a full 6-2-4 number, a hyphen and anything after it, e.g.
     * "123456-12-1234-x", so it is at least 15 characters long.
     */
    final String IDENTITY_NO_BACK_REGEX = "(\\d{6}-\\d{2}-\\d{4}-.*)";

    /**
     * Switches the screen to the back side: sets caption and overlay for the id type, closes any
     * progress dialog and, in auto-capture mode, renews both latches so matches are counted from
     * scratch and a new capture can fire.
     */
    private void takeMyKadBack() {

        isFront = false;

        if (idType.equalsIgnoreCase("mykad")) {
            tvCaption.setText(getResources().getString(R.string.instruction_mykad_back));
            ivIdScanOverlay.setImageResource(R.mipmap.back_frame);
        } else {
            ivIdScanOverlay.setImageResource(R.mipmap.empty_id_frame);

            // For a type other than MyKad the caption uses the first two underscore-separated
            // parts of idType in upper case, e.g. "abc_def" gives "ABC DEF"; idType needs at least
            // one underscore or split(...)[1] throws.
            String instruction_backID = getString(R.string.instruction_back) + " " + idType.split("_")[0].toUpperCase() + " " + idType.split("_")[1].toUpperCase();
            tvCaption.setText(instruction_backID);
        }

        DismissProgressDialog();

        if (isAutoCapturing) {
            icCounter = new CountDownLatch(icCounterMax);
            isCaptured = new CountDownLatch(1);
        }
    }

    /**
     * Accepts a recognized block when its text matches the side's number pattern and its box lies
     * vertically inside a central band of the camera view; only top and bottom are compared, not
     * left and right.
     */
    private boolean validateInput(FirebaseVisionText.TextBlock textBlock, Bitmap bitmap, boolean isFront) {
        boolean isValid = false;

        String text = textBlock.getText();
        float kadWidth = bitmap.getHeight();
        // The longer view side is taken as height and the shorter as width, so the band is worked
        // out in portrait orientation whatever the view's current size.
        int realHeight = Math.max(cameraView.getHeight(), cameraView.getWidth());
        int realWidth = Math.min(cameraView.getHeight(), cameraView.getWidth());

        // centered area covering 95% of the width and 45% of the height
        Point screenCenter = new Point(realWidth / 2, realHeight / 2);
        // Example with a 1080 x 1920 view: center (540, 960), widthDiff 1026 and heightDiff 864
        // give a band with left 27, top 528, right 1053 and bottom 1392; a block with top 600 and
        // bottom 700 passes.
        int widthDiff = ((realWidth * 95) / 100);
        int heightDiff = ((realHeight * 45) / 100);


        Rect goldenRect = new Rect((screenCenter.x - (widthDiff / 2)),
                (screenCenter.y - (heightDiff / 2)),
                (screenCenter.x + (widthDiff / 2)),
                (screenCenter.y + (heightDiff / 2)));

        if (isFront) {
            // Cheap length check before the regex; 12 to 14 characters covers the three allowed
            // tail lengths.
            if (text.length() < 12 || text.length() > 14) return isValid;

            if (Pattern.compile(IDENTITY_NO_REGEX).matcher(text).matches()) {
                if (textBlock.getBoundingBox().top > goldenRect.top && textBlock.getBoundingBox().bottom < goldenRect.bottom) {
                    Log.d(TAG, textBlock.getBoundingBox().left + " --- " + textBlock.getBoundingBox().top + " --- " + bitmap.getHeight());
                    isValid = true;
                }
            }
        } else {
            // The back pattern needs at least 15 characters, so shorter text is rejected before
            // the regex runs.
            if (text.length() <= 14) return isValid;

            if (Pattern.compile(IDENTITY_NO_BACK_REGEX).matcher(text).matches()) {
                if (textBlock.getBoundingBox().top > goldenRect.top && textBlock.getBoundingBox().bottom < goldenRect.bottom) {
                    Log.d(TAG, textBlock.getBoundingBox().left + " --- " + textBlock.getBoundingBox().top);

                    isValid = true;
                }
            }
        }

        return isValid;
    }

    /**
     * Sends both sides in one idOcr request, used for types other than MyKad. Each landscape
     * bitmap is turned 90 degrees to portrait and downsampled, then the request runs on a new
     * thread and its callback ends the activity with the split result or with the error message.
     */
    public void UploadID(Bitmap bitmap, Bitmap backBitmap) {
        if (!Assets.ekycService.isSessionAlive()) {
            finishWithError(getResources().getString(R.string.app_session_expired));
            return;
        }

        if (bitmap.getWidth() > bitmap.getHeight())
            bitmap = Assets.rotateImage(bitmap, 90);

        if (backBitmap.getWidth() > backBitmap.getHeight())
            backBitmap = Assets.rotateImage(backBitmap, 90);

        bitmap = new FileHelper().downSamplingImage(Assets.directory, bitmap);
        backBitmap = new FileHelper().downSamplingImage(Assets.directory, backBitmap);

        Bitmap finalBitmap = bitmap;
        Bitmap finalBackBitmap = backBitmap;

        // On success with data, frontID and backID each become the data of their own copy of the
        // whole response, e.g. {"status":"success","data":{"frontID":F,"backID":B}} yields the
        // front {"status":"success","data":F}. Otherwise data is removed and both sides get the
        // same copy of the status response.
        Runnable toSend = () -> {
            try {
                Assets.ekycService.idOcr(finalBitmap, finalBackBitmap, "", isExportFace, idType, getSdkExtraInfo())
                        .setCallback(new ConnectUtilCallback() {
                            @Override
                            public void onCompleted(Object o) {
                                DismissProgressDialog();
                                String result = (String) o;
                                JsonObject json = JsonParser.parseString(result).getAsJsonObject();

                                JsonObject jsonFront = null;
                                JsonObject jsonBack = null;

                                if (json.get("status").getAsString().equalsIgnoreCase("success") && json.has("data")) {
                                    JsonObject jsonData = json.get("data").getAsJsonObject();

                                    if (jsonData.has("frontID")) {
                                        JsonObject jsonFrontID = jsonData.get("frontID").getAsJsonObject();
                                        jsonFront = json.deepCopy();
                                        jsonFront.add("data", jsonFrontID);
                                    }

                                    if (jsonData.has("backID")) {
                                        JsonObject jsonBackID = jsonData.get("backID").getAsJsonObject();
                                        jsonBack = json.deepCopy();
                                        jsonBack.add("data", jsonBackID);
                                    }
                                } else {
                                    json.remove("data");
                                    jsonFront = json.deepCopy();
                                    jsonBack = json.deepCopy();
                                }


                                frontMyKadResult = jsonFront.toString();
                                // When a successful response has no backID, the back side falls
                                // back to a bare success status.
                                backMyKadResult = jsonBack != null ? jsonBack.toString() : "{\"status\":\"success\"}";

                                // Joins both JSON texts under unquoted keys, giving text of the
                                // form {idFront: {...}, idBack: {...}}.
                                String strFormat = "{%s: %s, %s: %s}";
                                String strResult = String.format(strFormat, "idFront", frontMyKadResult, "idBack", backMyKadResult);


                                finishWithSuccess(strResult);
                            }

                            @Override
                            public void onError(Exception e) {
                                finishWithError(e.getMessage());
                            }
                        }).execute();

            } catch (Exception e) {
                finishWithError(e.getMessage());
            }
        };

        // The request thread runs on after this method returns; in the shown flow UploadID is
        // reached only when not single-shot, and getAttribute has then already cleared
        // isRunInBackground.
        Thread thread = new Thread(toSend);
        thread.start();
        if (isRunInBackground) {
            finishWithSuccess("RUNNING_IN_BACKGROUND");
        }
    }

    /**
     * Uploads one side with the label FRONT or BACK. In single-shot mode the raw response is the
     * result; otherwise a front response starts the back upload when a back is required, and the
     * back response completes the combined result.
     */
    public void UploadMyKad(Bitmap bitmap, boolean isFront) {
        if (!Assets.ekycService.isSessionAlive()) {
            finishWithError(getResources().getString(R.string.app_session_expired));
            return;
        }

        String Side = "";
        if (isFront) {
            ShowProgressDialog("", "Processing Front ID image. Please wait...");
            Side = "FRONT";
        } else {
            ShowProgressDialog("", "Processing Back ID image. Please wait...");
            Side = "BACK";
        }

        bitmap = new FileHelper().downSamplingImage(Assets.directory, bitmap);

        Bitmap finalBitmap = bitmap;
        String finalSide = Side;

        Runnable toSend = () -> {
            try {
                Assets.ekycService.idOcr(finalBitmap, finalSide, isExportFace, idType, getSdkExtraInfo())
                        .setCallback(new ConnectUtilCallback() {
                            @Override
                            public void onCompleted(Object o) {

                                DismissProgressDialog();

                                // In background mode the activity has already finished with
                                // RUNNING_IN_BACKGROUND, so the response is stored in ObraRelApp
                                // as the first or second temp result, by side.
                                if (isSingleShot) {
                                    if (isRunInBackground) {
                                        if (isFront) {
                                            ObraRelApp.setTempResult((String) o);
                                        } else {
                                            ObraRelApp.setTempResult2((String) o);
                                        }
                                    } else
                                        finishWithSuccess((String) o);
                                } else {
                                    String result = (String) o;
                                    // This isFront is the method parameter, not the field;
                                    // onImageTaken sets the field back to true before uploading,
                                    // so the field could not tell the two sides apart here.
                                    if (isFront) {
                                        frontMyKadResult = result;
                                        if (isRequiredBack) {
                                            // The back upload is started from inside the front
                                            // callback, so the requests run one after the other
                                            // and frontMyKadResult is already set when the back
                                            // result is joined.
                                            UploadMyKad(backImage, false);
                                        } else {
                                            // Front-only result of the form {idFront: {...}}; both
                                            // branches build the same shape.
                                            String strResult = "";
                                            if (idType.equalsIgnoreCase("mykad")) {
                                                String strFormat = "{%s: %s}";
                                                strResult = String.format(strFormat, "idFront", frontMyKadResult);
                                            } else {
                                                String strFormat = "{%s: %s}";
                                                strResult = String.format(strFormat, "idFront", frontMyKadResult);
                                            }
                                            finishWithSuccess(strResult);
                                        }

                                    } else {
                                        // The back response arrives last; frontMyKadResult was
                                        // stored by the earlier front callback.
                                        backMyKadResult = (String) o;

                                        String strResult = "";
                                        if (idType.equalsIgnoreCase("mykad")) {
                                            String strFormat = "{%s: %s, %s: %s}";
                                            strResult = String.format(strFormat, "idFront", frontMyKadResult, "idBack", backMyKadResult);
                                        } else {
                                            String strFormat = "{%s: %s, %s: %s}";
                                            strResult = String.format(strFormat, "idFront", frontMyKadResult, "idBack", backMyKadResult);
                                        }


                                        finishWithSuccess(strResult);
                                    }
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                finishWithError(e.getMessage());
                            }
                        }).execute();

            } catch (Exception e) {
                finishWithError(e.getMessage());
            }

        };

        Thread thread = new Thread(toSend);
        thread.start();
        // In background mode the activity finishes at once while the request thread goes on; only
        // single-shot mode keeps this flag, because getAttribute clears it otherwise.
        if (isRunInBackground) {
            finishWithSuccess("RUNNING_IN_BACKGROUND");
        }

    }

    /**
     * Frame processor for auto capture. Each frame is turned into a bitmap and run through the
     * on-device text recognizer; Tasks.await blocks this frame callback until recognition
     * completes, and a failure ends the activity with its message.
     */
    @Override
    protected FrameProcessor createFrameProcessor() {

        FrameProcessor frameProcessor = frame -> {
            FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(convertFrameToBitmap(frame));

            OnSuccessListener<FirebaseVisionText> successListener = firebaseVisionText -> {
                if (firebaseVisionText.getTextBlocks().size() <= 0) { // if no text is detected, reset counter and ui
                    icCounter = new CountDownLatch(icCounterMax);

                    if (isFront) {
                        if (idType.equalsIgnoreCase("mykad")) {
                            tvCaption.setText(R.string.instruction_mykad_front);
                            ivIdScanOverlay.setImageResource(R.mipmap.front_frame);
                        } else {
                            String instruction_front = getString(R.string.instruction_front) + " " + idType.split("_")[0].toUpperCase() + " " + idType.split("_")[1].toUpperCase();
                            tvCaption.setText(instruction_front);
                            ivIdScanOverlay.setImageResource(R.mipmap.empty_id_frame);
                        }
                    } else {
                        if (idType.equalsIgnoreCase("mykad")) {
                            tvCaption.setText(R.string.instruction_mykad_back);
                            ivIdScanOverlay.setImageResource(R.mipmap.back_frame);
                        } else {
                            String instruction_back = getString(R.string.instruction_back) + " " + idType.split("_")[0].toUpperCase() + " " + idType.split("_")[1].toUpperCase();
                            tvCaption.setText(instruction_back);

                            ivIdScanOverlay.setImageResource(R.mipmap.empty_id_frame);
                        }
                    }
                    return;
                }

                boolean isMatch = false;

                // After isCaptured reaches zero the loop is skipped, isMatch stays false and every
                // frame resets the counter until takeMyKadBack renews the latch.
                if (isCaptured.getCount() > 0) {

                    for (FirebaseVisionText.TextBlock textBlock : firebaseVisionText.getTextBlocks()) {
                        // Only the first valid block counts; the break keeps one frame from
                        // counting down more than once.
                        isMatch = validateInput(textBlock, image.getBitmap(), isFront);
                        if (isMatch) {
                            Log.d(TAG, "Frame - Take Picture");

                            // The count is checked before this frame's countDown further down, so
                            // icCounterMax matches drain the latch and one more match fires the
                            // capture.
                            if (icCounter.getCount() <= 0) {
                                isCaptured.countDown();
                                takeImage();
                            }

                            break;
                        }
                    }
                }

                if (!isMatch) {
                    // Any frame without a match restarts the count, so the matches must come in
                    // consecutive frames.
                    icCounter = new CountDownLatch(icCounterMax);

                    if (isFront) {
                        if (idType.equalsIgnoreCase("mykad")) {
                            ivIdScanOverlay.setImageResource(R.mipmap.front_frame);
                            tvCaption.setText(R.string.instruction_mykad_front);
                        } else {
                            ivIdScanOverlay.setImageResource(R.mipmap.empty_id_frame);
                            String instruction_backID = getString(R.string.instruction_front) + " " + idType.split("_")[0].toUpperCase() + " " + idType.split("_")[1].toUpperCase();
                            tvCaption.setText(instruction_backID);
                        }
                    } else {
                        if (idType.equalsIgnoreCase("mykad")) {
                            ivIdScanOverlay.setImageResource(R.mipmap.back_frame);
                            tvCaption.setText(R.string.instruction_mykad_back);
                        } else {
                            ivIdScanOverlay.setImageResource(R.mipmap.empty_id_frame);
                            String instruction_backID = getString(R.string.instruction_back) + " " + idType.split("_")[0].toUpperCase() + " " + idType.split("_")[1].toUpperCase();
                            tvCaption.setText(instruction_backID);
                        }
                    }

                } else {
                    // A matching frame counts down, shows the active overlay for the side and asks
                    // the user to hold still.
                    icCounter.countDown();

                    if (isFront) {
                        if (idType.equalsIgnoreCase("mykad")) {
                            ivIdScanOverlay.setImageResource(R.mipmap.front_frame_active);
                        } else {
                            ivIdScanOverlay.setImageResource(R.mipmap.empty_frame_id_active);
                        }
                    } else {
                        if (idType.equalsIgnoreCase("mykad")) {
                            ivIdScanOverlay.setImageResource(R.mipmap.back_frame_active);
                        } else {
                            ivIdScanOverlay.setImageResource(R.mipmap.empty_frame_id_active);
                        }
                    }

                    tvCaption.setText(R.string.instruction_hold_on);
                }
            };

            try {
                // workaround to await successListener execution in this frameProcessor
                Tasks.await(textRecognizer.processImage(image).addOnSuccessListener(successListener));
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
                finishWithError(e.getMessage());
            }

        };

        return frameProcessor;
    }

    /**
     * Reads the launch options from the Intent and normalises them; it must run before setupCamera
     * and setupView, which depend on idType and the mode flags.
     */
    void getAttribute() {
        Intent intent = getIntent();

        // ALL
        isSingleShot = intent.getBooleanExtra("SINGLE_SHOT", false);
        isAutoCapturing = intent.getBooleanExtra("AUTO_CAPTURE", false);
        isFront = intent.getBooleanExtra("IS_FRONT", true);
        isRunInBackground = intent.getBooleanExtra("RUN_IN_BACKGROUND", false);
        isExportFace = intent.getBooleanExtra("EXPORT_FACE", false);
        idType = intent.getStringExtra("ID_TYPE");

        // A null map means a back is always required; a missing entry makes getAsBoolean throw,
        // which is caught and leaves isRequiredBack unchanged.
        JsonObject isBackIDRequired = Assets.ekycService.isBackIDRequired;
        if (isBackIDRequired == null) {
            isRequiredBack = true;
        } else {
            try {
                isRequiredBack = isBackIDRequired.get(idType).getAsBoolean();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Check if parameters are missing
        if (idType == null) {
            // finishWithError ends the screen, but this return does not stop the caller, so
            // onCreate checks idType again.
            finishWithError("Missing Parameter");
            return;
        }


        // Only for MyKad ID
        if (!idType.equalsIgnoreCase("mykad")) {
            isSingleShot = false;
            isAutoCapturing = false;
        }

        // Without single shot the flow always starts at the front and stays in the foreground, so
        // IS_FRONT and RUN_IN_BACKGROUND only matter for single-shot MyKad.
        if (!isSingleShot) {
            isFront = true;
            isRunInBackground = false;
        }

        // textRecognizer is created only here, when auto capture is on.
        if (isAutoCapturing) {
            setupRecognizer();
        }
    }

    /**
     * Sets the layout and binds the root and camera views before setup; when a permission is
     * missing it requests both, and onRequestPermissionsResult repeats the same setup order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ws_ocr_natario_capture_layout);

        mView = findViewById(R.id.topLayout);
        cameraView = (CameraView) findViewById(R.id.camera);

        // check permission
        if (Assets.isAllPermissionGranted(mContext, PERMISSIONS)) {
            // Getting user input
            getAttribute();
            // getAttribute has already finished the activity when ID_TYPE is missing, so camera
            // and view setup are skipped.
            if (idType == null) return;
            // Setup Camera App
            setupCamera();
            // Setup UI
            setupView();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_TAG);
        }


    }

    /**
     * Handles a finished picture for whichever side isFront marks, after looking up isRequiredBack
     * again. Front: upload at once for single shot or when no back is needed, otherwise switch to
     * the back. Back: reset isFront, then upload the back alone for single shot, both sides
     * through UploadID for other types, or the front first for MyKad, whose callback then uploads
     * the back.
     */
    @Override
    public void onImageTaken(PictureResult result) {
        Log.d("Rotation", String.valueOf(result.getRotation()));

        result.toBitmap(bitmap -> {
            JsonObject isBackIDRequired = Assets.ekycService.isBackIDRequired;
            try {
                isRequiredBack = isBackIDRequired.get(idType).getAsBoolean();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (isFront) {
                frontImage = bitmap;
                if (isSingleShot || !isRequiredBack) {
                    UploadMyKad(frontImage, true);
                } else {
                    takeMyKadBack();
                }


            } else {
                // Reset before uploading so a later capture starts at the front again; the
                // UploadMyKad callbacks use their own side parameter instead of this field.
                isFront = true;
                backImage = bitmap;

                if (isSingleShot) {
                    UploadMyKad(backImage, false);
                } else {

                    if (!idType.equalsIgnoreCase("mykad")) {
                        UploadID(frontImage, backImage);
                    } else {
                        UploadMyKad(frontImage, true);
                    }
                }

            }

        });
    }

    /**
     * Reacts only to this screen's request code; a full grant runs the same setup as onCreate, and
     * any exception during setup ends the activity with a retry message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_TAG) {

            try {
                if (Assets.isAllPermissionGranted(mContext, PERMISSIONS)) {
                    // Getting user input
                    getAttribute();
                    // Setup Camera App
                    setupCamera();
                    // Setup UI
                    setupView();
                } else {
                    finishWithError("Missing Camera & Record Audio Permissions");
                }
            } catch (Exception e) {
                e.printStackTrace();
                finishWithError("Failed getting permissions, please try again");
            }


        }
    }

    /**
     * Builds the on-device text recognizer used by the frame processor, and a face detector set to
     * fast mode with all classifications.
     */
    void setupRecognizer() {
        textRecognizer = FirebaseVision.getInstance().getOnDeviceTextRecognizer();

        FirebaseVisionFaceDetectorOptions detectorOptions =
                new FirebaseVisionFaceDetectorOptions.Builder()
                        .setPerformanceMode(FirebaseVisionFaceDetectorOptions.FAST)
                        .setClassificationMode(FirebaseVisionFaceDetectorOptions.ALL_CLASSIFICATIONS)
                        .build();

        faceDetector =
                FirebaseVision.getInstance()
                        .getVisionFaceDetector(detectorOptions);
    }

    /**
     * Adds the per-type caption and overlay to the base view setup. A single-shot back capture
     * goes straight to the back screen, and auto capture hides the capture button after sizing the
     * match counter.
     */
    @Override
    void setupView() {
        super.setupView();

        if (idType.equalsIgnoreCase("mykad")) {
            tvCaption.setText(R.string.instruction_mykad_front);
            ivIdScanOverlay.setImageResource(R.mipmap.front_frame);
        } else {
            String instruction_frontID = getString(R.string.instruction_front) + " " + idType.split("_")[0].toUpperCase() + " " + idType.split("_")[1].toUpperCase();
            tvCaption.setText(instruction_frontID);
            ivIdScanOverlay.setImageResource(R.mipmap.empty_id_frame);
        }

        if (isSingleShot && !isFront) {
            takeMyKadBack();
        }

        if (isAutoCapturing) {
            // Read only after getAttribute. The latch made before this is renewed here with the
            // real count. With a value of 5, capture happens on the 6th consecutive matching
            // frame.
            icCounterMax = getResources().getInteger(R.integer.mykad_auto_capturing_duration);
            icCounter = new CountDownLatch(icCounterMax);
            btnCapture.setVisibility(View.GONE);
        }
    }
}
