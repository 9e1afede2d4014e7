/*
 * Runs a timed hologram check on camera video. While a video snapshot is recorded, each preview
 * frame goes through a TensorFlow Lite detector, and the highest confidence seen for each of three
 * hologram labels is kept. The capture button starts the recording. The camera listener resets the
 * scores and starts the on-screen countdown when recording begins. When the video is delivered,
 * its path and the three peak scores are returned as JSON through finishWithSuccess. onCreate must
 * load the model before frames are processed and build the timer before recording starts.
 */
package com.obrarel.ekyc110.hologram;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.root.BaseCameraActivity;
import com.obrarel.ekyc110.tflite.Classifier;
import com.obrarel.ekyc110.tflite.TFLiteObjectDetector;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class Hologram extends BaseCameraActivity {
    private RelativeLayout instructionLayout;
    private TextView countDownText, hibiscusText, lineText, mapText;
    int inputSize;
    private Button captureButton;
    private ImageView cancelIcon;
    private Classifier detector;
    /**
     * Length of the recording in seconds; it sets both the snapshot duration in milliseconds and
     * the countdown timer's span.
     */
    private int countdownSeconds = 30;
    /**
     * Seconds shown on the countdown; decremented on each tick and put back to countdownSeconds
     * when the timer finishes.
     */
    private int remainingSeconds = 30;
    private CountDownTimer countDownTimer;
    /**
     * Set once recording starts; until then frames still go through the detector, but their
     * results are ignored.
     */
    private boolean recording = false;
    /**
     * Peak scores are kept in percent (0 to 100), so threshold 30 is compared against raw
     * confidence times 100.
     */
    private float hibiscusConfidence = 0, lineConfidence = 0, mapConfidence = 0, threshold = 30;

    /**
     * Builds the detector from the bundled model and label map with a 300-pixel square input.
     * inputSize must match the size passed to create, since processFrame scales frames to it. A
     * failure to read the assets is only logged.
     */
    void loadModel(){
        try {
            detector =
                    TFLiteObjectDetector.create(
                            getAssets(),
                            "hologram/detect.tflite",
                            "file:///android_asset/hologram/labelmap.txt",
                            300,
                            false);
            inputSize = 300;
        } catch (final IOException e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Called from the capture button. Hides the instructions and the button, then records a
     * snapshot of countdownSeconds*1000 ms (30 000 ms by default) into videoHologram.mp4 in the
     * app's external files directory.
     */
    private void startRecording(View mView) {
        countDownText.setVisibility(View.VISIBLE);
        recording = true;
        instructionLayout.setVisibility(View.GONE);
        captureButton.setVisibility(View.GONE);
        File videoFile = new File(mContext.getExternalFilesDir(null), "videoHologram.mp4");
        cameraView.takeVideoSnapshot(videoFile, countdownSeconds*1000);
    }

    private void processFrame(Frame frame) {
        Bitmap bitmapSource = convertFrameToBitmapYuv(frame);
        bitmapSource = Bitmap.createScaledBitmap(bitmapSource, bitmapSource.getWidth(), bitmapSource.getHeight(), true);
        // Squashes the whole frame into an inputSize x inputSize square without keeping the aspect
        // ratio, e.g. 1280x720 becomes 300x300, because the detector takes a fixed square input.
        Bitmap croppedBitmap = Bitmap.createScaledBitmap(bitmapSource, inputSize, inputSize, false);
        final List<Classifier.Recognition> results = detector.recognizeImage(croppedBitmap);
        // Detection runs on every frame, but scores only count while recording, so frames seen
        // before the capture button is pressed never affect the result.
        if (recording) {
            for (final Classifier.Recognition result : results) {
                // Example: a raw confidence of 0.42 becomes 42. It replaces a stored peak of 35
                // and exceeds threshold 30, so the label is highlighted.
                final float confidence = (result.getConfidence() * 100);
                final String title = result.getTitle();
                switch (title) {
                    case "Hibiscus":
                        if (hibiscusConfidence < confidence){
                            hibiscusConfidence = confidence;
                            Log.d(TAG, title + " - " + confidence);
                        }
                        break;
                    case "Line":
                        if (lineConfidence < confidence){
                            lineConfidence = confidence;
                            Log.d(TAG, title + " - " + confidence);
                        }
                        break;
                    case "Map":
                        if (mapConfidence < confidence){
                            mapConfidence = confidence;
                            Log.d(TAG, title + " - " + confidence);
                        }
                        break;
                    default:
                        break;
                }
                // The threshold check applies to every title, and highlightLabel ignores titles
                // other than the three known ones. The frame callback is not assumed to run on the
                // main thread, so the view change is posted with runOnUiThread.
                if (confidence > threshold) {
                    runOnUiThread(() -> highlightLabel(title));
                    Log.d(TAG, title + " -=============- " + confidence);
                }
            }
        }
    }

    /**
     * Turns the matching label green; nothing in this class sets the colour back, so a label stays
     * marked once it has crossed the threshold.
     */
    private void highlightLabel(String title){
        TextView targetTextView;
        switch (title){
            case "Hibiscus":
                targetTextView = hibiscusText;
                break;
            case "Line":
                targetTextView = lineText;
                break;
            case "Map":
                targetTextView = mapText;
                break;
            default:
                return;
        }
        targetTextView.setTextColor(getResources().getColor(R.color.colorGreen));
    }

    @Override
    protected FrameProcessor createFrameProcessor() {
        // Every camera frame is handed to processFrame.
        return frame -> processFrame(frame);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ws_hologram_layout);
        mView = findViewById(R.id.ws_hologram_layout_content);
        cameraView = findViewById(R.id.camera);
        // The model is loaded before setupCamera installs the frame processor that calls the
        // detector, and setupView creates the countdown timer that the camera listener starts.
        loadModel();
        setupCamera();
        setupView();
    }

    @Override
    public void setupCamera() {
        super.setupCamera();
        // The camera stays in picture mode; recording is done through takeVideoSnapshot in
        // startRecording.
        cameraView.setMode(Mode.PICTURE);
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onVideoRecordingEnd() {
                super.onVideoRecordingEnd();
            }

            // Peaks are cleared when recording actually starts, so the result reflects only frames
            // seen during this recording.
            @Override
            public void onVideoRecordingStart() {
                super.onVideoRecordingStart();
                countDownTimer.start();
                hibiscusConfidence = 0;
                lineConfidence = 0;
                mapConfidence = 0;
            }

            @Override
            public void onVideoTaken(VideoResult result) {
                // Locale.US keeps a period as the decimal separator so the numbers stay valid
                // JSON; for example, 42.5 is written as 42.50.
                String data = String.format(Locale.US,
                        "{\"videoPath\":\"%s\",\"hibiscusConfidence\":%.2f,\"lineConfidence\":%.2f,\"mapConfidence\":%.2f}",
                        result.getFile().getAbsolutePath(), hibiscusConfidence, lineConfidence, mapConfidence);
                // Wraps the video data in a success envelope. Cancelling goes through
                // finishWithCancel instead.
                String resultJsonString = "{\"status\":\"success\",\"code\":\"SUCCESS\",\"message\":\"Success\", \"data\":" + data + "}";
                finishWithSuccess(resultJsonString);
            }
        });
    }

    void setupView(){
        cancelIcon = findViewById(R.id.ivScanCancel);
        cancelIcon.setOnClickListener(view -> finishWithCancel());
        countDownText = findViewById(R.id.tvCountDown);
        hibiscusText = findViewById(R.id.tvHologramHibiscus);
        lineText = findViewById(R.id.tvHologramLine);
        mapText = findViewById(R.id.tvHologramMap);
        instructionLayout = findViewById(R.id.rlHologramInstruction);
        captureButton = findViewById(R.id.btnCapture);
        captureButton.setOnClickListener(view -> startRecording(view));
        // Ticks once a second for countdownSeconds seconds; it is only started from
        // onVideoRecordingStart.
        countDownTimer = new CountDownTimer(countdownSeconds *1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // remainingSeconds is decremented before formatting, so the first tick shows 29
                // when counting from 30.
                countDownText.setText(getResources().getString(R.string.countdown_indicator, --remainingSeconds));
            }
            @Override
            public void onFinish() {
                remainingSeconds = countdownSeconds;
            }
        };
    }
}
