/*
 * Runs an automatic face liveness capture, records a short clip and uploads it for matching.
 * Camera frames go through the frame processor, which turns each one into an ML frame, waits for
 * the face analyzer and passes the faces to frameAnalyze. frameAnalyze grades the widest face by
 * head pose and by where it sits against two guide boxes, and sets the shared flags and frame
 * counter. The frame processor then starts or stops the countdown, the video snapshot and the
 * on-screen instructions. When a clip ends with enough counted frames, onVideoTaken sets
 * mFinishRecord, WiseFaceVideo uploads the file, and finishFaceVideoUpload ends the activity with
 * a JSON result.
 */
package com.obrarel.ekyc110.faceliveness;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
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

import androidx.core.app.ActivityCompat;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.face.MLFace;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzer;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.helper.Assets;
import com.obrarel.ekyc110.root.BaseEkycActivity;
import com.obrarel.ekyc110_service.urlconnect.ConnectUtilCallback;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public class FaceLivenessMatchingHMS extends BaseEkycActivity {
    /**
     * Request code sent with the camera and audio permission request in onCreate.
     */
    private static final int PERMISSION_TAG = 10;
    /**
     * When true, frameAnalyze logs its geometry and draws the guide boxes and the face box onto
     * cameraOverlay.
     */
    boolean mDebug = false;
    /**
     * Lets only one frame be analysed at a time; it is cleared at the end of each pass and in
     * reset.
     */
    boolean mProcessingImage = false;
    /**
     * Set by takeVideo so a clip is started only once per attempt; cleared when the frame target
     * is reached and in reset.
     */
    boolean mRecordingVideo = false;
    boolean mFinishCount = false;
    /**
     * Set only when onVideoTaken accepts a clip; it stops frame analysis and lets onFinishRecord
     * upload.
     */
    boolean mFinishRecord = false;
    /**
     * Read from the EXPORT_FACE extra and passed through to the upload call.
     */
    boolean isExportFace;
    final int maxCount = 3;
    int count = 3;
    final int maxBuffer = 3;
    int countBuffer = 3;
    /**
     * Time of the previous frame pass, used only to log the milliseconds between passes.
     */
    long curr = System.nanoTime();
    ImageView ivIdScanOverlay;
    TextView tvInstruction;
    TextView tvCountDown;
    Button btnCapture;
    RelativeLayout rlRecord;
    /**
     * Three-second countdown, started once per attempt when a frontal face is in position; built
     * in setupTimer.
     */
    CountDownTimer myCountDown;
    VideoResult mVideoResult;
    /**
     * Created in initFaceDetector, awaited on every analysed frame, stopped in onDestroy.
     */
    MLFaceAnalyzer analyzer;
    //visualize detected bounding box
    final Paint RED_PAINT = new Paint();
    final Paint BLUE_PAINT = new Paint();
    final Paint GREEN_PAINT = new Paint();
    final Paint YELLOW_PAINT = new Paint();
    /**
     * Filled from each camera frame with width and height swapped, so they pair with
     * viewWidth/viewHeight in scaleX and scaleY.
     */
    int frameWidth = 0, frameHeight = 0;
    /**
     * Set by frameAnalyze from the shorter and longer sides of the camera view.
     */
    int viewWidth = 0, viewHeight = 0;
    float xScale = 1;
    float yScale = 1;
    ImageView cameraOverlay;
    String livenessResult;
    /**
     * Raw upload response; videoMatchingResult is the same response with the local video path
     * added.
     */
    String matchingResult;
    String videoMatchingResult;
    CameraView mCameraView;
    private final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    /**
     * Replaced by the CAMERA_FACING extra in onCreate before setupCamera uses it.
     */
    private String cameraFacing = "FRONT";
    /**
     * Number of counted frames that ends a recording early as a success.
     */
    private int maxFrame = 60;
    /**
     * Counts frontal, in-position frames after the smile step; any frame that fails pose or
     * position sets it back to zero.
     */
    private int frameCounter = 0;
    /**
     * Direction of the last non-frontal head pose, used to pick the turn instruction.
     */
    private FacePosition facePosition = FacePosition.NORMAL;

    // both eyes blink probability and smiling probability
    // value to determine if in-frame capture should be made
    private final Float EYE_BLINK_PROB = 0.4f;
    /**
     * The smile possibility must be strictly greater than this for the smile step to pass.
     */
    private final Float SMILE_PROB = 0.3f;
    /**
     * Recomputed on every frame that has a face; true only when all three rotation angles are
     * inside the frontal window.
     */
    private boolean isFrontalFace;
    /**
     * Starts true when active liveness is off, so frames count at once. Otherwise it becomes true
     * on the first frontal frame with a smile and is not cleared again in this class.
     */
    private boolean isBlinkAndSmile = false;
    /**
     * Marks an attempt as complete; onVideoTaken accepts a clip only when this is set and at least
     * 10 frames were counted.
     */
    private boolean isCountDownEnd = false;
    /**
     * Stops myCountDown from being restarted on every frame; cleared by stopTimer and by the timer
     * when it ends with no counted frames.
     */
    private boolean isRecordingCountdown = false;

    /**
     * Read from the ACTIVATE_ACTIVE_LIVENESS extra; it decides whether the smile step is required.
     */
    boolean activateActiveLiveness;

    /**
     * Uploads the accepted clip together with isExportFace and the SDK extra info, showing a
     * progress dialog until the callback fires. On success it stores the response and finishes
     * with success. A callback error, or an exception while building or running the request,
     * finishes the activity with that message.
     */
    private void WiseFaceVideo(VideoResult result) {
        // An expired session ends the activity before anything is sent.
        if (!Assets.ekycService.isSessionAlive()) {
            finishWithError(getResources().getString(R.string.app_session_expired));
            return;
        }
        ShowProgressDialog("", "Face Analyzing...");
        ConnectUtilCallback connectUtilCallback = new ConnectUtilCallback() {
            @Override
            public void onCompleted(Object response) {
                DismissProgressDialog();
                matchingResult = (String) response;
                // The liveness half of the result is the response with the clip's absolute path
                // added under "videoPath"; matchingResult keeps the response as it came.
                videoMatchingResult = Assets.insertProperty(matchingResult, "videoPath", result.getFile().getAbsolutePath());
                finishFaceVideoUpload();
            }

            @Override
            public void onError(Exception exception) {
                DismissProgressDialog();
                finishWithError(exception.getMessage());
            }
        };
        try {
            Assets.ekycService.faceVideo(result.getFile(), isExportFace, getSdkExtraInfo())
                    .setCallback(connectUtilCallback)
                    .execute();
        } catch (Exception ex) {
            finishWithError(ex.getMessage());
        }
    }

    /**
     * Compares heights (x) and widths (y) and returns 0 when neither side of target is larger, 2
     * when both are, and 1 when only one is. For example, a 200-wide, 300-tall target against a
     * 250-square reference is taller but not wider, so the result is 1.
     */
    private int biggerRect(Rect target, Rect reference) {
        boolean x = (target.bottom - target.top) > (reference.bottom - reference.top);
        boolean y = (target.right - target.left) > (reference.right - reference.left);

        if (!x && !y) return 0;
        else if (x && y) return 2;
        else return 1;     // x or y contradict itself
    }

    /**
     * Result of frameAnalyze for one frame; NONE means no face was found.
     */
    private enum Position {
        NONE,
        IN_POSITION,
        NOT_IN_POSITION,
        TOO_LARGE,
        TOO_SMALL,
        NOT_IN_CENTER,
        IN_POSITION_LEFT, IN_POSITION_RIGHT, IN_POSITION_UP, IN_POSITION_DOWN
    }

    /**
     * Head turn taken from the rotation angles; NORMAL is set whenever the pose is frontal.
     */
    private enum FacePosition {
        NORMAL,
        UPWARD,
        DOWNWARD,
        LEFT,
        RIGHT
    }

    /**
     * Grades the widest detected face. It first checks head pose, which updates isFrontalFace,
     * facePosition, the smile flag and the frame counter. It then maps the face box into view
     * coordinates and tests it against a large outline box and a small warning box. Every result
     * except IN_POSITION also sets frameCounter to zero.
     */
    private Position frameAnalyze(List<MLFace> mlFaces) {
        Position result = Position.NONE;
        // With no face the method returns before any state changes; the caller then resets the
        // counter itself.
        if (mlFaces.size() <= 0) {
            return result;
        }

        // The longer side is always taken as the height, so the boxes are laid out as if the view
        // were portrait whatever its current shape.
        int height = Math.max(mCameraView.getHeight(), mCameraView.getWidth());
        int width = Math.min(mCameraView.getHeight(), mCameraView.getWidth());
        if (mDebug) {
            Log.e(TAG, "CAMERA VIEW HEIGHT: " + height);
            Log.e(TAG, "CAMERA VIEW WIDTH: " + width);
        }

        /**
         * Hardcode the portrait mode building
         * assume the height and width value reverted
         */
        viewHeight = height;
        viewWidth = width;

        // For a 1080 x 1920 view, the outline is left 50, top 240, right 1030, bottom 1800, and
        // the warning box is left 270, top 720, right 810, bottom 1320.
        Rect frameRectOutline = new Rect(50, (height * 2) / 16, width - 50, (height * 15) / 16);
        Rect frameRectWarning = new Rect((width * 4) / 16, (height * 6) / 16, (width * 12) / 16, (height * 11) / 16);
        // A new bitmap is made on every frame, but it is drawn on and shown only in debug mode.
        Bitmap result1 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result1);
        MLFace lf = null;
        // Keeps the face with the widest border; on equal widths the earlier face wins.
        for (MLFace mlFace : mlFaces) {
            if (lf == null) {
                lf = mlFace;
            }
            if (mlFace.getBorder().width() > lf.getBorder().width()) {
                lf = mlFace;
            }
        }
        // The frontal window is X strictly between -10 and 20, Y from -12.5 to 12.5, and Z from
        // -7.5 to 7.5 (all inclusive except X).
        if ((lf.getRotationAngleX() > (-10.0f + 0f) && lf.getRotationAngleX() < (20.0f + 0f))
                && (lf.getRotationAngleY() >= (-15.0f + 2.5f) && lf.getRotationAngleY() <= (15.0f - 2.5f))
                && (lf.getRotationAngleZ() >= (-10.0f + 2.5f) && lf.getRotationAngleZ() <= (10.0f - 2.5f))) {
            isFrontalFace = true;
            facePosition = FacePosition.NORMAL;
            // The smile is checked only until it first passes. Stopping the clip recorded before
            // the smile makes onVideoTaken fall into its restart branch, so the next good frame
            // starts a new clip in which frames are counted.
            if (!isBlinkAndSmile) {
                if (lf.possibilityOfSmiling() > SMILE_PROB){
                    isBlinkAndSmile = true;
                    stopVideo();
                }
            }
        } else {
            // X is tested before Y, so a face that is both tilted and turned is reported as UPWARD
            // or DOWNWARD. When only Z is out of range, no branch matches and facePosition keeps
            // its previous value.
            if(lf.getRotationAngleX() <= -10.0f) {
                facePosition = FacePosition.UPWARD;
            } else if (lf.getRotationAngleX() >= 20.0f) {
                facePosition = FacePosition.DOWNWARD;
            } else if (lf.getRotationAngleY() < (-15.0f + 2.5f)) {
                facePosition = FacePosition.LEFT;
            } else if (lf.getRotationAngleY() > (15.0f - 2.5f)) {
                facePosition = FacePosition.RIGHT;
            }
            frameCounter = 0;
            isFrontalFace = false;
        }

        Log.d(TAG, "Euler X : " + lf.getRotationAngleX());
        Log.d(TAG, "Euler Y : " + lf.getRotationAngleY());
        Log.d(TAG, "Euler Z : " + lf.getRotationAngleZ());
        Log.d(TAG, "Frame counter : " + frameCounter);
        // The centre is mirrored horizontally. With viewWidth 1080 and frameWidth 720, xScale is
        // 1.5, so a border centre x of 200 maps to 1080 - 300 = 780.
        float centerX = translateX(lf.getBorder().centerX());
        float centerY = translateY(lf.getBorder().centerY());
        float x = scaleX(lf.getBorder().width() / 2.0f);
        float y = scaleY(lf.getBorder().height() / 2.0f);

        // The face box is rebuilt in view coordinates around the mapped centre, using the border's
        // half-width and half-height scaled the same way.
        Rect faceRect = new Rect((int) (centerX - x), (int) (centerY - y), (int) (centerX + x), (int) (centerY + y));
        boolean isWithinOutline = withinRect(faceRect, frameRectOutline);
        // The arguments are swapped here, so this tests whether the small warning box lies inside
        // the face. IN_POSITION therefore means the face fits inside the outline and also covers
        // the warning box.
        boolean isWithinWarning = withinRect(frameRectWarning, faceRect);
        int outlineResult = biggerRect(faceRect, frameRectOutline);
        int warningResult = biggerRect(faceRect, frameRectWarning);

        if (mDebug) {
            // just for debugging
            Log.e(TAG, "----DEBUGGING LOG START----");
            Log.e(TAG, "BIG BOX's RECT: " + frameRectOutline.top + " " + frameRectOutline.bottom + " " + frameRectOutline.left + " " + frameRectOutline.right);
            Log.e(TAG, "FACE's RECT: " + faceRect.top + " " + faceRect.bottom + " " + faceRect.left + " " + faceRect.right);
            Log.e(TAG, "SMALL BOX's RECT: " + frameRectWarning.top + " " + frameRectWarning.bottom + " " + frameRectWarning.left + " " + frameRectWarning.right);
            Log.e(TAG, "WITHIN BIG BOX ? " + (isWithinOutline ? "YES" : "NO"));
            Log.e(TAG, "WITHIN SMALL BOX ? " + (isWithinWarning ? "YES" : "NO"));
        }

        // 1. WARNING/OUTLINE, both are WITHIN
        if (isWithinOutline && isWithinWarning) {
            result = Position.IN_POSITION;
            // 2. NOT WITHIN (WARNING / OUTLINE) , 3. BOTH  FAIL
        } else if (!isWithinOutline && !isWithinWarning) {
            result = Position.NOT_IN_POSITION;
            frameCounter = 0;
            // 4. SOMETHING IN BETWEEN
        } else {
            if (mDebug) {
                Log.e(TAG, "BIG BOX INDICATOR : " + outlineResult);
                Log.e(TAG, "SMALL BOX INDICATOR : " + warningResult);
            }

            // NOT_IN_CENTER means the face is no larger than the outline and larger than the
            // warning box in both dimensions, yet a containment test failed. A face larger than
            // the outline in any dimension is TOO_LARGE; otherwise it is TOO_SMALL.
            if (outlineResult == 0 && warningResult == 2) {
                result = Position.NOT_IN_CENTER;
            } else if (outlineResult == 2 || outlineResult == 1) {  // face too large
                result = Position.TOO_LARGE;
            } else if (warningResult == 0 || warningResult == 1) {  // face too small
                result = Position.TOO_SMALL;
            }
            frameCounter = 0;
        }
        // The face box is drawn green when in position and blue otherwise; the bitmap is handed to
        // the UI thread for display.
        if (mDebug) {
            canvas.drawRect(faceRect, result == Position.IN_POSITION ? GREEN_PAINT : BLUE_PAINT);
            canvas.drawRect(frameRectOutline, RED_PAINT);
            canvas.drawRect(frameRectWarning, RED_PAINT);
            mActivity.runOnUiThread(() -> cameraOverlay.setImageBitmap(result1));
            Log.e(TAG, "----DEBUGGING LOG END----");
        }

        return result;
    }

    // whether the first rect lies inside the second
    private boolean withinRect(Rect left, Rect right) {
        // Edges are inclusive, so a rect touching the container's border still counts as inside.
        return (right.top <= left.top && right.left <= left.left && right.right >= left.right && right.bottom >= left.bottom);
    }

    /**
     * Builds the per-frame callback that drives the whole capture. UI changes are posted with
     * runOnUiThread. Any exception during analysis stops the timer and the clip and calls reset.
     */
    private FrameProcessor getFrameProcessor() {
        return (frame) -> {
            if (mDebug) {
                Log.e(TAG, "FRAME HEIGHT:" + frame.getSize().getHeight());
                Log.e(TAG, "FRAME WIDTH: " + frame.getSize().getWidth());
            }

            // Example: a 1920 x 1080 frame gives frameWidth 1080 and frameHeight 1920.
            frameWidth = frame.getSize().getHeight();
            frameHeight = frame.getSize().getWidth();

            // Frames that arrive while a pass is running, or after a clip has been accepted, are
            // dropped without analysis.
            if (!mProcessingImage && !mFinishRecord) {
                mProcessingImage = true;

                MLFrame mlFrame = null;
                // Byte-array frames are wrapped as NV21 with the frame's own size. Image frames go
                // through fromMediaImage. Both use the quadrant from getMLRotation.
                if (frame.getDataClass() == byte[].class) {
                    mlFrame = MLFrame.fromByteBuffer(ByteBuffer.wrap((byte[]) frame.getData()),
                            new MLFrame.Property.Creator()
                                    .setFormatType(ImageFormat.NV21)
                                    .setWidth(frame.getSize().getWidth())
                                    .setHeight(frame.getSize().getHeight())
                                    .setQuadrant(getMLRotation(frame.getRotationToUser()))
                                    .create());

                } else if (frame.getDataClass() == Image.class) {
                    Image data = frame.getData();
                    mlFrame = MLFrame.fromMediaImage(data, getMLRotation(frame.getRotationToUser()));
                }
                try {
                    // Tasks.await blocks this callback until the analyzer finishes; an analyzer
                    // failure arrives in the catch block below.
                    Task<List<MLFace>> task = analyzer.asyncAnalyseFrame(mlFrame);
                    List<MLFace> faces = Tasks.await(task);

                    Position position = frameAnalyze(faces);
                    // Checked again after the blocking analysis, because an accepted clip may have
                    // set the flag in the meantime.
                    if (!mFinishRecord) {
                        if (position == Position.IN_POSITION) {

                            // For a frontal face in position: the countdown starts once, the frame
                            // is counted if the smile step has passed, a clip is started if none
                            // is running, and reaching maxFrame ends the attempt.
                            if (isFrontalFace) {
                                if (!isRecordingCountdown) {
                                    myCountDown.start();
                                    isRecordingCountdown = true;
                                }

                                if (isBlinkAndSmile) {
                                    frameCounter++;
                                }

                                if (!isCountDownEnd) {
                                    if (!mRecordingVideo) {
                                        takeVideo();
                                        Log.d(TAG, "Frame counter Recording Again");
                                        Log.d(TAG, "isBlinkAndSmile " + isBlinkAndSmile + " with framecounter" + frameCounter);
                                        // The instruction changes only when a new clip starts: it
                                        // asks the user to hold once the smile has passed, and to
                                        // smile before that.
                                        runOnUiThread(isBlinkAndSmile ? () -> {
                                            tvInstruction.setText(R.string.instruction_liveness_mlkit_hold);
                                            ivIdScanOverlay.setImageResource(R.mipmap.face_frame_active);
                                        } : () -> {
                                            tvInstruction.setText(R.string.instruction_liveness_mlkit_smile);
                                            ivIdScanOverlay.setImageResource(R.mipmap.face_frame_active);
                                        });
                                    }

                                    // With the smile already seen, 60 frames in a row that are
                                    // frontal and in position reach this point. Marking
                                    // isCountDownEnd lets onVideoTaken accept the clip that
                                    // stopVideo ends.
                                    if (frameCounter >= maxFrame) {
                                        myCountDown.cancel();
                                        Log.d(TAG, "CameraView - Stop Recording Video at Frame " + frameCounter);
                                        runOnUiThread(() -> {
                                            rlRecord.setVisibility(View.INVISIBLE);
                                        });
                                        Log.d(TAG, "Frame counter Recording Stopped");
                                        stopVideo();
                                        mRecordingVideo = false;
                                        isCountDownEnd = true;
                                    }
                                }
                            } else {
                                // The face is placed correctly but not frontal. UPWARD shows the
                                // _down instruction and DOWNWARD the _up one. NORMAL, reached when
                                // only Z is off, keeps the ready text. The timer and clip are
                                // stopped, so the attempt starts over.
                                int instructionRes;
                                String textInBetween = getString(R.string.instruction_liveness_mlkit_ready);
                                switch(facePosition) {
                                    case LEFT:
                                        instructionRes = R.string.instruction_liveness_mlkit_left;
                                        textInBetween = getString(instructionRes);
                                        break;
                                    case RIGHT:
                                        instructionRes = R.string.instruction_liveness_mlkit_right;
                                        textInBetween = getString(instructionRes);
                                        break;
                                    case UPWARD:
                                        instructionRes = R.string.instruction_liveness_mlkit_down;
                                        textInBetween = getString(instructionRes);
                                        break;
                                    case DOWNWARD:
                                        instructionRes = R.string.instruction_liveness_mlkit_up;
                                        textInBetween = getString(instructionRes);
                                        break;
                                }
                                String finalTextInBetween = textInBetween;
                                runOnUiThread(() -> {
                                    tvInstruction.setText(finalTextInBetween);
                                    rlRecord.setVisibility(View.INVISIBLE);
                                    ivIdScanOverlay.setImageResource(R.mipmap.face_frame);
                                });
                                stopTimer();
                                stopVideo();
                            }

                        } else {
                            // Any placement other than IN_POSITION drops the counted frames,
                            // resets the overlay, and stops the clip and the timer.
                            frameCounter = 0;
                            String s = "Face Outside";
                            switch (position) {
                                case NONE: // no face
                                    s += "- no face";
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvInstruction.setText(R.string.instruction_liveness_ready);
                                        }
                                    });
                                    break;
                                case NOT_IN_POSITION: // both boxes fail
                                    s += "- both fail";
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvInstruction.setText(R.string.instruction_liveness_ready);
                                        }
                                    });
                                    break;
                                case TOO_LARGE: // big box fail
                                    s += "- big box fail";
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvInstruction.setText(R.string.instruction_liveness_away);
                                        }
                                    });
                                    break;
                                case TOO_SMALL:
                                    s += "- small box fail";
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvInstruction.setText(R.string.instruction_liveness_closer);
                                        }
                                    });
                                    break;
                                // NOT_IN_CENTER ends up here; it only logs, so the previous
                                // instruction text stays on screen.
                                default: // default
                                    s += "- default case ";
                            }
                            Log.d(TAG, s);
                            runOnUiThread(() -> {
                                rlRecord.setVisibility(View.INVISIBLE);
                                ivIdScanOverlay.setImageResource(R.mipmap.face_frame);
                            });
                            stopVideo();
                            stopTimer();
                        }
                    }
                } catch (Exception ex) {
                    Log.e("ML Frame: ", String.valueOf(ex.getMessage()));
                    runOnUiThread(() -> {
                        rlRecord.setVisibility(View.INVISIBLE);
                    });
                    stopTimer();
                    stopVideo();
                    reset();
                }
                Log.d(TAG, "System Time: " + (System.nanoTime() - curr) / 1000000);
                curr = System.nanoTime();
                // Clearing the flag here lets the next frame be analysed; this runs whether or not
                // an exception was caught.
                mProcessingImage = false;
            }
        };
    }

    /**
     * Converts the frame rotation in degrees to a quadrant from 0 to 3, for example 270 to 3. Any
     * other value gives 0.
     */
    private int getMLRotation(int rotationToUser) {
        if (rotationToUser == 0)
            return 0;
        else if (rotationToUser == 90)
            return 1;
        else if (rotationToUser == 180)
            return 2;
        else if (rotationToUser == 270)
            return 3;
        else return 0;

    }

    /**
     * Creates the face analyzer used by every frame. Pose stays enabled, because frameAnalyze
     * depends on the three rotation angles and the smile possibility.
     */
    private void initFaceDetector() {
        MLFaceAnalyzerSetting settings = new MLFaceAnalyzerSetting.Factory()
                .setKeyPointType(1)
                .setFeatureType(1)
                .setFeatureType(132)
                .setShapeType(2)
                .setTracingAllowed(true, 1)
                .setPerformanceType(2)
                .setPoseDisabled(false)
                .create();
        analyzer = MLAnalyzerFactory.getInstance().getFaceAnalyzer(settings);
    }

    /**
     * Runs only after onVideoTaken has set mFinishRecord. It shows the done message and starts the
     * upload.
     */
    private void onFinishRecord(VideoResult m) {
        if (mFinishRecord) {
            Log.d(TAG, "onFinishRecord");
            runOnUiThread(() -> {
                tvInstruction.setText(R.string.face_liveness_record_done);
                rlRecord.setVisibility(View.INVISIBLE);
            });
            WiseFaceVideo(m);
        }
    }

    /**
     * Cancelling and clearing the flag means the next frontal, in-position frame starts a fresh
     * three-second countdown.
     */
    private void stopTimer() {
        myCountDown.cancel();
        isRecordingCountdown = false;
    }

    /**
     * Both values are inserted without quotes, so each must already be valid JSON. The result has
     * the form {"matchingResult": response, "livenessResult": response with videoPath}.
     */
    void finishFaceVideoUpload() {
        finishWithSuccess(String.format("{\"matchingResult\": %s, \"livenessResult\": %s}", matchingResult, videoMatchingResult));
    }

    /**
     * Reads the intent extras before any setup, and derives isBlinkAndSmile from them so that
     * without active liveness the smile step is skipped. Without both permissions nothing is set
     * up and mCameraView stays null, which the lifecycle methods check for.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ws_face_liveness_mlkit_layout);
        mView = findViewById(R.id.ws_face_liveness_display_layout_content);
        if (!Assets.ekycService.isSessionAlive()) {
            finishWithError("Invalid session");
        }
        Intent i = getIntent();
        isExportFace = i.getBooleanExtra("EXPORT_FACE", false);
        cameraFacing = i.getStringExtra("CAMERA_FACING");
        activateActiveLiveness = i.getBooleanExtra("ACTIVATE_ACTIVE_LIVENESS", false);

        isBlinkAndSmile = !activateActiveLiveness;

        if (Assets.isAllPermissionGranted(mContext, PERMISSIONS)) {
            setupCamera();
            setupView();
            setupTimer();
            setupPaints();
        } else {
            ActivityCompat.requestPermissions(FaceLivenessMatchingHMS.this, PERMISSIONS, PERMISSION_TAG);
        }
    }

    /**
     * The timer and analyzer are released only when the camera was set up. A failure to stop the
     * analyzer is just logged.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCameraView != null) {
            mCameraView.destroy();
            myCountDown.cancel();
            try {
                analyzer.stop();
            } catch (Exception e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
            }
        }
    }

    /**
     * The null check covers the case where permissions were missing and setupCamera never ran.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mCameraView != null) {
            mCameraView.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCameraView != null) {
            mCameraView.open();
        }
    }

    /**
     * Clears the processing, recording and finish flags and the frame counter, then shows the
     * ready text. isCountDownEnd, isRecordingCountdown and isBlinkAndSmile are left as they are.
     */
    void reset() {
        Log.d(TAG, "reset");
        mProcessingImage = false;
        mRecordingVideo = false;
        mFinishRecord = false;
        frameCounter = 0;
        runOnUiThread(() -> {
            tvInstruction.setText(R.string.instruction_liveness_ready);
        });
    }

    /**
     * Recomputes xScale on each call from the latest view and frame widths; a zero frameWidth
     * would give an infinite float scale, not an exception.
     */
    public float scaleX(float horizontal) {
        xScale = (float)viewWidth / (float)frameWidth ;
        return horizontal * xScale;
    }

    public float scaleY(float vertical) {
        yScale =  (float)viewHeight / (float)frameHeight ;
        return vertical * yScale;
    }

    /**
     * Attaches the frame processor and the listener that accepts or restarts each recorded clip,
     * then creates the analyzer.
     */
    void setupCamera() {
        mCameraView = findViewById(R.id.camera);
        mCameraView.setLifecycleOwner(this);
        mCameraView.setFacing(decideCameraFacing(cameraFacing));
        mCameraView.setMode(Mode.PICTURE);

        mCameraView.addFrameProcessor(getFrameProcessor());

        mCameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult result) {

            }

            @Override
            public void onCameraError(CameraException exception) {
                Log.d(TAG, "CameraView - onCameraError");
                runOnUiThread(() -> rlRecord.setVisibility(View.INVISIBLE));
                stopTimer();
                stopVideo();
                reset();
            }

            @Override
            public void onVideoRecordingStart() {
                super.onVideoRecordingStart();
                Log.d(TAG, "CameraView - onVideoRecordingStart");
                if (rlRecord.getVisibility() != View.VISIBLE) {
                    runOnUiThread(() -> rlRecord.setVisibility(View.VISIBLE));
                }
            }

            @Override
            public void onVideoTaken(VideoResult m) {
                super.onVideoTaken(m);
                Log.d(TAG, "CameraView - onVideoTaken");

                if (!isCountDownEnd || frameCounter < 10) {
                    Log.d(TAG, "CameraView - Restart");
                    isCountDownEnd = false;
                    reset();

                } else {
                    Log.d(TAG, "CameraView - Success");
                    mCameraView.clearFrameProcessors();
                    mVideoResult = m;
                    frameCounter = 0;
                    mFinishRecord = true;
                    onFinishRecord(m);
                }

            }
        });

        initFaceDetector();
    }

    void setupPaints() {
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

    void setupTimer() {
        // Three-second countdown with one-second ticks; the frame processor starts it and
        // stopTimer cancels it.
        myCountDown = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished == 3000) {
                    isRecordingCountdown = true;
                }
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "CountDownTimer - onFinish");
                // With no counted frames the flag is cleared, so the countdown can start again.
                // With 10 or more frames, for example 25, the attempt is marked complete and the
                // clip is stopped for onVideoTaken to accept. Between 1 and 9 frames it does
                // nothing and the flag stays set.
                if (frameCounter == 0) {
                    isRecordingCountdown = false;
                } else if (frameCounter >= 10) {
                    isCountDownEnd = true;
                    stopVideo();
                }

                // Stops the clip once more if it is still running after a clip has been accepted
                // and the counter went past maxFrame.
                if (frameCounter > maxFrame && mFinishRecord) {
                    Log.d(TAG, "Force Video Submission");
                    stopVideo();
                    myCountDown.cancel();
                }
            }
        };
    }

    void setupView() {
        tvInstruction = findViewById(R.id.tvCaption);
        tvCountDown = findViewById(R.id.tvCountDown);
        btnCapture = findViewById(R.id.btnCapture);
        rlRecord = findViewById(R.id.rlRecord);
        ivIdScanOverlay = findViewById(R.id.ivIdScanOverlay);
        cameraOverlay = findViewById(R.id.cameraOverlay);

        tvInstruction.setText(R.string.instruction_liveness_ready);
        // The capture button is hidden because recording starts and stops on its own from the
        // frame analysis.
        btnCapture.setVisibility(View.GONE);
    }

    /**
     * Does nothing when no clip is running, so the frame processor can call it on every rejected
     * frame.
     */
    void stopVideo() {
        if (mCameraView.isTakingVideo()) {
            Log.d(TAG, "stopVideo");
            mCameraView.stopVideo();
        }
    }

    /**
     * The flag and isTakingVideo both guard against starting a second clip. Each attempt writes to
     * the same video.mp4 path in the app's external files directory.
     */
    void takeVideo() {
        if (!mRecordingVideo) {
            Log.d(TAG, "takeVideo");
            mRecordingVideo = true;
            if(!mCameraView.isTakingVideo()) {
                mCameraView.takeVideoSnapshot(new File(getExternalFilesDir(null), "video.mp4"));
            }
        }
    }


    /**
     * Mirrors the scaled x around the view width, so the face box lines up with a horizontally
     * flipped preview.
     */
    public float translateX(float x) {
        return viewWidth - scaleX(x);
    }

    public float translateY(float y) {
        return scaleY(y);
    }

}
