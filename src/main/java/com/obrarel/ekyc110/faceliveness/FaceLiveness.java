/*
 * Runs a camera-based face liveness check: each preview frame goes to one face detector (the
 * Huawei ML face analyzer when Huawei Mobile Services are available, otherwise ML Kit), and the
 * largest face is graded by head pose and by where its box sits against two guide rectangles drawn
 * over the view. Frame processors read the result and update captions and the overlay; a frontal,
 * well-placed face starts a video snapshot, and frameCounter counts the good frames. Once the
 * counter reaches maxFrame the video is stopped, processing is detached, and the file is uploaded
 * to the eKYC service, whose answer finishes the activity. The flags isProcessingImage,
 * isRecordingVideo and isFinishRecording, plus frameCounter, isFrontalFace and facePosition, are
 * shared between the processor thread and the camera callbacks. setupView runs only after
 * onCreate's session has started and both permissions are granted, and it creates the detector
 * that the processors use.
 */
package com.obrarel.ekyc110.faceliveness;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.face.MLFace;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzer;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.ObraRelApp;
import com.obrarel.ekyc110.helper.Assets;
import com.obrarel.ekyc110.helper.SessionCallback;
import com.obrarel.ekyc110.root.BaseEkycActivity;
import com.obrarel.ekyc110_service.urlconnect.ConnectUtilCallback;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

/**
 * Activity driving the liveness flow; the shared base class supplies TAG, mContext, mActivity,
 * mView, the progress dialog and the finishWithSuccess/finishWithError exits used below.
 */
public class FaceLiveness extends BaseEkycActivity {

    /**
     * When true, frameAnalyze for the Huawei path draws the face box and guide rectangles onto
     * cameraOverlay each frame.
     */
    private boolean isDebug = false;

    /**
     * Outcome of one frameAnalyze call; NOT_IN_CENTER is produced but has no case in the
     * processors' caption switches, so the caption stays as it was.
     */
    private enum Position { NONE, IN_POSITION, NOT_IN_POSITION, TOO_LARGE, TOO_SMALL, NOT_IN_CENTER, IN_POSITION_LEFT, IN_POSITION_RIGHT, IN_POSITION_UP, IN_POSITION_DOWN }
    /**
     * Head pose bucket set by frameAnalyze when the face is not frontal, used to choose the
     * turn-your-head caption.
     */
    private enum FacePosition { NORMAL, UPWARD, DOWNWARD, LEFT, RIGHT }
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_TAG = 10;

    /**
     * Built by setupTimer; it ticks every 1200 ms for maxCount ticks.
     */
    CountDownTimer myCountDown;
    final int maxBuffer = 3;
    int countBuffer = maxBuffer;
    /**
     * maxCount sets both the countdown length (3 x 1200 = 3600 ms) and the video snapshot limit (3
     * x 1000 = 3000 ms); count is decremented by each countdown tick.
     */
    int maxCount = 3;
    int count = maxCount;

    /**
     * Timestamp of the last processed frame, used only to log per-frame processing time in
     * milliseconds.
     */
    long curr = System.nanoTime();
    private boolean isFrameTest = false;
    private int frameWidth = 0;
    private int frameHeight = 0;
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Preview-to-view ratios recomputed by scaleX and scaleY on every call.
     */
    private float xScale = 1, yScale = 1;


    /**
     * Guard so that only one frame is analysed at a time; frames that arrive while it is true are
     * skipped entirely.
     */
    private boolean isProcessingImage = false;
    /**
     * Set when a video snapshot is requested, so the processors start at most one recording per
     * attempt until it is cleared.
     */
    private boolean isRecordingVideo = false;
    /**
     * Once true, the processors ignore further frames; onFinishRecord only uploads when this is
     * set.
     */
    private boolean isFinishRecording = false;
    private boolean isFinishCount = false;
    /**
     * Written by frameAnalyze and read right after by the processor on the same thread to decide
     * between recording and a pose caption.
     */
    private boolean isFrontalFace;
    /**
     * Number of counted frontal frames needed for success; onCreate raises it to 30 before the
     * processors run.
     */
    private int maxFrame = 15;
    /**
     * Consecutive good frames; reset to 0 on a non-frontal pose, and in the ML Kit path also when
     * the box is not fully in position.
     */
    private int frameCounter = 0;
    /**
     * Only updated for non-frontal poses; if only the Z angle is out of range, the previous value
     * is kept.
     */
    private FacePosition facePosition = FacePosition.NORMAL;

    private int detectionMode = FaceDetectorOptions.PERFORMANCE_MODE_FAST;
    private VideoResult videoResult;

    /**
     * Both permissions must be granted before setupView runs, since the flow records video with
     * audio.
     */
    private final String[] PERMISSIONS = { Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA };
    private String cameraFacing = "FRONT";

    // Camera View + Custom View
    protected CameraView cameraView;
    /**
     * Overlay image that receives the debug bitmap from the Huawei frameAnalyze.
     */
    ImageView cameraOverlay;
    RelativeLayout rlRecord;

    /**
     * Face frame overlay whose image switches between the active and idle frame to show whether
     * the face is in position.
     */
    ImageView ivIdScanOverlay;
    TextView tvCaption;
    TextView tvRecording, tvCountDown;
    Button btnCapture;

    // Face detector
    final Paint RED_PAINT = new Paint();
    final Paint BLUE_PAINT = new Paint();
    final Paint GREEN_PAINT = new Paint();
    final Paint YELLOW_PAINT = new Paint();
    private FaceDetector faceDetector;
    private MLFaceAnalyzer analyzer;
    /**
     * An eye open probability below 0.4 counts as closed for the ML Kit blink check.
     */
    private final Float EYE_BLINK_PROB = 0.4f;
    /**
     * A smiling probability above 0.3 counts as a smile in both paths.
     */
    private final Float SMILE_PROB = 0.3f;
    /**
     * Starts true, so frontal frames are counted at once; if it is false, counting waits until
     * frameAnalyze sees a smile (and, in ML Kit, both eyes closed) and sets it.
     */
    private boolean isBlinkAndSmile = true;

