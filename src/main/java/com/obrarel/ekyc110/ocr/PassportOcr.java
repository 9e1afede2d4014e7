/*
 * Captures a passport photo with the camera and sends it to the eKYC service for OCR. onCreate
 * turns on manual capture, then lays out the camera and view, reading ID_TYPE and EXPORT_FACE from
 * the launching intent, and builds the detectors. When a shot is taken, onImageTaken uploads it
 * directly if Huawei Mobile Services are available. Otherwise it first requires ML Kit to find at
 * least one face in it. UploadPassport downsamples the bitmap and calls the service, and the
 * activity finishes with the returned string or an error message.
 */
package com.obrarel.ekyc110.ocr;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.TextRecognizerOptions;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.face.MLFace;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzer;
import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.hms.mlsdk.text.MLTextAnalyzer;
import com.otaliastudios.cameraview.PictureResult;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.helper.Assets;
import com.obrarel.ekyc110.helper.FileHelper;
import com.obrarel.ekyc110.model.PassportInfo;
import com.obrarel.ekyc110_service.urlconnect.ConnectUtilCallback;

import java.io.IOException;
import java.util.List;

public class PassportOcr extends OcrCaptureImage {

    /**
     * Required intent extra ID_TYPE, forwarded unchanged to the OCR call; setupView finishes the
     * activity when it is absent.
     */
    String idType;

    /**
     * From the EXPORT_FACE extra (default false) and passed to the OCR call.
     */
    boolean isExportFace;
    boolean isUploadingMyKad=false;

    private final static int PERMISSION_TAG = 10;
    /**
     * Permission set checked in onRequestPermissionsResult before the camera is rebuilt.
     */
    private final String[] PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    PassportInfo passportInfo = new PassportInfo();
    private MLFaceAnalyzer faceAnalyzer;
    private MLTextAnalyzer textAnalyzer;
    private TextRecognizer recognizer;
    FaceDetector faceDetector;



    /**
     * Keeps a centred band 90% of the bitmap width wide and 55% of that width tall, shaped like a
     * landscape document. For a 1000x2000 bitmap: width 900, height 495, origin x = 500 - 450 = 50
     * and y = 1000 - 247 = 753.
     */
    private Bitmap CropDocument(Bitmap bitmap) {
        if (bitmap.getWidth() > bitmap.getHeight()) {
            Assets.rotateImage(bitmap, 90);
        }
        int width = (int) (bitmap.getWidth() * 0.9);
        int height = (int) (width * 0.55);

        Bitmap bitmapBitmap = Bitmap.createBitmap(
                bitmap,
                (bitmap.getWidth() / 2) - (width / 2),
                (bitmap.getHeight() / 2) - (height / 2),
                width, height);
        return bitmapBitmap;
    }

    /**
     * True only when some text block contains "passport" (case-insensitive) and the face analyzer
     * found at least one face in the same frame. The loop stops at the first matching block, so
     * each counter reaches at most 1.
     */
    private boolean isFaceInPassportHw(Bitmap bitmap){
        boolean result = false;


        MLFrame frame = MLFrame.fromBitmap(bitmap);

        SparseArray<MLText.Block> sparseArray = textAnalyzer.analyseFrame(frame);

        SparseArray<MLFace> faces = faceAnalyzer.analyseFrame(frame);

        int detectPassportTextCount = 0;
        int detectFaceCount = 0;

        for (int i = 0; i < sparseArray.size(); i++) {
            MLText.Block block = sparseArray.get(sparseArray.keyAt(i));

            if (block.getStringValue().toLowerCase().contains("passport")) {
                detectPassportTextCount++;

                if (faces.size() > 0) {
                    detectFaceCount++;
                }
                break;
            }
        }

        if (detectPassportTextCount > 0 && detectFaceCount > 0) {
            result = true;
        } else {
            result = false;
        }

        // Both analyzers are stopped after a single check, and an IOException from stopping is
        // ignored so that the computed result is still returned.
        try {
            if(textAnalyzer!=null){
                textAnalyzer.stop();
            }
            if(faceAnalyzer!=null){
                faceAnalyzer.stop();
            }
        } catch (IOException e) {
        }
        return result;

    }

