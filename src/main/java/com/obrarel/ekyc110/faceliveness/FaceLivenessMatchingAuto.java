/*
 * Runs an automatic face-capture screen: each camera frame goes to an ML Kit face detector, and
 * the widest face found is checked for head angle, size and placement against two guide boxes
 * derived from the camera view's size. While the face stays frontal and in place, a video snapshot
 * is recorded and a three-second CountDownTimer runs. Frames are counted only once isBlinkAndSmile
 * is true, which is from the start when active liveness is off, or after the user smiles with both
 * eyes closed. The recording is accepted when the counter reaches maxFrame, or when the countdown
 * ends with at least 10 counted frames; onVideoTaken then uploads the clip through WiseFaceVideo
 * and the activity finishes with a small JSON string. Flags shared by the frame processor thread,
 * the timer and the camera callbacks coordinate these steps, and reset() clears most of them after
 * a failed attempt.
 */
package com.obrarel.ekyc110.faceliveness;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.Image;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.helper.Assets;
import com.obrarel.ekyc110.root.BaseEkycActivity;
import com.obrarel.ekyc110_service.urlconnect.ConnectUtilCallback;

import java.io.File;
import java.util.List;

/**
 * Relies on members inherited from BaseEkycActivity (TAG, mView, mContext, mActivity, the progress
 * dialog helpers and finishWithSuccess/finishWithError), and sets up the camera only after camera
 * and audio permissions are granted.
 */
public class FaceLivenessMatchingAuto extends BaseEkycActivity {
    private static final int PERMISSION_TAG = 10;
    /**
     * Read from the intent in onCreate; when false, isBlinkAndSmile starts as true, so no
     * smile-and-blink gesture is needed before frames are counted.
     */
    boolean activateActiveLiveness = false;
    Button btnCapture;
    ImageView cameraOverlay;
    FaceDetector faceDetector = null;
    /**
     * Passed on to the faceVideo upload in WiseFaceVideo.
     */
    boolean isExportFace = false;
    /**
     * Rewritten by frameAnalyze on every analyzed frame; true only when all three head Euler
     * angles are within their limits.
     */
    private boolean isFrontalFace;
    ImageView ivIdScanOverlay;
    String livenessResult;
    CameraView mCameraView;
    /**
     * When true, frameAnalyze logs box coordinates and draws the guide boxes and face box into
     * cameraOverlay.
     */
    boolean mDebug = false;
    Boolean mFinishCount = false;
    /**
     * Set in onVideoTaken once a clip is accepted; from then on the frame processor skips analysis
     * and takeVideo refuses to start another recording.
     */
    Boolean mFinishRecord = false;
    /**
     * Set while one frame is being analyzed, so frames delivered in the meantime are skipped
     * instead of queued.
     */
    Boolean mProcessingImage = false;
    /**
     * True from takeVideo until reset() or the maxFrame stop, so only one recording is started per
     * attempt.
     */
    Boolean mRecordingVideo = false;
    VideoResult mVideoResult;
    String matchingResult;
    CountDownTimer myCountDown;
    RelativeLayout rlRecord;
    TextView tvCountDown;
    TextView tvInstruction;
    String videoMatchingResult;

    private enum Position {
        NONE,
        IN_POSITION,
        NOT_IN_POSITION,
        TOO_LARGE,
        TOO_SMALL,
        NOT_IN_CENTER,
        IN_POSITION_LEFT,
        IN_POSITION_RIGHT,
        IN_POSITION_UP,
        IN_POSITION_DOWN
    }

    private enum FacePosition {
        NORMAL,
        UPWARD,
        DOWNWARD,
        LEFT,
        RIGHT
    }

    final int maxCount = 3;
    int count = 3;
    final int maxBuffer = 3;
    int countBuffer = 3;
    /**
     * nanoTime of the previous processed frame; used only to log the time between frames in
     * milliseconds.
     */
    long curr = System.nanoTime();
    final Paint RED_PAINT = new Paint();
    final Paint BLUE_PAINT = new Paint();
    final Paint GREEN_PAINT = new Paint();
    final Paint YELLOW_PAINT = new Paint();
    float mRatio = -1.0f;
    /**
     * Frame size with the axes swapped by the frame processor (the frame's height is stored as
     * frameWidth), so it lines up with the portrait-shaped view sides below.
     */
    int frameWidth = 0;
    int frameHeight = 0;
    /**
     * Short and long sides of the camera view, written by frameAnalyze; scaleX and scaleY divide
     * these by the frame size.
     */
    int viewWidth = 0;
    int viewHeight = 0;
    float xScale = 1.0f;
    float yScale = 1.0f;
    private final String[] PERMISSIONS = {"android.permission.RECORD_AUDIO", "android.permission.CAMERA"};
    private String cameraFacing = "FRONT";
    /**
     * Passed to ML Kit as the detector's performance mode in initFaceDetector.
     */
    private int detectionMode = 1;
    /**
     * Number of counted frames after which recording stops at once and counts as a success,
     * without waiting for the countdown.
     */
    private int maxFrame = 60;
    /**
     * Counts frontal frames seen after the gesture; set to zero whenever the face turns, leaves
     * the guide boxes or disappears, so the counted frames must be consecutive.
     */
    private int frameCounter = 0;
    private FacePosition facePosition = FacePosition.NORMAL;
    /**
     * An eye counts as closed when its open probability is below 0.4, and a smile counts when its
     * probability is above 0.3; both eyes and the smile must hold in the same frame.
     */
    private final Float EYE_BLINK_PROB = Float.valueOf(0.4f);
    private final Float SMILE_PROB = Float.valueOf(0.3f);
    /**
     * Starts as the inverse of activateActiveLiveness; once true it stays true for the life of the
     * activity, since reset() leaves it alone.
     */
    private boolean isBlinkAndSmile = false;
    /**
     * Set by the timer's onTick, cleared by stopTimer and by onFinish when nothing was counted;
     * while false, each in-position frame starts the countdown again.
     */
    private boolean isRecordingCountdown = false;
    /**
     * Marks that recording was ended by an end condition rather than by the face being lost;
     * onVideoTaken checks it to decide between upload and restart.
     */
    private boolean isCountDownEnd = false;
    /**
     * Set when maxFrame is reached, so the countdown's onFinish no longer acts on that attempt.
     */
    private boolean isCountdownFinishedAndSuccessRecord = false;

