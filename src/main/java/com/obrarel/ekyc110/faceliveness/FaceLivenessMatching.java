/*
 * Records a short front or back camera video for face checks, after confirming that camera and
 * audio permissions are granted. Tapping capture starts a 3-second countdown; when it ends, a
 * video snapshot of up to maxCount seconds is recorded. A second 5-second timer starts when
 * recording begins, updates the on-screen countdown and takes a picture snapshot partway through.
 * When the video is ready, the UI is reset and the file goes to the face-video service. Its reply
 * is stored twice, raw and with the file path added, and the activity finishes with both inside
 * one JSON object. The camera opens in onResume, closes in onPause and is destroyed with the
 * timers in onDestroy.
 */
package com.obrarel.ekyc110.faceliveness;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.helper.Assets;
import com.obrarel.ekyc110.root.BaseEkycActivity;
import com.obrarel.ekyc110_service.urlconnect.ConnectUtilCallback;

import java.io.File;

public class FaceLivenessMatching extends BaseEkycActivity {
    /**
     * Milliseconds per second, used to turn second counts into CountDownTimer and recording
     * durations.
     */
    static final int ONE_SECOND = 1000;
    private static final int PERMISSION_TAG = 10;
    Button btnCapture;
    protected CameraView cameraView;
    boolean isExportFace;
    ImageView ivScanClose;
    String livenessResult;
    String matchingResult;
    int maxCount;
    ProgressBar pbSpinner;
    RelativeLayout rlRecord;
    CountDownTimer timer;
    CountDownTimer timer2;
    TextView tvCaption;
    TextView tvCountDown;
    TextView tvRecording;
    String videoMatchingResult;
    /**
     * Seconds in the pre-recording countdown (maxCountTimer) and in the recording countdown
     * (maxCountTimer2). count and count2 hold the values currently shown and are set back to these
     * maxima when their timers finish.
     */
    int maxCountTimer = 3;
    int maxCountTimer2 = 5;
    int count = maxCountTimer;
    int count2 = maxCountTimer2;
    /**
     * Both recording audio and the camera must be granted before SetupView runs.
     */
    private final String[] PERMISSIONS = new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA"};
    private String cameraFacing = "FRONT";

    /**
     * Sends a still image for face comparison. On success it only stores the reply in
     * matchingResult, which is later placed in the combined JSON built by finishUpload; errors end
     * the activity.
     */
    private void WiseFaceCompare(Bitmap bitmap) {
        if (!Assets.ekycService.isSessionAlive()) {
            finishWithError(getResources().getString(R.string.app_session_expired));
        }
        ConnectUtilCallback callback = new ConnectUtilCallback() {
            @Override
            public void onCompleted(Object callback) {
                matchingResult = (String) callback;
            }

            @Override
            public void onError(Exception e) {
                finishWithError(e.getMessage());
            }
        };
        try {
            Assets.ekycService.faceCompare(bitmap, getSdkExtraInfo())
                    .setCallback(callback)
                    .execute();
        } catch (Exception e) {
            finishWithError(e.getMessage());
        }
    }


    /**
     * Uploads the video for a liveness check. On success it adds the file path to the reply as
     * "videoPath", stores it in livenessResult, and finishes with whatever matchingResult holds at
     * that moment.
     */
    private void WiseFaceLiveness(final VideoResult videoResult) {
        if (!Assets.ekycService.isSessionAlive()) {
            finishWithError(getResources().getString(R.string.app_session_expired));
        }
        ShowProgressDialog("", "Face Analyzing...");
        ConnectUtilCallback callback = new ConnectUtilCallback() {
            @Override
            public void onCompleted(Object callback) {
                DismissProgressDialog();
                String resultTmp = (String) callback;
                livenessResult = Assets.insertProperty(resultTmp, "videoPath",
                        videoResult.getFile().getAbsolutePath());
                finishUpload();
            }

            @Override
            public void onError(Exception e) {
                DismissProgressDialog();
                finishWithError(e.getMessage());
            }
        };
        try {
            Assets.ekycService.faceLiveness(videoResult.getFile(), getSdkExtraInfo())
                    .setCallback(callback)
                    .execute();
        } catch (Exception e) {
            finishWithError(e.getMessage());
        }
    }