    /**
     * Setup all Camera Features
     */
    protected void setupView() {
        // Binds the views, installs exactly one frame processor matching the detector chosen by
        // initFaceDetector, and wires camera callbacks that decide success or retry when a video
        // ends.
        rlRecord = findViewById(R.id.rlRecord);
        btnCapture = findViewById(R.id.btnCapture);
        btnCapture.setVisibility(View.GONE);

        tvCaption = findViewById(R.id.tvCaption);
        tvRecording = findViewById(R.id.tvRecording);
        tvCountDown = findViewById(R.id.tvCountDown);
        cameraOverlay = findViewById(R.id.cameraOverlay);
        tvCaption.setText(R.string.instruction_liveness_mlkit_ready);
        cameraView = findViewById(R.id.camera);
        cameraView.setLifecycleOwner(this);
        // cameraFacing comes from the intent extra read in onCreate.
        cameraView.setFacing(decideCameraFacing(cameraFacing));
        cameraView.setMode(Mode.PICTURE);

        // The same availability check is repeated in initFaceDetector, so the processor installed
        // here always matches the detector that gets created.
        if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this) == ConnectionResult.SUCCESS) {
            FrameProcessor hwFrameProcessor = getHWFrameProcessor();
            cameraView.addFrameProcessor(hwFrameProcessor);
        } else {
            FrameProcessor frameProcessor = getFrameProcessor();
            cameraView.addFrameProcessor(frameProcessor);
        }

        // Camera callbacks close the loop started by the processors: a video that ends with enough
        // counted frames is accepted, otherwise the state is reset so a new attempt can begin.
        cameraView.addCameraListener(new CameraListener() {

            // Clears the state flags so the next good frame can start a fresh recording.
            @Override
            public void onCameraError(@NonNull CameraException exception) {
                Log.d(TAG, "CameraView - onCameraError");
                reset();
            }

            @Override
            public void onVideoRecordingStart() {
                super.onVideoRecordingStart();
                rlRecord.setVisibility(View.VISIBLE);
            }

            // The snapshot ends either by stopVideo from a processor or by reaching its 3000 ms
            // limit; only the first case can leave frameCounter at or above maxFrame.
            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                super.onVideoTaken(result);
                // Both branches accept or retry on the same frameCounter test; the Huawei branch
                // also clears isRecordingVideo here.
                if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(mContext) == ConnectionResult.SUCCESS){
                    if (frameCounter >= maxFrame) {
                        Log.d(TAG, "CameraView - Success");
                        frameCounter = 0;
                        videoResult = result;
                        // Detaching the processors stops further analysis, so frameCounter and the
                        // captions no longer change after success; isFinishRecording must be set
                        // before onFinishRecord, which checks it.
                        cameraView.clearFrameProcessors();
                        isFinishRecording = true;
                        onFinishRecord(result);
                    } else {
                        Log.d(TAG, "CameraView - Restart");
                        reset();
                    }
                    // Allows the Huawei processor to start another recording on a later good
                    // frame.
                    isRecordingVideo = false;
                }else{
                    if (frameCounter >= maxFrame) {
                        Log.d(TAG, "CameraView - Success");
                        frameCounter = 0;
                        videoResult = result;
                        cameraView.clearFrameProcessors();
                        isFinishRecording = true;
                        onFinishRecord(result);
                    } else {
                        Log.d(TAG, "CameraView - Restart");
                        reset();
                    }
                }
            }
        });
        ivIdScanOverlay = findViewById(R.id.ivIdScanOverlay);

        initFaceDetector();
    }

    /**
     * Setup all Debug Features
     */
    void setupPaints(){
        RED_PAINT.setAntiAlias(true);
        RED_PAINT.setColor(Color.RED);
        RED_PAINT.setStyle(Paint.Style.STROKE);
        RED_PAINT.setStrokeWidth(2.0f);

        BLUE_PAINT.setAntiAlias(true);
        BLUE_PAINT.setColor(Color.BLUE);
        BLUE_PAINT.setStyle(Paint.Style.STROKE);
        BLUE_PAINT.setStrokeWidth(2.0f);

        GREEN_PAINT.setAntiAlias(true);
        GREEN_PAINT.setColor(Color.GREEN);
        GREEN_PAINT.setStyle(Paint.Style.STROKE);
        GREEN_PAINT.setStrokeWidth(2.0f);

        YELLOW_PAINT.setAntiAlias(true);
        YELLOW_PAINT.setColor(Color.YELLOW);
        YELLOW_PAINT.setStyle(Paint.Style.STROKE);
        YELLOW_PAINT.setStrokeWidth(4.0f);
    }

    /**
     * Setup Camera Timer
     */
    void setupTimer(){
        Log.e(TAG, "Setup Timer");
        // Countdown of maxCount ticks of 1200 ms; each tick posts a decrement of count to the UI
        // thread and shows it.
        myCountDown = new CountDownTimer(maxCount*1200, 1200) {
            @Override
            public void onTick(long l) {
                Log.e(TAG, "CountDownTimer - " + count);
                runOnUiThread(() -> {
                    tvCountDown.setText(getResources().getString(R.string.countdown_indicator, --count));
                });

                // Takes a single picture snapshot on the tick where count reads 2.
                if (count == 2) {
                    cameraView.takePictureSnapshot();
                }
            }

            // onFinishRecord uploads only if a video has already been accepted
            // (isFinishRecording), so the countdown ending alone does not trigger the upload.
            @Override
            public void onFinish() {
                Log.d(TAG, "CountDownTimer - onFinish");
                isFinishCount = true;
                onFinishRecord(videoResult);
            }
        };
    }

    /**
     * Get Camera Frame Processor
     */
    @SuppressLint("UnsafeOptInUsageError")
    private FrameProcessor getFrameProcessor() {

        // Runs on the camera's frame thread; it blocks on Tasks.await, which is why the
        // isProcessingImage guard drops frames that arrive during analysis.
        return frame -> {
            // Width and height are swapped here so that frameWidth and frameHeight describe the
            // upright portrait image; scaleX and scaleY divide the view size by these.
            frameWidth = frame.getSize().getHeight();
            frameHeight = frame.getSize().getWidth();
            // Skips frames while one is being analysed or after success has been reached.
            if (!isProcessingImage && !isFinishRecording) {
                isProcessingImage = true;

                // NV21 byte frames and media Image frames are both wrapped with the rotation to
                // the user, so the detector sees an upright face.
                InputImage image = null;
                if (frame.getDataClass() == byte[].class) {
                    image = InputImage.fromByteArray(frame.getData(), frame.getSize().getWidth(), frame.getSize().getHeight(), frame.getRotationToUser(), ImageFormat.NV21);
                } else if (frame.getDataClass() == Image.class) {
                    Image data = frame.getData();
                    if (data != null) {
                        image = InputImage.fromMediaImage(data, frame.getRotationToUser());
                    }
                }

                // Any exception from detection or analysis is logged below and the frame is
                // dropped; isProcessingImage is still cleared afterwards.
                try {
                    @SuppressLint("UnsafeOptInUsageError") Task<List<Face>> task;
                    task = faceDetector.process(image);
                    Position resultPosition;
                    // frameAnalyze also updates isFrontalFace, facePosition and frameCounter,
                    // which the branches below read.
                    resultPosition = frameAnalyze(Tasks.await(task), image);

                    // Re-checked because the camera callback may have marked success while this
                    // frame was being analysed.
                    if (!isFinishRecording) {
                        if (resultPosition == Position.IN_POSITION) {

                            // Records only when the box is in position and the pose is frontal;
                            // takeVideo itself ignores repeat calls while a recording is active.
                            if (isFrontalFace) {
                                if(!isRecordingVideo){
                                    takeVideo();
                                    if(isBlinkAndSmile) {
                                        tvCaption.setText(R.string.instruction_liveness_mlkit_hold);
                                        runOnUiThread(() -> ivIdScanOverlay.setImageResource(R.mipmap.face_frame_active));
                                    }
                                    else {
                                        tvCaption.setText(R.string.instruction_liveness_mlkit_smile_blink);
                                        runOnUiThread(() -> ivIdScanOverlay.setImageResource(R.mipmap.face_frame_active));
                                    }
                                }
                                // With maxFrame 30, the thirtieth counted frame stops the snapshot
                                // early, so onVideoTaken sees frameCounter >= maxFrame and accepts
                                // the video.
                                if (frameCounter >= maxFrame) {
                                    Log.d(TAG, "CameraView - Stop Recording Video at Frame " + String.valueOf(frameCounter));
                                    runOnUiThread(() -> {
                                        rlRecord.setVisibility(View.INVISIBLE);
                                    });
                                    stopVideo();
                                    isRecordingVideo = false;
                                }
                            } else {
                                // Maps the pose bucket to a caption; UPWARD asks the user to look
                                // down and DOWNWARD asks them to look up, and NORMAL falls through
                                // to the ready text.
                                String instruction = getString(R.string.instruction_liveness_mlkit_ready);
                                // The view updates below are posted to the UI thread, and any
                                // recording is stopped so that a non-frontal attempt never reaches
                                // the frame target.
                                switch (facePosition) {
                                    case LEFT:
                                        instruction = getString(R.string.instruction_liveness_mlkit_left);
                                        break;
                                    case RIGHT:
                                        instruction = getString(R.string.instruction_liveness_mlkit_right);
                                        break;
                                    case UPWARD:
                                        instruction = getString(R.string.instruction_liveness_mlkit_down);
                                        break;
                                    case DOWNWARD:
                                        instruction = getString(R.string.instruction_liveness_mlkit_up);
                                        break;
                                }
                                final String caption = instruction;
                                runOnUiThread(() -> {
                                    tvCaption.setText(caption);
                                    rlRecord.setVisibility(View.INVISIBLE);
                                    ivIdScanOverlay.setImageResource(R.mipmap.face_frame);
                                });
                                stopVideo();
                            }
                        } else {
                            // Builds a log reason for a face that is missing or badly placed;
                            // NOT_IN_CENTER has no case, so only the base reason is logged.
                            String reason = "Face Outside";
                            switch (resultPosition) {
                                case NONE:
                                    reason = reason + "- no face";
                                    tvCaption.setText(R.string.instruction_liveness_mlkit_ready);

                                    break;
                                case NOT_IN_POSITION:
                                    reason = reason + "- both fail";
                                    tvCaption.setText(R.string.instruction_liveness_mlkit_ready);
                                    break;
                                case TOO_LARGE:
                                    reason = reason + "- big box fail";
                                    tvCaption.setText(R.string.instruction_liveness_mlkit_away);
                                    break;
                                case TOO_SMALL:
                                    reason = reason + "- small box fail";
                                    tvCaption.setText(R.string.instruction_liveness_mlkit_closer);
                                    break;
                            }
                            Log.d(this.TAG, reason);
                            runOnUiThread(() -> {
                                rlRecord.setVisibility(View.INVISIBLE);
                                ivIdScanOverlay.setImageResource(R.mipmap.face_frame);
                            });
                            // Any box that is not fully in position ends the current recording,
                            // which onVideoTaken then treats as a retry.
                            stopVideo();
                        }
                    }
                } catch (Exception e) {
                    Log.e("Detector: ", String.valueOf(e.getMessage()));
                }
                Log.d(TAG, "System Time: " + ((System.nanoTime() - curr) / 1000000));
                curr = System.nanoTime();
                // Cleared last so the next frame can enter only after this one's analysis and UI
                // posts are done.
                isProcessingImage = false;
            }
        };
    }

    /**
     * Get HW Frame Processor
     */
    private FrameProcessor getHWFrameProcessor() {

        // Same flow as the ML Kit processor, but it feeds the Huawei analyzer, uses the HW
        // start/stop helpers, and posts every caption change to the UI thread.
        return frame -> {
            frameWidth = frame.getSize().getHeight();
            frameHeight = frame.getSize().getWidth();
            if (!isProcessingImage && !isFinishRecording) {
                isProcessingImage = true;

                // The rotation in degrees is converted by getMLRotation into the quadrant index
                // the MLFrame API takes.
                MLFrame image = null;
                if (frame.getDataClass() == byte[].class) {
                    MLFrame.Property property = new MLFrame.Property.Creator()
                            .setFormatType(ImageFormat.NV21)
                            .setWidth(frame.getSize().getWidth())
                            .setHeight(frame.getSize().getHeight())
                            .setQuadrant(getMLRotation(frame.getRotationToUser()))
                            .create();
                    // Wraps the NV21 bytes with the frame's width and height as delivered, not the
                    // swapped values stored in the fields above.
                    image = MLFrame.fromByteBuffer(ByteBuffer.wrap(frame.getData()), property);
                } else if (frame.getDataClass() == Image.class) {
                    Image data = frame.getData();
                    image = MLFrame.fromMediaImage(data, getMLRotation(frame.getRotationToUser()));
                }

                try {
                    com.huawei.hmf.tasks.Task<List<MLFace>> task;
                    task = analyzer.asyncAnalyseFrame(image);
                    Position resultPosition;
                    // The Huawei overload of frameAnalyze takes no image; it works only from the
                    // returned faces and the stored sizes.
                    resultPosition = frameAnalyze(com.huawei.hmf.tasks.Tasks.await(task));

                    if (!isFinishRecording) {
                        if (resultPosition == Position.IN_POSITION) {

                            // Here the waiting caption asks only for a smile, since the Huawei
                            // check in frameAnalyze tests smiling alone.
                            if (isFrontalFace) {
                                if(!isRecordingVideo){
                                    takeHWVideo();
                                    if(isBlinkAndSmile) {
                                        tvCaption.setText(R.string.instruction_liveness_mlkit_hold);
                                        runOnUiThread(() -> ivIdScanOverlay.setImageResource(R.mipmap.face_frame_active));
                                    }
                                    else {
                                        tvCaption.setText(R.string.instruction_liveness_mlkit_smile);
                                        runOnUiThread(() -> ivIdScanOverlay.setImageResource(R.mipmap.face_frame_active));
                                    }
                                }
                                // Stops the snapshot once the counted frames reach maxFrame;
                                // onVideoTaken then accepts it.
                                if (frameCounter >= maxFrame) {
                                    Log.d(TAG, "CameraView - Stop Recording Video at Frame " + String.valueOf(frameCounter));
                                    runOnUiThread(() -> {
                                        rlRecord.setVisibility(View.INVISIBLE);
                                    });
                                    stopHWVideo();
                                    isRecordingVideo = false;
                                }
                            } else {
                                // Same pose-to-caption mapping as the ML Kit path; note that the
                                // Huawei frameAnalyze assigns UPWARD and DOWNWARD on opposite X
                                // signs from ML Kit.
                                String instruction = getString(R.string.instruction_liveness_mlkit_ready);
                                switch (facePosition) {
                                    case LEFT:
                                        instruction = getString(R.string.instruction_liveness_mlkit_left);
                                        break;
                                    case RIGHT:
                                        instruction = getString(R.string.instruction_liveness_mlkit_right);
                                        break;
                                    case UPWARD:
                                        instruction = getString(R.string.instruction_liveness_mlkit_down);
                                        break;
                                    case DOWNWARD:
                                        instruction = getString(R.string.instruction_liveness_mlkit_up);
                                        break;
                                }
                                final String caption = instruction;
                                runOnUiThread(() -> {
                                    tvCaption.setText(caption);
                                    rlRecord.setVisibility(View.INVISIBLE);
                                    ivIdScanOverlay.setImageResource(R.mipmap.face_frame);
                                });
                                stopHWVideo();
                            }
                        } else {
                            // These captions use the instruction_liveness_* strings, not the mlkit
                            // variants the other processor uses.
                            String reason = "Face Outside";
                            switch (resultPosition) {
                                case NONE:
                                    reason = reason + "- no face";
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvCaption.setText(R.string.instruction_liveness_ready);
                                        }
                                    });
                                    break;
                                case NOT_IN_POSITION:
                                    reason = reason + "- both fail";
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvCaption.setText(R.string.instruction_liveness_ready);
                                        }
                                    });
                                    break;
                                case TOO_LARGE:
                                    reason = reason + "- big box fail";
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvCaption.setText(R.string.instruction_liveness_away);
                                        }
                                    });
                                    break;
                                case TOO_SMALL:
                                    reason = reason + "- small box fail";
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvCaption.setText(R.string.instruction_liveness_closer);
                                        }
                                    });
                                    break;
                            }
                            Log.d(this.TAG, reason);
                            runOnUiThread(() -> {
                                rlRecord.setVisibility(View.INVISIBLE);
                                ivIdScanOverlay.setImageResource(R.mipmap.face_frame);
                            });
                            // stopHWVideo calls stopVideo without first checking whether a video
                            // is being taken.
                            stopHWVideo();
                        }
                    }
                } catch (Exception e) {
                    Log.e("ML Frame: ", String.valueOf(e.getMessage()));
                }
                Log.d(TAG, "System Time: " + ((System.nanoTime() - curr) / 1000000));
                curr = System.nanoTime();
                // Cleared at the end so the next frame may be analysed.
                isProcessingImage = false;
            }
        };
    }

    /**
     * Creates exactly one detector, chosen by the same availability check setupView uses to pick
     * the processor.
     */
    private void initFaceDetector() {
        // The Huawei analyzer settings are passed as raw numeric constants, and the later
        // setFeatureType call is the one that is kept.
        if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this) == ConnectionResult.SUCCESS) {
            MLFaceAnalyzerSetting setting =
                    new MLFaceAnalyzerSetting.Factory()
                            .setKeyPointType(1)
                            .setFeatureType(1)
                            .setFeatureType(132)
                            .setShapeType(2)
                            .setTracingAllowed(true, 1)
                            .setPerformanceType(2)
                            .setPoseDisabled(true)
                            .create();
            analyzer = MLAnalyzerFactory.getInstance().getFaceAnalyzer(setting);
        } else {
            // Classification mode ALL is needed for the smiling and eye open probabilities that
            // frameAnalyze reads; the fast mode is set from detectionMode.
            FaceDetectorOptions options =
                    new FaceDetectorOptions.Builder()
                            .setPerformanceMode(detectionMode)
                            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                            .build();
            faceDetector = FaceDetection.getClient(options);
        }
    }

    /**
     * Maps rotation degrees to a quadrant index: 0 gives 0, 90 gives 1, 180 gives 2, 270 gives 3,
     * and any other value falls back to 0.
     */
    private int getMLRotation(int rotationDegrees){
        if(rotationDegrees == 0) return 0;
        else if(rotationDegrees == 90) return 1;
        else if(rotationDegrees == 180) return 2;
        else if(rotationDegrees == 270) return 3;
        else return 0;
    }

    /**
     * Called when recording ends
     */
    private void onFinishRecord(VideoResult result) {
        // Acts only after onVideoTaken has accepted a video, so the countdown's onFinish cannot
        // upload without one.
        if (isFinishRecording) {
            Log.d(TAG, "onFinishRecord");
            tvCaption.setText(R.string.face_liveness_record_done);
            rlRecord.setVisibility(View.INVISIBLE);

            WiseFaceLiveness(result);
        }
    }

    /**
     * Start recording video
     */
    private void takeVideo() {
        // Starts a 3000 ms video snapshot to the app's external files directory; the flags stop a
        // second start within the same attempt or after success.
        if (!isRecordingVideo && !isFinishRecording) {
            Log.d(TAG, "takeVideo");
            isRecordingVideo = true;

            // Does not restart if the camera already reports a video in progress; isRecordingVideo
            // is still set to true.
            if (!cameraView.isTakingVideo()) {
                cameraView.takeVideoSnapshot(new File(getExternalFilesDir(null), "video.mp4"), maxCount * 1000);
            }
        }
    }

    /**
     * Only stops when a video is active, so calling it on every rejected frame is harmless.
     */
    private void stopVideo(){
        if(cameraView.isTakingVideo()) {
            Log.e(TAG, "stopVideo");
            cameraView.stopVideo();
        }
    }

    /**
     * Calls stopVideo on every call with no active-video check, unlike stopVideo.
     */
    private void stopHWVideo(){
        Log.e(TAG, "stopHWVideo");
        cameraView.stopVideo();
    }

    /**
     * Like takeVideo but starts the snapshot without checking isTakingVideo; it writes to the same
     * file name, video.mp4, so each attempt replaces the last.
     */
    void takeHWVideo(){
        if (!isRecordingVideo && !isFinishRecording) {
            Log.d(TAG, "takeVideo");
            isRecordingVideo = true;

            cameraView.takeVideoSnapshot(new File(getExternalFilesDir(null), "video.mp4"), maxCount * 1000);
        }
    }

    /**
     * Reset Camera
     */
    private void reset() {
        // Returns the flags to the waiting state so a later good frame can start a new recording;
        // frameCounter is left as it is.
        isProcessingImage = false;
        isRecordingVideo = false;
        isFinishRecording = false;
        tvCaption.setText(R.string.instruction_liveness_mlkit_ready);
    }

    /**
     * Analyze every frame
     */
    private Position frameAnalyze(List<Face> faces, InputImage image) {
        // Returns NONE for an empty list; with any face present, the result cascade below always
        // picks one of the other positions.
        Position result = Position.NONE;
        // Works in portrait view coordinates: the longer camera view side is the height.
        if (faces.size() > 0) {
            // Get centered rectangle bounding box which used as marker
            int viewHeight = Math.max(cameraView.getHeight(), cameraView.getWidth());
            int viewWidth = Math.min(cameraView.getHeight(), cameraView.getWidth());
            FaceLiveness.this.viewHeight = viewHeight;
            FaceLiveness.this.viewWidth = viewWidth;
            // Outer guide inset 50 px from the sides and spanning 2/16 to 15/16 of the height; for
            // a 1080x1920 view it is (50, 240, 1030, 1800).
            Rect allowRange = new Rect(50, viewHeight * 2 / 16, viewWidth - 50, viewHeight * 15 / 16);
            // Inner guide; for 1080x1920 the integer math gives (202, 720, 877, 1320).
            Rect failRange = new Rect((int) (viewWidth * 3 / 16), (int) (viewHeight * 6 / 16), (int) (viewWidth * 13 / 16), (int) (viewHeight * 11 / 16));

            // Chooses the face with the widest bounding box; on a tie the earlier face is kept.
            Face biggestFace = null;
            for (Face face : faces) {
                if (biggestFace == null) biggestFace = face;
                if (face.getBoundingBox().width() > biggestFace.getBoundingBox().width()) {
                    biggestFace = face;
                }
            }

            // Frontal means pitch X in (-10, 20), yaw Y in [-12.5, 12.5] and roll Z in [-7.5, 7.5]
            // degrees; for example X = 5, Y = -3, Z = 2 is frontal.
            if (biggestFace.getHeadEulerAngleX() > -10 && biggestFace.getHeadEulerAngleX() < 20 && biggestFace.getHeadEulerAngleY() >= -12.5 && biggestFace.getHeadEulerAngleY() <= 12.5 && biggestFace.getHeadEulerAngleZ() >= -7.5 && biggestFace.getHeadEulerAngleZ() <= 7.5) {
                isFrontalFace = true;
                facePosition = FacePosition.NORMAL;
                // Latches isBlinkAndSmile once a frame shows a smile above 0.3 with both eyes
                // below 0.4 open; any recording then in progress is stopped.
                if (!isBlinkAndSmile && biggestFace.getSmilingProbability() > SMILE_PROB && biggestFace.getLeftEyeOpenProbability() < EYE_BLINK_PROB && biggestFace.getRightEyeOpenProbability() < EYE_BLINK_PROB){
                    isBlinkAndSmile = true;
                    stopVideo();
                }
                if (isBlinkAndSmile) frameCounter++;
            } else {
                // X is checked first, so a head both tilted and turned is reported by pitch; if
                // only Z is out of range, no branch matches and facePosition keeps its previous
                // value.
                if (biggestFace.getHeadEulerAngleX() <= -10) facePosition = FacePosition.DOWNWARD;
                else if (biggestFace.getHeadEulerAngleX() >= 20)
                    facePosition = FacePosition.UPWARD;
                else if (biggestFace.getHeadEulerAngleY() < -12.5)
                    facePosition = FacePosition.LEFT;
                else if (biggestFace.getHeadEulerAngleY() > 12.5)
                    facePosition = FacePosition.RIGHT;
                // Any non-frontal frame restarts the run, so frames must be consecutive to reach
                // maxFrame.
                frameCounter = 0;
                isFrontalFace = false;
            }

            Log.d(TAG, "Euler X : " + String.valueOf(biggestFace.getHeadEulerAngleX()));
            Log.d(TAG, "Euler Y : " + String.valueOf(biggestFace.getHeadEulerAngleY()));
            Log.d(TAG, "Euler Z : " + String.valueOf(biggestFace.getHeadEulerAngleZ()));
            Log.d(TAG, "Frame counter : " + String.valueOf(frameCounter));

            // Translate face bounding box into picture coordinate
            float left = translateX(biggestFace.getBoundingBox().centerX());
            float top = translateY(biggestFace.getBoundingBox().centerY());
            float cx = scaleX(biggestFace.getBoundingBox().width() / 2.0f);
            float cy = scaleY(biggestFace.getBoundingBox().height() / 2.0f);
            // Box mapped into view space around its center; with a 480x640 upright frame and a
            // 1080x1920 view the scales are 2.25 and 3, so a 200 px wide box becomes 450 px wide.
            Rect boundingBox = new Rect((int) (left - cx), (int) (top - cy), (int) (left + cx), (int) (top + cy));

            // Check if bounding box is within allowed area
            boolean failIn = withinRect(failRange, boundingBox);
            // In this path failIn means the inner guide lies fully inside the face box, while
            // allowIn means the box lies inside the outer guide; both must hold for IN_POSITION.
            boolean allowIn = withinRect(boundingBox, allowRange);
            // Check state of bounding box compare to marker
            int bBRatioAllow = biggerRect(boundingBox, allowRange);
            int bBRatioFail = biggerRect(boundingBox, failRange);
            // For example, box (100, 600, 980, 1400) contains (202, 720, 877, 1320) and fits
            // inside (50, 240, 1030, 1800), giving IN_POSITION; box (400, 900, 700, 1200) is too
            // small on both axes, giving TOO_SMALL.
            if (allowIn && failIn) {
                result = Position.IN_POSITION;
            } else if (!allowIn && !failIn) {
                result = Position.NOT_IN_POSITION;
            } else if (bBRatioAllow == 0 && bBRatioFail == 2) {
                // The overlapRect return value is not used here.
                if (!allowIn) overlapRect(boundingBox, allowRange);
                else overlapRect(failRange, boundingBox);
                result = Position.NOT_IN_CENTER;
            } else if (bBRatioAllow == 2 || bBRatioAllow == 1) {
                result = Position.TOO_LARGE;
            } else if (bBRatioFail == 0 || bBRatioFail == 1) {
                result = Position.TOO_SMALL;
            }

            // Any position other than fully placed zeroes the counter, even for a frontal face.
            if (!allowIn || !failIn) {
                frameCounter = 0;
            }
        }

        return result;
    }

    /**
     * Huawei variant of the analysis with a taller inner guide and containment tested the other
     * way round; its counter is reset only by pose.
     */
    private Position frameAnalyze(List<MLFace> faces) {
        Position result = Position.NONE;
        if (faces.size() > 0) {
            int viewHeight = Math.max(cameraView.getHeight(), cameraView.getWidth());
            int viewWidth = Math.min(cameraView.getHeight(), cameraView.getWidth());
            FaceLiveness.this.viewHeight = viewHeight;
            FaceLiveness.this.viewWidth = viewWidth;
            Rect allowRange = new Rect(50, viewHeight * 2 / 16, viewWidth - 50, viewHeight * 15 / 16);
            // For 1080x1920 the inner guide is (202, 480, 877, 1560).
            Rect failRange = new Rect((int) (viewWidth * 3 / 16), (int) (viewHeight * 4 / 16), (int) (viewWidth * 13 / 16), (int) (viewHeight * 13 / 16));
            // A fresh view-sized bitmap is created each call; it is only drawn on and shown when
            // isDebug is true.
            Bitmap output = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(output);

            MLFace biggestFace = null;
            for (MLFace face : faces) {
                if (biggestFace == null) biggestFace = face;
                if (face.getBorder().width() > biggestFace.getBorder().width()) {
                    biggestFace = face;
                }
            }
            Log.d(TAG, "Face Smiling Prob"+biggestFace.possibilityOfSmiling());
            Log.d(TAG, "Blink with left "+biggestFace.opennessOfLeftEye());
            Log.d(TAG, "Blink with right "+biggestFace.opennessOfRightEye());


            // Uses the same angle windows as the ML Kit path, taken from the analyzer's rotation
            // angles.
            if (biggestFace.getRotationAngleX() > -10 && biggestFace.getRotationAngleX() < 20 && biggestFace.getRotationAngleY() >= -12.5 && biggestFace.getRotationAngleY() <= 12.5 && biggestFace.getRotationAngleZ() >= -7.5 && biggestFace.getRotationAngleZ() <= 7.5) {
                isFrontalFace = true;
                facePosition = FacePosition.NORMAL;
                // Unlike the ML Kit path, a smile above 0.3 alone latches isBlinkAndSmile, and the
                // eye openness values are only logged.
                if (!isBlinkAndSmile && biggestFace.possibilityOfSmiling() > SMILE_PROB) {
                    isBlinkAndSmile = true;
                    stopVideo();
                }
                if (isBlinkAndSmile) frameCounter++;
            } else {
                // Sign mapping of X is the reverse of the ML Kit path: X <= -10 gives UPWARD and X
                // >= 20 gives DOWNWARD.
                if (biggestFace.getRotationAngleX() <= -10) facePosition = FacePosition.UPWARD;
                else if (biggestFace.getRotationAngleX() >= 20)
                    facePosition = FacePosition.DOWNWARD;
                else if (biggestFace.getRotationAngleY() < -12.5)
                    facePosition = FacePosition.LEFT;
                else if (biggestFace.getRotationAngleY() > 12.5)
                    facePosition = FacePosition.RIGHT;
                frameCounter = 0;
                isFrontalFace = false;
            }

            Log.d(TAG, "Euler X : " + String.valueOf(biggestFace.getRotationAngleX()));
            Log.d(TAG, "Euler Y : " + String.valueOf(biggestFace.getRotationAngleY()));
            Log.d(TAG, "Euler Z : " + String.valueOf(biggestFace.getRotationAngleZ()));
            Log.d(TAG, "Frame counter : " + String.valueOf(frameCounter));

            // Translate face bounding box into picture coordinate
            float centerX = translateX(biggestFace.getBorder().centerX());
            float centerY = translateY(biggestFace.getBorder().centerY());
            float cx = scaleX(biggestFace.getBorder().width() / 2.0f);
            float cy = scaleY(biggestFace.getBorder().height() / 2.0f);
            Rect boundingBox = new Rect((int) (centerX - cx), (int) (centerY - cy), (int) (centerX + cx), (int) (centerY + cy));

            // Check if bounding box is within allowed area
            boolean failIn = withinRect(boundingBox, failRange);
            // Here failIn means the box lies inside the inner guide, so IN_POSITION needs the
            // whole face within (202, 480, 877, 1560) for a 1080x1920 view; for example box (300,
            // 600, 800, 1300) qualifies.
            boolean allowIn = withinRect(boundingBox, allowRange);
            // Check state of bounding box compare to marker
            int bBRatioAllow = biggerRect(boundingBox, allowRange);
            int bBRatioFail = biggerRect(boundingBox, failRange);
            // Same result cascade as the ML Kit overload, but with no overlapRect call and no
            // counter reset for a badly placed box.
            if (allowIn && failIn) {
                result = Position.IN_POSITION;
            } else if (!allowIn && !failIn) {
                result = Position.NOT_IN_POSITION;
            } else if (bBRatioAllow == 0 && bBRatioFail == 2) {
                result = Position.NOT_IN_CENTER;
            } else if (bBRatioAllow == 2 || bBRatioAllow == 1) {
                result = Position.TOO_LARGE;
            } else if (bBRatioFail == 0 || bBRatioFail == 1) {
                result = Position.TOO_SMALL;
            }

            // Draw rectangle for debugging
            if(isDebug) {
                // Box is drawn green when IN_POSITION and blue otherwise; both guides are drawn
                // red.
                canvas1.drawRect(boundingBox, (result == Position.IN_POSITION ? GREEN_PAINT : BLUE_PAINT));
                canvas1.drawRect(allowRange, RED_PAINT);
                canvas1.drawRect(failRange, RED_PAINT);

                mActivity.runOnUiThread(() -> cameraOverlay.setImageBitmap(output));

                // Centered card outline at 85% of the width and 30% of the height; for 1080x1920
                // it is (81, 672, 999, 1248).
                Point cardCenter = new Point(viewWidth / 2, viewHeight / 2);
                int cardWidth = viewWidth * 85 / 100;
                int cardHeight = viewHeight * 30 / 100;

                Rect cardLayout = new Rect(
                        cardCenter.x - (cardWidth / 2), cardCenter.y - (cardHeight / 2), cardCenter.x + (cardWidth / 2), cardCenter.y + (cardHeight / 2));
                canvas1.drawRect(cardLayout, YELLOW_PAINT);
                Log.e(TAG, "----DEBUGGING LOG END----");
            }
        }

        return result;
    }

    // Some codes for axis transformation
    private float translateX(float x) {
        // Flips x around the view width after scaling: a center at x = 200 with scale 2.25 lands
        // at 1080 - 450 = 630.
        return viewWidth - scaleX(x);
    }

    private float translateY(float y) {
        return scaleY(y);
    }

    private float scaleX(float x) {
        // Recomputed on each call from the sizes the processor and frameAnalyze last stored; a
        // frameWidth of zero gives an infinite scale in float math.
        xScale =  (float) viewWidth / (float) frameWidth;
        return x * xScale;
    }

    private float scaleY(float y) {
        // Same as scaleX for the vertical axis, using the swapped frame height.
        yScale = (float) viewHeight / (float) frameHeight;
        return y * yScale;
    }

    /**
     * True when inner lies entirely inside outer, with edges allowed to touch.
     */
    private boolean withinRect(Rect inner, Rect outer) {
        return outer.top <= inner.top && outer.left <= inner.left
                && outer.right >= inner.right && outer.bottom >= inner.bottom;
    }

    /**
     * Returns 0 if inner is not taller or wider than outer, 2 if it is both, and 1 if it is only
     * one; for example, a 900x1000 box against a 675x600 rect gives 2.
     */
    private int biggerRect(Rect inner, Rect outer) {
        boolean vBool = (inner.bottom - inner.top) > (outer.bottom - outer.top);
        boolean hBool = (inner.right - inner.left) > (outer.right - outer.left);
        if (!vBool && !hBool) {
            return 0;
        } else if (vBool && hBool) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Reports which edge of outer cuts through inner, checked in the order left (4), right (6),
     * top (8), bottom (2), with 0 when none do.
     */
    private int overlapRect(Rect inner, Rect outer) {
        if (outer.left > inner.left && outer.left < inner.right) {
            return 4;
        } else if (outer.right > inner.left && outer.right < inner.right) {
            return 6;
        } else if (outer.top > inner.top && outer.top < inner.bottom) {
            return 8;
        } else if (outer.bottom > inner.top && outer.bottom < inner.bottom) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Liveness API Entrypoint
     */
    private void WiseFaceLiveness(VideoResult result) {
        // An expired session ends the activity before any upload.
        if (!Assets.ekycService.isSessionAlive()) {
            finishWithError(getResources().getString(R.string.app_session_expired));
            return;
        }

        // The progress dialog is dismissed on both the success and error callbacks.
        ShowProgressDialog("", "Face Analyzing...");
        ConnectUtilCallback callback = new ConnectUtilCallback() {
            @Override
            public void onCompleted(Object resultMap) {
                DismissProgressDialog();
                // The service result is cast to a String; the local video path is added as a
                // videoPath property before it is returned to the caller.
                String resultStr = (String) resultMap;
                // The file is the one held by this VideoResult, not the videoResult field.
                resultStr = Assets.insertProperty(resultStr, "videoPath", result.getFile().getAbsolutePath());
                finishWithSuccess(resultStr);
            }

            @Override
            public void onError(Exception e) {
                DismissProgressDialog();
                finishWithError(e.getMessage());
            }
        };

        try {
            // A synchronous failure while building or starting the request ends the activity with
            // that message, just as an asynchronous error does.
            Assets.ekycService.faceLiveness(result.getFile(), getSdkExtraInfo()).setCallback(callback).execute();
        } catch (Exception e) {
            finishWithError(e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");

        setContentView(R.layout.ws_face_liveness_mlkit_layout);
        mView = findViewById(R.id.ws_face_liveness_display_layout_content);

        // These assignments override the field defaults before setupView builds the detector, so
        // maxFrame 30 is the frame target in use.
        isFrameTest = true;
        detectionMode = FaceDetectorOptions.PERFORMANCE_MODE_FAST;
        maxFrame = 30;
        // The value is passed unchanged to decideCameraFacing; it is null when the extra is
        // absent.
        cameraFacing = getIntent().getStringExtra("CAMERA_FACING");
        Log.d(TAG, "Maximum number of Frame : " + String.valueOf(maxFrame));

        // The camera and detector are set up only after a new session has started, so
        // WiseFaceLiveness later finds a live session.
        ObraRelApp.startNewSession(new SessionCallback() {
            @Override
            public void onComplete() {
                // If permissions are missing, setup is deferred to onRequestPermissionsResult.
                if (Assets.isAllPermissionGranted(mContext, PERMISSIONS)) {
                    setupView();
                    setupPaints();
                }
                else {
                    // Uses PERMISSION_TAG as the request code so the callback below can recognise
                    // this request.
                    ActivityCompat.requestPermissions(FaceLiveness.this, PERMISSIONS, PERMISSION_TAG);
                }
            }

            @Override
            public void onError() {
                finishWithError("Internal Server Error");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera and whichever detector was created; the null checks cover an
        // activity closed before setupView ran.
        if (cameraView != null) {
            cameraView.destroy();
        }
        if (faceDetector != null) {
            faceDetector.close();
        }
        // stop can throw IOException, which is only logged.
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // cameraView stays null until setupView runs, so pause and resume before setup do nothing.
        if (cameraView != null) {
            cameraView.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the camera that onPause closed.
        if (cameraView != null) {
            cameraView.open();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Responds only to this activity's request; other request codes are ignored.
        if (requestCode == PERMISSION_TAG) {
            try {
                // Permissions are checked again rather than read from grantResults; any refusal
                // ends the activity with an error.
                if (Assets.isAllPermissionGranted(mContext, PERMISSIONS)) {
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
}