    /**
     * ML Kit clients are created only when Huawei Mobile Services are unavailable. That matches
     * onImageTaken, which uses faceDetector only in that same case.
     */
    private void setupRecognizerAndDetector() {
        if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this)  == ConnectionResult.SUCCESS) {

        }else{
            // No Huawei Mobile Services: use ML Kit
            recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);

            // Fast mode favours speed, since the only thing needed is whether any face exists, not
            // precise landmarks.
            FaceDetectorOptions options =
                    new FaceDetectorOptions.Builder()
                            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                            .build();
            faceDetector = FaceDetection.getClient(options);

        }
    }


    /**
     * Stops early with a session-expired error before any work if the service session is no longer
     * alive. The image is always sent with side "FRONT".
     */
    public void UploadPassport(Bitmap image) {
        if (!Assets.ekycService.isSessionAlive()) {
            finishWithError(getResources().getString(R.string.app_session_expired));
            return;
        }

        isUploadingMyKad = true;

        ShowProgressDialog("","Processing Passport image. Please wait...");

        FileHelper fileHelper = new FileHelper();
        // Downsampled before upload; the original bitmap is left in passportInfo.
        Bitmap downSampledImage = fileHelper.downSamplingImage(Assets.directory, image);

        ConnectUtilCallback ekycCallback = new ConnectUtilCallback() {
            @Override
            public void onCompleted(Object result) {
                DismissProgressDialog();

                finishWithSuccess((String) result);
            }

            @Override
            public void onError(Exception e) {
                finishWithError(e.getMessage());
            }
        };

        try {

            // Errors thrown while building or starting the request go to the catch below, while
            // asynchronous failures arrive through onError.
            Assets.ekycService
                    .idOcr(downSampledImage, "FRONT", isExportFace, idType, getSdkExtraInfo())
                    .setCallback(ekycCallback).execute();
        } catch (Exception e) {
            finishWithError(e.getMessage());
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setupCamera so the camera is prepared for manual shutter capture.
        isManualCapture=true;

        setContentView(R.layout.ws_passport_ocr_natario_capture_layout);

        mView = findViewById(R.id.topLayout);
        cameraView = findViewById(R.id.camera);

        // setupView reads the intent extras, so it must run after setContentView and the view
        // lookups.
        setupCamera();
        setupView();
        setupRecognizerAndDetector();
    }

    @Override
    protected void onDestroy() {
        // Both clients may be null when Huawei Mobile Services were present, hence the checks.
        if (recognizer != null) {
            recognizer.close();
        }
        if (faceDetector != null) {
            faceDetector.close();
        }
        super.onDestroy();
    }

    @Override
    public void onImageTaken(PictureResult result) {
        result.toBitmap((bitmap) -> {

            // Huawei Mobile Services available: upload directly
            if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this)  == ConnectionResult.SUCCESS) {

                passportInfo.setFrontImage(bitmap);
                UploadPassport(passportInfo.getFrontImage());

            }else{

                // Rotation 0 means the bitmap is analysed exactly as decoded.
                InputImage image = InputImage.fromBitmap(bitmap,0);

                // Tasks.await blocks until detection ends and cannot run on the main thread, so
                // detection runs on its own thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<Face> faces = Tasks.await(faceDetector.process(image));

                            // A shot with no detected face is rejected as a passport detection
                            // error without being uploaded.
                            if (faces.size() > 0) {
                                passportInfo.setFrontImage(bitmap);
                                UploadPassport(passportInfo.getFrontImage());
                                Log.d("passport = ", String.valueOf(passportInfo.getFrontImage()));
                            } else {
                                finishWithError("Passport detection error");
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                            finishWithError(e.getMessage());
                        }
                    }
                }).start();

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only results for this request code are handled. If every listed permission is granted,
        // the camera and view are set up again; otherwise the activity ends with an error.
        if (requestCode == PERMISSION_TAG) {
            try {
                if (Assets.isAllPermissionGranted(mContext, this.PERMISSIONS)) {
                    setupCamera();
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

    @Override
    void setupView() {
        super.setupView();

        // Replaces the generic caption and overlay frame from the parent with passport-specific
        // ones.
        tvCaption.setText(getString(R.string.instruction_passport_capture_detail));
        ivIdScanOverlay.setImageResource(R.mipmap.passport_empty_frame);

        Intent intent = getIntent();
        isExportFace = intent.getBooleanExtra("EXPORT_FACE", false);

        idType = intent.getStringExtra("ID_TYPE");

        // A missing ID_TYPE ends the activity, because the upload needs it.
        if(idType == null){
            finishWithError("Missing Parameter");
        }
    }
}