    /**
     * This is the upload path taken after each recording. It sends the video together with the
     * isExportFace flag from the launching intent. The one reply fills both result fields: raw as
     * matchingResult and with "videoPath" added as videoMatchingResult.
     */
    private void WiseFaceVideo(final VideoResult videoResult) {
        if (!Assets.ekycService.isSessionAlive()) {
            finishWithError(getResources().getString(R.string.app_session_expired));
            return;
        }
        ShowProgressDialog("", "Face Analyzing...");
        ConnectUtilCallback callback = new ConnectUtilCallback() {
            @Override
            public void onCompleted(Object callback) {
                DismissProgressDialog();
                String resultTmp = (String) callback;
                matchingResult = resultTmp;
                videoMatchingResult = Assets.insertProperty(resultTmp, "videoPath",
                        videoResult.getFile().getAbsolutePath());
                finishFaceVideoUpload();
            }

            @Override
            public void onError(Exception e) {
                DismissProgressDialog();
                finishWithError(e.getMessage());
            }
        };
        try {
            Assets.ekycService.faceVideo(videoResult.getFile(), isExportFace, getSdkExtraInfo())
                    .setCallback(callback)
                    .execute();
        } catch (Exception e) {
            finishWithError(e.getMessage());
        }
    }

    protected void SetupView() {
        // Recording length in seconds from resources; it is multiplied by ONE_SECOND for the
        // snapshot limit, so a value of 5 allows 5000 ms.
        maxCount = getResources().getInteger(R.integer.faceLivenessDuration);
        cameraView = findViewById(R.id.camera);
        cameraView.setLifecycleOwner(this);
        cameraView.setFacing(decideCameraFacing(cameraFacing));
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult result) {
            }

            @Override
            public void onVideoRecordingStart() {
                super.onVideoRecordingStart();
                // The in-recording countdown starts only when the camera reports that recording
                // has begun, not when capture is tapped, so it lines up with the video.
                timer2.start();
            }