    /**
     * %s inserts both values unquoted, so they must already be JSON values for the result to
     * parse; a null field shows up as the literal null. Both values come from the same faceVideo
     * response, the liveness one with videoPath added.
     */
    void finishFaceVideoUpload() {
        finishWithSuccess(String.format("{\"matchingResult\": %s, \"livenessResult\": %s}", this.matchingResult, this.videoMatchingResult));
    }

    /**
     * Pairs the matchingResult stored by WiseFaceCompare with the livenessResult from
     * WiseFaceLiveness; if the compare call has not completed yet, matchingResult is still null
     * and is written as null.
     */
    void finishUpload() {
        finishWithSuccess(String.format("{\"matchingResult\": %s, \"livenessResult\": %s}", this.matchingResult, this.livenessResult));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ws_face_liveness_mlkit_layout);
        this.mView = findViewById(R.id.ws_face_liveness_display_layout_content);
        Log.d(this.TAG, "onCreate");
        // Leaves at once with an error when the ekyc service reports no live session.
        if (!Assets.ekycService.isSessionAlive()) {
            finishWithError("Invalid session");
        }
        Intent intent = getIntent();
        // Reads the extras: whether the face is exported, which camera to use, and whether the
        // smile-and-blink gesture is required.
        this.isExportFace = intent.getBooleanExtra("EXPORT_FACE", false);
        this.cameraFacing = intent.getStringExtra("CAMERA_FACING");
        boolean booleanExtra = getIntent().getBooleanExtra("ACTIVATE_ACTIVE_LIVENESS", false);
        this.activateActiveLiveness = booleanExtra;
        this.isBlinkAndSmile = !booleanExtra;
        // Setup runs here only when permissions are already granted; otherwise the same four calls
        // run in onRequestPermissionsResult after the user answers.
        if (Assets.isAllPermissionGranted(this.mContext, this.PERMISSIONS)) {
            setupCamera();
            setupView();
            setupTimer();
            setupPaints();
            return;
        }
        // The answer arrives in onRequestPermissionsResult under PERMISSION_TAG.
        ActivityCompat.requestPermissions(this, this.PERMISSIONS, PERMISSION_TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mCameraView and faceDetector stay null if permissions were refused and setup never ran,
        // hence the null checks before releasing them.
        CameraView cameraView = this.mCameraView;
        if (cameraView != null) {
            cameraView.destroy();
        }
        if (this.faceDetector != null) {
            this.faceDetector.close();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the camera while the activity is in the background; onResume opens it again.
        CameraView cameraView = this.mCameraView;
        if (cameraView != null) {
            cameraView.close();
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Other request codes are ignored; any exception thrown during setup ends the activity
        // with an error instead of leaving a half-built screen.
        if (i == PERMISSION_TAG) {
            try {
                if (Assets.isAllPermissionGranted(this.mContext, this.PERMISSIONS)) {
                    setupCamera();
                    setupView();
                    setupTimer();
                    setupPaints();
                    return;
                }
                finishWithError("Missing Camera & Record Audio Permissions");
            } catch (Exception e) {
                e.printStackTrace();
                finishWithError("Failed getting permissions, please try again");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CameraView cameraView = this.mCameraView;
        // mCameraView is null until setupCamera has run, so nothing is opened before permissions
        // are granted.
        if (cameraView != null) {
            cameraView.open();
        }
    }

    /**
     * Prepares for a new attempt after a failure: clears the processing, recording and finish
     * flags and the frame counter so the next frame is analyzed and takeVideo may record again.
     * isCountDownEnd, isRecordingCountdown and isBlinkAndSmile are left as they are.
     */
    void reset() {
        Log.d(this.TAG, "reset");
        this.mProcessingImage = false;
        this.mRecordingVideo = false;
        this.mFinishRecord = false;
        this.frameCounter = 0;
        // reset() is also called from the frame processor's catch block, which runs off the UI
        // thread, so the text change is posted to the UI thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                FaceLivenessMatchingAuto.this.tvInstruction.setText(R.string.instruction_liveness_ready);
            }
        });
    }

    /**
     * Shows a modal error; pressing OK calls reset() so capture can start again.
     */
    private void showErrorMessage(String str) {
        new AlertDialog.Builder(this).setTitle("Error").setMessage(str)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        FaceLivenessMatchingAuto.this.reset();
                    }
                }).create().show();
    }

    /**
     * Sends a bitmap to the faceCompare service and only stores the JSON reply in matchingResult;
     * it does not finish the activity on success, while any error does.
     */
    private void WiseFaceCompare(Bitmap bitmap) {
        if (!Assets.ekycService.isSessionAlive()) {
            finishWithError(getResources().getString(R.string.app_session_expired));
        }
        ConnectUtilCallback callback = new ConnectUtilCallback() {

            @Override
            public void onCompleted(Object obj) {
                FaceLivenessMatchingAuto.this.matchingResult = (String) obj;
            }

            @Override
            public void onError(Exception exc) {
                FaceLivenessMatchingAuto.this.finishWithError(exc.getMessage());
            }
        };
        try {
            // Exceptions thrown while building or starting the request end the activity here;
            // failures after that arrive through onError.
            Assets.ekycService.faceCompare(bitmap, getSdkExtraInfo()).setCallback(callback).execute();
        } catch (Exception e) {
            finishWithError(e.getMessage());
        }
    }

    /**
     * Uploads the recorded video file to the faceLiveness service, then finishes through
     * finishUpload with the reply plus the video path.
     */
    private void WiseFaceLiveness(final VideoResult videoResult) {
        if (!Assets.ekycService.isSessionAlive()) {
            finishWithError(getResources().getString(R.string.app_session_expired));
        }
        ShowProgressDialog("", "Face Analyzing...");
        ConnectUtilCallback callback = new ConnectUtilCallback() {

            @Override
            public void onCompleted(Object obj) {
                FaceLivenessMatchingAuto.this.DismissProgressDialog();
                String str = (String) obj;
                // insertProperty adds a videoPath field holding the absolute path of the recorded
                // file to the JSON reply before it is reported.
                FaceLivenessMatchingAuto.this.livenessResult = Assets.insertProperty(str, "videoPath", videoResult.getFile().getAbsolutePath());
                FaceLivenessMatchingAuto.this.finishUpload();
            }

            @Override
            public void onError(Exception exc) {
                FaceLivenessMatchingAuto.this.DismissProgressDialog();
                FaceLivenessMatchingAuto.this.finishWithError(exc.getMessage());
            }
        };
        try {
            Assets.ekycService.faceLiveness(videoResult.getFile(), getSdkExtraInfo()).setCallback(callback).execute();
        } catch (Exception e) {
            finishWithError(e.getMessage());
        }
    }

    /**
     * Uploads the accepted video to the faceVideo service; unlike the other two calls it returns
     * right after finishing on an expired session. The progress dialog is dismissed on both the
     * success and error paths.
     */
    private void WiseFaceVideo(final VideoResult videoResult) {
        if (!Assets.ekycService.isSessionAlive()) {
            finishWithError(getResources().getString(R.string.app_session_expired));
            return;
        }
        ShowProgressDialog("", "Face Analyzing...");
        ConnectUtilCallback callback = new ConnectUtilCallback() {

            @Override
            public void onCompleted(Object obj) {
                FaceLivenessMatchingAuto.this.DismissProgressDialog();
                String str = (String) obj;
                // The raw reply becomes matchingResult, and a copy with videoPath added becomes
                // videoMatchingResult; finishFaceVideoUpload reports both.
                FaceLivenessMatchingAuto.this.matchingResult = str;
                FaceLivenessMatchingAuto.this.videoMatchingResult = Assets.insertProperty(str, "videoPath", videoResult.getFile().getAbsolutePath());
                FaceLivenessMatchingAuto.this.finishFaceVideoUpload();
            }

            @Override
            public void onError(Exception exc) {
                FaceLivenessMatchingAuto.this.DismissProgressDialog();
                FaceLivenessMatchingAuto.this.finishWithError(exc.getMessage());
            }
        };
        try {
            Assets.ekycService.faceVideo(videoResult.getFile(), this.isExportFace, getSdkExtraInfo()).setCallback(callback).execute();
        } catch (Exception e) {
            finishWithError(e.getMessage());
        }
    }

    /**
     * True when rect lies wholly inside rect2, with shared edges counted as inside. Example: face
     * (315,600,765,1320) inside big box (50,240,1030,1800) gives true.
     */
    private boolean withinRect(Rect rect, Rect rect2) {
        return rect2.top <= rect.top && rect2.left <= rect.left && rect2.right >= rect.right && rect2.bottom >= rect.bottom;
    }

    /**
     * Returns a code for the first edge of rect2 that lies strictly inside rect's span, checked in
     * the order left (4), right (6), top (8), bottom (2), and 0 when none does. Example: rect
     * (0,0,100,100) with rect2 (50,20,150,120) gives 4, since the left edge is checked first.
     */
    private int overlapRect(Rect rect, Rect rect2) {
        if (rect2.left > rect.left && rect2.left < rect.right) {
            return 4;
        }
        if (rect2.right > rect.left && rect2.right < rect.right) {
            return 6;
        }
        if (rect2.top > rect.top && rect2.top < rect.bottom) {
            return 8;
        }
        if (rect2.bottom <= rect.top || rect2.bottom >= rect.bottom) {
            return 0;
        }
        return 2;
    }

    /**
     * Compares rect against rect2 on height and on width: 0 when rect is larger in neither, 1 when
     * larger in exactly one, 2 when larger in both. Equal sizes do not count as larger.
     */
    private int biggerRect(Rect rect, Rect rect2) {
        boolean z = true;
        boolean z2 = rect.bottom - rect.top > rect2.bottom - rect2.top;
        if (rect.right - rect.left <= rect2.right - rect2.left) {
            z = false;
        }
        return (!z2 && !z) ? 0 : (!z2 || !z) ? 1 : 2;
    }

    /**
     * Scales a rect: top and bottom are multiplied by f, and each side moves inward by half the
     * width times (f - 1). Example: (100,200,300,400) with f = 1.2 gives an inset of 20 and the
     * rect (120,240,280,480).
     */
    private Rect throughRatio(Rect rect, float f) {
        int i = (int) (((rect.right - rect.left) / 2) * (f - 1.0f));
        return new Rect(rect.left + i, (int) (((float) rect.top) * f), rect.right - i, (int) (((float) rect.bottom) * f));
    }

    /**
     * Judges the widest detected face in one frame and returns where it sits relative to the guide
     * boxes; on the way it updates isFrontalFace, facePosition, isBlinkAndSmile and frameCounter,
     * which the frame processor then reads. An empty face list returns NONE before any of these
     * change.
     */
    private Position frameAnalyze(List<Face> faces, InputImage inputImage) {
        Position position = Position.NONE;
        if (faces.size() <= 0) {
            return position;
        }
        // The longer view side is always used as the height, so the boxes are laid out as for a
        // portrait view.
        int viewLongSide = Math.max(this.mCameraView.getHeight(), this.mCameraView.getWidth());
        int viewShortSide = Math.min(this.mCameraView.getHeight(), this.mCameraView.getWidth());
        if (this.mDebug) {
            Log.e(this.TAG, "CAMERA VIEW HEIGHT: " + viewLongSide);
            Log.e(this.TAG, "CAMERA VIEW WIDTH: " + viewShortSide);
        }
        this.viewHeight = viewLongSide;
        this.viewWidth = viewShortSide;
        // For a 1080 x 1920 view the big box is (50,240,1030,1800) and the small box is
        // (270,720,810,1320). The face must fit inside the big box and cover the small one.
        Rect bigBox = new Rect(50, (viewLongSide * 2) / 16, viewShortSide - 50, (viewLongSide * 15) / 16);
        Rect smallBox = new Rect((viewShortSide * 4) / 16, (viewLongSide * 6) / 16, (viewShortSide * 12) / 16, (viewLongSide * 11) / 16);
        Face face = null;
        // The widest bounding box wins; on equal widths the face listed first is kept.
        for (Face candidate : faces) {
            if (face == null) {
                face = candidate;
            }
            if (candidate.getBoundingBox().width() > face.getBoundingBox().width()) {
                face = candidate;
            }
        }
        // Frontal means X strictly between -10 and 20 degrees, and Y within ±12.5 and Z within
        // ±7.5 inclusive. When only Z is out of range, none of the branches below match and
        // facePosition keeps its previous value.
        if (face.getHeadEulerAngleX() <= -10.0f || face.getHeadEulerAngleX() >= 20.0f || face.getHeadEulerAngleY() < -12.5d || face.getHeadEulerAngleY() > 12.5d || face.getHeadEulerAngleZ() < -7.5d || face.getHeadEulerAngleZ() > 7.5d) {
            if (face.getHeadEulerAngleX() <= -10.0f) {
                this.facePosition = FacePosition.DOWNWARD;
            } else if (face.getHeadEulerAngleX() >= 20.0f) {
                this.facePosition = FacePosition.UPWARD;
            } else if (face.getHeadEulerAngleY() < -12.5d) {
                this.facePosition = FacePosition.LEFT;
            } else if (face.getHeadEulerAngleY() > 12.5d) {
                this.facePosition = FacePosition.RIGHT;
            }
            this.frameCounter = 0;
            this.isFrontalFace = false;
        } else {
            this.isFrontalFace = true;
            this.facePosition = FacePosition.NORMAL;
            // The gesture counts only on a frontal frame with a smile and both eyes below the open
            // threshold together. Stopping the video ends the recording made while waiting, and
            // this frame is the first one counted.
            if (!this.isBlinkAndSmile && face.getSmilingProbability() > this.SMILE_PROB.floatValue() && face.getLeftEyeOpenProbability() < this.EYE_BLINK_PROB.floatValue() && face.getRightEyeOpenProbability() < this.EYE_BLINK_PROB.floatValue()) {
                this.isBlinkAndSmile = true;
                stopVideo();
            }
            if (this.isBlinkAndSmile) {
                this.frameCounter++;
            }
        }
        Log.d(this.TAG, "Euler X : " + String.valueOf(face.getHeadEulerAngleX()));
        Log.d(this.TAG, "Euler Y : " + String.valueOf(face.getHeadEulerAngleY()));
        Log.d(this.TAG, "Euler Z : " + String.valueOf(face.getHeadEulerAngleZ()));
        Log.d(this.TAG, "Frame counter : " + String.valueOf(this.frameCounter));
        // A view-sized overlay bitmap is made for every analyzed face, though it is drawn on and
        // shown only in debug mode.
        final Bitmap overlayBitmap = Bitmap.createBitmap(viewShortSide, viewLongSide, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlayBitmap);
        // Maps the face box from frame to view coordinates, mirrored horizontally. Example: a
        // 640x480 frame and a 1080x1920 view give scales 2.25 and 3.0; a 280x300 face centred at
        // (240,320) becomes (225,510,855,1410), which holds the small box and fits in the big box,
        // so the result is IN_POSITION.
        float translateX = translateX(face.getBoundingBox().centerX());
        float translateY = translateY(face.getBoundingBox().centerY());
        float scaleX = scaleX(face.getBoundingBox().width() / 2.0f);
        float scaleY = scaleY(face.getBoundingBox().height() / 2.0f);
        Rect faceBox = new Rect((int) (translateX - scaleX), (int) (translateY - scaleY), (int) (translateX + scaleX), (int) (translateY + scaleY));
        // First check: the face fits inside the big box. Second check: the face covers the whole
        // small box.
        boolean withinRect = withinRect(faceBox, bigBox);
        boolean withinRect2 = withinRect(smallBox, faceBox);
        int biggerRect = biggerRect(faceBox, bigBox);
        int biggerRect2 = biggerRect(faceBox, smallBox);
        if (this.mDebug) {
            Log.e(this.TAG, "----DEBUGGING LOG START----");
            Log.e(this.TAG, "BIG BOX's RECT: " + bigBox.top + " " + bigBox.bottom + " " + bigBox.left + " " + bigBox.right);
            Log.e(this.TAG, "FACE's RECT: " + faceBox.top + " " + faceBox.bottom + " " + faceBox.left + " " + faceBox.right);
            Log.e(this.TAG, "SMALL BOX's RECT: " + smallBox.top + " " + smallBox.bottom + " " + smallBox.left + " " + smallBox.right);
            String str8 = this.TAG;
            StringBuilder sb = new StringBuilder();
            sb.append("WITHIN BIG BOX ? ");
            sb.append(withinRect ? "YES" : "NO");
            Log.e(str8, sb.toString());
            String str9 = this.TAG;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("WITHIN SMALL BOX ? ");
            sb2.append(withinRect2 ? "YES" : "NO");
            Log.e(str9, sb2.toString());
        }
        // Both checks must pass for IN_POSITION; if exactly one passes, the face's size decides
        // the message; if neither passes, the result is NOT_IN_POSITION.
        if (withinRect && withinRect2) {
            position = Position.IN_POSITION;
        } else if (withinRect || withinRect2) {
            if (this.mDebug) {
                Log.e(this.TAG, "BIG BOX INDICATOR : " + biggerRect);
                Log.e(this.TAG, "SMALL BOX INDICATOR : " + biggerRect2);
            }
            this.frameCounter = 0;
            // If the face is taller or wider than the big box, the result is TOO_LARGE; otherwise,
            // if it is not both taller and wider than the small box, the result is TOO_SMALL. The
            // else branch is left with a face whose size fits but whose placement does not.
            if (biggerRect != 0 || biggerRect2 != 2) {
                if (biggerRect != 2 && biggerRect != 1) {
                    if (biggerRect2 == 0 || biggerRect2 == 1) {
                        position = Position.TOO_SMALL;
                    }
                } else {
                    position = Position.TOO_LARGE;
                }
            } else if (!withinRect) {
                // Both placement branches return NOT_IN_CENTER; the overlap code is computed but
                // not kept.
                overlapRect(faceBox, bigBox);
                position = Position.NOT_IN_CENTER;
            } else {
                overlapRect(smallBox, faceBox);
                position = Position.NOT_IN_CENTER;
            }
        } else {
            // Neither check passed, so the face is both too far off and the wrong size, and
            // counting starts over.
            this.frameCounter = 0;
            position = Position.NOT_IN_POSITION;
        }
        if (this.mDebug) {
            // The face box is green when in position and blue otherwise, and both guide boxes are
            // red.
            canvas.drawRect(faceBox, position == Position.IN_POSITION ? this.GREEN_PAINT : this.BLUE_PAINT);
            canvas.drawRect(bigBox, this.RED_PAINT);
            canvas.drawRect(smallBox, this.RED_PAINT);
            this.mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    FaceLivenessMatchingAuto.this.cameraOverlay.setImageBitmap(overlayBitmap);
                }
            });
            Log.e(this.TAG, "----DEBUGGING LOG END----");
        }
        return position;
    }

    /**
     * Turns a rotation in degrees into quarter turns (0, 90, 180, 270 give 0 to 3); any other
     * value gives 0.
     */
    private int getMLRotation(int i) {
        if (i == 0) {
            return 0;
        }
        if (i == 90) {
            return 1;
        }
        if (i == 180) {
            return 2;
        }
        if (i != 270) {
            return 0;
        }
        return 3;
    }

    /**
     * Builds the per-frame callback that drives the whole capture. It runs off the UI thread,
     * which is why every view change in it is posted with runOnUiThread, and it may block while
     * waiting for the detector.
     */
    private FrameProcessor getFrameProcessor() {
        return new FrameProcessor() {

            @Override
            public void process(Frame frame) {
                String str;
                if (FaceLivenessMatchingAuto.this.mDebug) {
                    String tag = FaceLivenessMatchingAuto.this.TAG;
                    Log.e(tag, "FRAME HEIGHT:" + frame.getSize().getHeight());
                    String tag2 = FaceLivenessMatchingAuto.this.TAG;
                    Log.e(tag2, "FRAME WIDTH: " + frame.getSize().getWidth());
                }
                // Width and height are stored swapped on purpose so that frameWidth pairs with the
                // view's short side in scaleX.
                FaceLivenessMatchingAuto.this.frameHeight = frame.getSize().getWidth();
                FaceLivenessMatchingAuto.this.frameWidth = frame.getSize().getHeight();
                // Frames are dropped while another is being analyzed and after a clip has been
                // accepted.
                if (!FaceLivenessMatchingAuto.this.mProcessingImage.booleanValue() && !FaceLivenessMatchingAuto.this.mFinishRecord.booleanValue()) {
                    FaceLivenessMatchingAuto.this.mProcessingImage = true;
                    InputImage inputImage = null;
                    // Byte-array frames need their size, rotation and format passed explicitly;
                    // media Image frames carry their own size and format.
                    if (frame.getDataClass() == byte[].class) {
                        inputImage = InputImage.fromByteArray((byte[]) frame.getData(), frame.getSize().getWidth(), frame.getSize().getHeight(), frame.getRotationToUser(), 17);
                    } else if (frame.getDataClass() == Image.class) {
                        inputImage = InputImage.fromMediaImage((Image) frame.getData(), frame.getRotationToUser());
                    }
                    try {
                        // Tasks.await blocks this thread until detection completes, and a detector
                        // failure comes out as an exception handled by the catch below.
                        Position position = FaceLivenessMatchingAuto.this.frameAnalyze(Tasks.await(FaceLivenessMatchingAuto.this.faceDetector.process(inputImage)), inputImage);
                        // Checked again because onVideoTaken may accept a clip while this frame
                        // was being analyzed.
                        if (!FaceLivenessMatchingAuto.this.mFinishRecord.booleanValue()) {
                            // Any result other than IN_POSITION ends the attempt: the counter is
                            // zeroed, a hint is chosen for the user, and the timer and any
                            // recording are stopped.
                            if (position != Position.IN_POSITION) {
                                FaceLivenessMatchingAuto.this.frameCounter = 0;
                                String str2 = "Face Outside";
                                if (position == Position.NONE) {
                                    StringBuilder sb = new StringBuilder();
                                    sb.append(str2);
                                    sb.append("- no face");
                                    str2 = sb.toString();
                                    FaceLivenessMatchingAuto.this.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            FaceLivenessMatchingAuto.this.tvInstruction.setText(R.string.instruction_liveness_ready);
                                        }
                                    });
                                } else if (position == Position.NOT_IN_POSITION) {
                                    StringBuilder sb2 = new StringBuilder();
                                    sb2.append(str2);
                                    sb2.append("- both fail");
                                    str2 = sb2.toString();
                                    FaceLivenessMatchingAuto.this.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            FaceLivenessMatchingAuto.this.tvInstruction.setText(R.string.instruction_liveness_ready);
                                        }
                                    });
                                } else if (position == Position.TOO_LARGE) {
                                    StringBuilder sb3 = new StringBuilder();
                                    sb3.append(str2);
                                    sb3.append("- big box fail");
                                    str2 = sb3.toString();
                                    FaceLivenessMatchingAuto.this.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            FaceLivenessMatchingAuto.this.tvInstruction.setText(R.string.instruction_liveness_away);
                                        }
                                    });
                                } else if (position == Position.TOO_SMALL) {
                                    StringBuilder sb4 = new StringBuilder();
                                    sb4.append(str2);
                                    sb4.append("- small box fail");
                                    str2 = sb4.toString();
                                    FaceLivenessMatchingAuto.this.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            FaceLivenessMatchingAuto.this.tvInstruction.setText(R.string.instruction_liveness_closer);
                                        }
                                    });
                                } else {
                                    StringBuilder sb5 = new StringBuilder();
                                    sb5.append(str2);
                                    sb5.append("- default case ");
                                    str2 = sb5.toString();
                                }
                                Log.d(FaceLivenessMatchingAuto.this.TAG, str2);
                                FaceLivenessMatchingAuto.this.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        FaceLivenessMatchingAuto.this.rlRecord.setVisibility(4);
                                        FaceLivenessMatchingAuto.this.ivIdScanOverlay.setImageResource(R.mipmap.face_frame);
                                    }
                                });
                                // Stopping here sends any recording in progress to onVideoTaken,
                                // which restarts, since isCountDownEnd was not set.
                                FaceLivenessMatchingAuto.this.stopTimer();
                                FaceLivenessMatchingAuto.this.stopVideo();
                            } else if (FaceLivenessMatchingAuto.this.isFrontalFace) {
                                // isRecordingCountdown is set by onTick once the countdown is
                                // running. While it is false, each in-position frame calls start()
                                // again, which restarts the 3-second countdown.
                                if (!FaceLivenessMatchingAuto.this.isRecordingCountdown) {
                                    FaceLivenessMatchingAuto.this.myCountDown.start();
                                }
                                // The first in-position frontal frame starts recording; the hint
                                // depends on whether the gesture is still required.
                                if (!FaceLivenessMatchingAuto.this.mRecordingVideo.booleanValue()) {
                                    FaceLivenessMatchingAuto.this.takeVideo();
                                    Runnable runnable = FaceLivenessMatchingAuto.this.isBlinkAndSmile ? new Runnable() {

                                        @Override
                                        public void run() {
                                            FaceLivenessMatchingAuto.this.tvInstruction.setText(R.string.instruction_liveness_mlkit_hold);
                                            FaceLivenessMatchingAuto.this.ivIdScanOverlay.setImageResource(R.mipmap.face_frame_active);
                                        }
                                    } : new Runnable() {

                                        @Override
                                        public void run() {
                                            FaceLivenessMatchingAuto.this.tvInstruction.setText(R.string.instruction_liveness_mlkit_smile_blink);
                                            FaceLivenessMatchingAuto.this.ivIdScanOverlay.setImageResource(R.mipmap.face_frame_active);
                                        }
                                    };
                                    FaceLivenessMatchingAuto.this.runOnUiThread(runnable);
                                }
                                // With 60 counted frames the clip is accepted without waiting for
                                // the timer: the success flag keeps the timer's onFinish from
                                // acting, and isCountDownEnd lets onVideoTaken upload.
                                if (FaceLivenessMatchingAuto.this.frameCounter >= FaceLivenessMatchingAuto.this.maxFrame) {
                                    FaceLivenessMatchingAuto.this.isCountdownFinishedAndSuccessRecord = true;
                                    FaceLivenessMatchingAuto.this.myCountDown.cancel();
                                    Log.d(FaceLivenessMatchingAuto.this.TAG, "CameraView - Stop Recording Video at Frame " + String.valueOf(FaceLivenessMatchingAuto.this.frameCounter));
                                    FaceLivenessMatchingAuto.this.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            FaceLivenessMatchingAuto.this.rlRecord.setVisibility(4);
                                        }
                                    });
                                    FaceLivenessMatchingAuto.this.stopVideo();
                                    FaceLivenessMatchingAuto.this.mRecordingVideo = false;
                                    FaceLivenessMatchingAuto.this.isCountDownEnd = true;
                                }
                            } else {
                                // Tell the user to turn the head back the opposite way
                                switch (FaceLivenessMatchingAuto.this.facePosition) {
                                    case LEFT:
                                        str = FaceLivenessMatchingAuto.this.getString(R.string.instruction_liveness_mlkit_left);
                                        break;
                                    case RIGHT:
                                        str = FaceLivenessMatchingAuto.this.getString(R.string.instruction_liveness_mlkit_right);
                                        break;
                                    case UPWARD:
                                        str = FaceLivenessMatchingAuto.this.getString(R.string.instruction_liveness_mlkit_down);
                                        break;
                                    case DOWNWARD:
                                        str = FaceLivenessMatchingAuto.this.getString(R.string.instruction_liveness_mlkit_up);
                                        break;
                                    default:
                                        str = FaceLivenessMatchingAuto.this.getString(R.string.instruction_liveness_mlkit_ready);
                                        break;
                                }
                                final String instruction = str;
                                FaceLivenessMatchingAuto.this.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        FaceLivenessMatchingAuto.this.tvInstruction.setText(instruction);
                                        FaceLivenessMatchingAuto.this.rlRecord.setVisibility(4);
                                        FaceLivenessMatchingAuto.this.ivIdScanOverlay.setImageResource(R.mipmap.face_frame);
                                    }
                                });
                                FaceLivenessMatchingAuto.this.stopTimer();
                                FaceLivenessMatchingAuto.this.stopVideo();
                            }
                        }
                    } catch (Exception e) {
                        // A detection or processing failure abandons the attempt the same way a
                        // lost face does, then clears the flags with reset().
                        Log.d("Detector: ", String.valueOf(e.getMessage()));
                        FaceLivenessMatchingAuto.this.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                FaceLivenessMatchingAuto.this.rlRecord.setVisibility(4);
                            }
                        });
                        FaceLivenessMatchingAuto.this.stopTimer();
                        FaceLivenessMatchingAuto.this.stopVideo();
                        FaceLivenessMatchingAuto.this.reset();
                    }
                    String tag3 = FaceLivenessMatchingAuto.this.TAG;
                    // Logs the milliseconds since the previous processed frame, then stores the
                    // current time for the next one.
                    Log.d(tag3, "System Time: " + ((System.nanoTime() - FaceLivenessMatchingAuto.this.curr) / 1000000));
                    FaceLivenessMatchingAuto.this.curr = System.nanoTime();
                    // Cleared last, so the next frame is accepted only after this one is fully
                    // handled, including after an exception.
                    FaceLivenessMatchingAuto.this.mProcessingImage = false;
                }
            }
        };
    }

    /**
     * The detector must be built with classification enabled, because frameAnalyze reads the
     * smiling and eye-open probabilities, which ML Kit fills in only when classification is on.
     */
    private void initFaceDetector() {
        this.faceDetector = FaceDetection.getClient(new FaceDetectorOptions.Builder().setPerformanceMode(this.detectionMode).setClassificationMode(2).build());
    }

    /**
     * Mirrors a rect about the vertical line x = i. Example: i = 540 turns left 100, right 300
     * into left 780, right 980.
     */
    private Rect flipHorizontal(Rect rect, int i) {
        int i2 = i * 2;
        return new Rect(i2 - rect.right, rect.top, i2 - rect.left, rect.bottom);
    }

    /**
     * Acts only after onVideoTaken has set mFinishRecord; it shows the done message and starts the
     * upload.
     */
    private void onFinishRecord(VideoResult videoResult) {
        if (this.mFinishRecord.booleanValue()) {
            Log.d(this.TAG, "onFinishRecord");
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    FaceLivenessMatchingAuto.this.tvInstruction.setText(R.string.face_liveness_record_done);
                    FaceLivenessMatchingAuto.this.rlRecord.setVisibility(4);
                }
            });
            WiseFaceVideo(videoResult);
        }
    }

    /**
     * Wires the camera to the frame processor and the listener below, then builds the detector;
     * decideCameraFacing turns the intent's facing string into a camera facing.
     */
    void setupCamera() {
        this.mCameraView = findViewById(R.id.camera);
        this.mCameraView.setLifecycleOwner(this);
        this.mCameraView.setFacing(decideCameraFacing(this.cameraFacing));
        this.mCameraView.setMode(Mode.PICTURE);
        this.mCameraView.addFrameProcessor(getFrameProcessor());
        this.mCameraView.addCameraListener(new CameraListener() {

            @Override
            public void onCameraError(CameraException cameraException) {
                Log.d(FaceLivenessMatchingAuto.this.TAG, "CameraView - onCameraError");
                FaceLivenessMatchingAuto.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        FaceLivenessMatchingAuto.this.rlRecord.setVisibility(4);
                    }
                });
                FaceLivenessMatchingAuto.this.stopTimer();
                FaceLivenessMatchingAuto.this.stopVideo();
                FaceLivenessMatchingAuto.this.reset();
            }

            @Override
            public void onPictureTaken(PictureResult pictureResult) {
            }

            @Override
            public void onVideoRecordingStart() {
                super.onVideoRecordingStart();
                Log.d(FaceLivenessMatchingAuto.this.TAG, "CameraView - onVideoRecordingStart");
                FaceLivenessMatchingAuto.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        FaceLivenessMatchingAuto.this.rlRecord.setVisibility(0);
                    }
                });
            }

            @Override
            public void onVideoTaken(VideoResult videoResult) {
                Log.d(FaceLivenessMatchingAuto.this.TAG, "CameraView - onVideoTaken");
                super.onVideoTaken(videoResult);
                FaceLivenessMatchingAuto faceLivenessMatchingAuto = FaceLivenessMatchingAuto.this;
                if (!faceLivenessMatchingAuto.isCountDownEnd) {
                    Log.d(faceLivenessMatchingAuto.TAG, "CameraView - Restart");
                    FaceLivenessMatchingAuto.this.reset();
                } else if (faceLivenessMatchingAuto.frameCounter >= 10) {
                    Log.d(FaceLivenessMatchingAuto.this.TAG, "CameraView - Success");
                    // Removing the frame processors stops all further analysis once a clip is
                    // accepted.
                    FaceLivenessMatchingAuto.this.mCameraView.clearFrameProcessors();
                    FaceLivenessMatchingAuto.this.frameCounter = 0;
                    FaceLivenessMatchingAuto.this.mVideoResult = videoResult;
                    FaceLivenessMatchingAuto.this.mFinishRecord = true;
                    FaceLivenessMatchingAuto faceLivenessMatchingAuto2 = FaceLivenessMatchingAuto.this;
                    faceLivenessMatchingAuto2.onFinishRecord(faceLivenessMatchingAuto2.mVideoResult);
                } else {
                    Log.d(faceLivenessMatchingAuto.TAG, "CameraView - Restart");
                    FaceLivenessMatchingAuto.this.reset();
                }
            }
        });
        initFaceDetector();
    }

    /**
     * Stroke-only paints for the debug overlay in frameAnalyze; the int values are ARGB colours.
     */
    void setupPaints() {
        this.RED_PAINT.setAntiAlias(true);
        this.RED_PAINT.setColor(-65536);
        this.RED_PAINT.setStyle(Paint.Style.STROKE);
        this.RED_PAINT.setStrokeWidth(2.0f);
        this.BLUE_PAINT.setAntiAlias(true);
        this.BLUE_PAINT.setColor(-16776961);
        this.BLUE_PAINT.setStyle(Paint.Style.STROKE);
        this.BLUE_PAINT.setStrokeWidth(2.0f);
        this.GREEN_PAINT.setAntiAlias(true);
        this.GREEN_PAINT.setColor(-16711936);
        this.GREEN_PAINT.setStyle(Paint.Style.STROKE);
        this.GREEN_PAINT.setStrokeWidth(2.0f);
        this.YELLOW_PAINT.setAntiAlias(true);
        this.YELLOW_PAINT.setColor(-256);
        this.YELLOW_PAINT.setStyle(Paint.Style.STROKE);
        this.YELLOW_PAINT.setStrokeWidth(4.0f);
    }

    /**
     * Three-second countdown with one-second ticks. Each tick marks it as running, so the frame
     * processor does not restart it.
     */
    void setupTimer() {
        this.myCountDown = new CountDownTimer(3000, 1000) {

            @Override
            public void onTick(long j) {
                FaceLivenessMatchingAuto.this.isRecordingCountdown = true;
            }

            @Override
            public void onFinish() {
                Log.d(FaceLivenessMatchingAuto.this.TAG, "CountDownTimer - onFinish");
                FaceLivenessMatchingAuto faceLivenessMatchingAuto = FaceLivenessMatchingAuto.this;
                // Does nothing if maxFrame already ended the attempt. With no counted frames it
                // allows a restart; with 10 or more it ends the recording, and onVideoTaken
                // accepts it. For counts from 1 to 9 neither flag changes.
                if (!faceLivenessMatchingAuto.isCountdownFinishedAndSuccessRecord) {
                    int i = faceLivenessMatchingAuto.frameCounter;
                    if (i == 0) {
                        FaceLivenessMatchingAuto.this.isRecordingCountdown = false;
                    } else if (i >= 10) {
                        FaceLivenessMatchingAuto.this.isCountDownEnd = true;
                        FaceLivenessMatchingAuto.this.stopVideo();
                    }
                }
            }
        };
    }

    /**
     * Finds the views used by the capture flow, sets the starting hint and hides the capture
     * button, since capture is automatic.
     */
    void setupView() {
        this.tvInstruction = findViewById(R.id.tvCaption);
        this.tvCountDown = findViewById(R.id.tvCountDown);
        this.btnCapture = findViewById(R.id.btnCapture);
        this.rlRecord = findViewById(R.id.rlRecord);
        this.ivIdScanOverlay = findViewById(R.id.ivIdScanOverlay);
        this.cameraOverlay = findViewById(R.id.cameraOverlay);
        this.tvInstruction.setText(R.string.instruction_liveness_mlkit_ready);
        this.btnCapture.setVisibility(8);
    }

    /**
     * Cancels the countdown and clears its running flag, so the next in-position frame starts a
     * fresh three-second count.
     */
    private void stopTimer() {
        this.myCountDown.cancel();
        this.isRecordingCountdown = false;
    }

    /**
     * Stops only an active recording; ending a recording leads to onVideoTaken, where the outcome
     * is decided.
     */
    void stopVideo() {
        if (this.mCameraView.isTakingVideo()) {
            Log.e(this.TAG, "stopVideo");
            this.mCameraView.stopVideo();
        }
    }

    /**
     * Starts at most one recording per attempt and none after acceptance. Every recording goes to
     * the same video.mp4 path in the app's external files directory.
     */
    void takeVideo() {
        if (!this.mRecordingVideo.booleanValue() && !this.mFinishRecord.booleanValue()) {
            Log.d(this.TAG, "takeVideo");
            this.mRecordingVideo = true;
            if (!this.mCameraView.isTakingVideo()) {
                this.mCameraView.takeVideoSnapshot(new File(getExternalFilesDir(null), "video.mp4"));
            }
        }
    }

    /**
     * Recomputes the scale on every call from the latest view and frame sizes. frameWidth must be
     * non-zero, which holds because the frame processor sets it before frameAnalyze calls this.
     */
    public float scaleX(float f) {
        this.xScale = ((float) this.viewWidth) / ((float) this.frameWidth);
        return f * this.xScale;
    }

    /**
     * Mirrors horizontally: a frame x of 0 maps to the view's right edge. Example: x 240 with
     * scale 2.25 and view width 1080 gives 540.
     */
    public float translateX(float f) {
        return ((float) this.viewWidth) - scaleX(f);
    }

    public float scaleY(float f) {
        this.yScale = ((float) this.viewHeight) / ((float) this.frameHeight);
        return f * this.yScale;
    }

    /**
     * Vertical mapping needs no mirroring, only scaling.
     */
    public float translateY(float f) {
        return scaleY(f);
    }
}