            @Override
            public void onVideoTaken(final VideoResult result) {
                tvCaption.setText(R.string.face_liveness_record_done);
                btnCapture.setActivated(false);
                super.onVideoTaken(result);
                tvRecording.setVisibility(View.GONE);
                tvCountDown.setVisibility(View.GONE);
                uploadVideo(result);
            }
        });
        pbSpinner = findViewById(R.id.pbSpinner);
        btnCapture = findViewById(R.id.btnCapture);
        btnCapture.setVisibility(View.VISIBLE);
        // The button is hidden while the countdown and recording run, so it cannot start a second
        // timer; reset shows it again once a video is taken.
        btnCapture.setOnClickListener((view) -> {
                pbSpinner.setVisibility(View.VISIBLE);
                btnCapture.setVisibility(View.GONE);
                timer.start();
        });
        ivScanClose = findViewById(R.id.ivScanCancel);
        ivScanClose.setOnClickListener((view) -> finishWithCancel());
        tvCaption = findViewById(R.id.tvCaption);
        tvCaption.setText(R.string.face_liveness_record_instruction);
        tvRecording = findViewById(R.id.tvRecording);
        rlRecord = findViewById(R.id.rlRecord);
        tvCountDown = findViewById(R.id.tvCountDown);
        // Countdown shown before the video recording starts
        timer = new CountDownTimer(maxCountTimer * ONE_SECOND, 1000) {
            @Override
            public void onFinish() {
                runOnUiThread(() -> {
                    tvCaption.setVisibility(View.GONE);
                    rlRecord.setVisibility(View.VISIBLE);
                    tvRecording.setVisibility(View.VISIBLE);
                });
                // Uses a fixed name in the app-specific external files directory; the length limit
                // is maxCount seconds in milliseconds.
                cameraView.takeVideoSnapshot(new File(getExternalFilesDir(null), "video.mp4"),
                        maxCount * ONE_SECOND);
                // Reset here so the next capture starts its countdown from the full value again.
                count = maxCountTimer;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                runOnUiThread(() -> {
                    tvCaption.setText(getResources()
                            .getString(R.string.instruction_liveness_ready_5s, count));
                });
                // The text shows count before the decrement, so the first tick displays 3.
                count--;
            }
        };
        // Countdown shown while recording; a picture snapshot is taken midway
        timer2 = new CountDownTimer(maxCountTimer2 * ONE_SECOND, 1000) {
            @Override
            public void onFinish() {
                count2 = maxCountTimer2;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                runOnUiThread(() -> {
                    tvCountDown.setText(getResources()
                            .getString(R.string.countdown_indicator, --count2));
                });
                // These callbacks run on the main thread, so the runnable above runs at once and
                // count2 has already dropped. The first tick goes from 5 to 4 and the second to 3,
                // which triggers the picture snapshot.
                if (count2 == 3) {
                    cameraView.takePictureSnapshot();
                }
            }
        };
    }

    void finishFaceVideoUpload() {
        // Both values are inserted as raw JSON. For a reply {"a":1}, the result is
        // {"matchingResult": {"a":1}, "livenessResult": {"a":1,...}} with the path added in the
        // second.
        finishWithSuccess(String.format("{\"matchingResult\": %s, \"livenessResult\": %s}", matchingResult, videoMatchingResult));
    }

    void finishUpload() {
        finishWithSuccess(String.format("{\"matchingResult\": %s, \"livenessResult\": %s}", matchingResult, livenessResult));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ws_face_liveness_layout);
        mView = findViewById(R.id.selfie_image_layout_content);
        if (!Assets.ekycService.isSessionAlive()) {
            finishWithError("Invalid session");
        }
        Intent startIntent = getIntent();
        // Both extras come from the caller. The facing string replaces the "FRONT" default and is
        // null when the extra is absent.
        isExportFace = startIntent.getBooleanExtra("EXPORT_FACE", false);
        cameraFacing = startIntent.getStringExtra("CAMERA_FACING");
        // If permissions are missing, SetupView is deferred to onRequestPermissionsResult, so the
        // views and timers may not exist yet.
        if (Assets.isAllPermissionGranted(mContext, PERMISSIONS)) {
            SetupView();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_TAG);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timers and camera are only created in SetupView, which may not have run if
        // permission was still pending or was refused.
        if (timer != null) {
            timer.cancel();
        }
        if (timer2 != null) {
            timer2.cancel();
        }
        if (cameraView != null) {
            cameraView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraView != null) {
            // Releases the camera while the screen is not in front; onResume opens it again.
            cameraView.close();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores results for other requests; only PERMISSION_TAG answers the request made in
        // onCreate.
        if (requestCode != PERMISSION_TAG) {
            return;
        }
        try {
            if (Assets.isAllPermissionGranted(mContext, PERMISSIONS)) {
                SetupView();
            } else {
                finishWithError("Missing Camera & Record Audio Permissions");
            }
        } catch (Exception e) {
            e.printStackTrace();
            finishWithError("Failed getting permissions, please try again");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraView != null) {
            cameraView.open();
        }
    }

    /**
     * Puts the capture controls back in their idle state and restores the countdown start value.
     * It runs before the upload begins.
     */
    protected void reset() {
        count = maxCountTimer;
        btnCapture.setActivated(true);
        pbSpinner.setVisibility(View.GONE);
        btnCapture.setVisibility(View.VISIBLE);
        tvCaption.setText(R.string.instruction_liveness_ready);
    }

    /**
     * Resets the UI first so the controls are ready again, then starts the face-video upload,
     * which finishes the activity on success or error.
     */
    protected void uploadVideo(VideoResult result) {
        reset();
        WiseFaceVideo(result);
    }
}
