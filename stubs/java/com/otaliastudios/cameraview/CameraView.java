// Stand-in for CameraView's com.otaliastudios.cameraview.CameraView (served as 2.7.2, but the camera is a
// device: under Robolectric there is no camera to open, so the real view can give the code no picture, frame
// or video). This view shows nothing; what the camera would see is handed in by a test or the start:
//  - supplyFrame(Frame) runs every frame processor with the frame, on the caller's thread (as the camera's
//    frame thread would; call it off the main thread);
//  - supplyPicture(jpeg, rotation) sets the picture the camera sees: each takePicture()/takePictureSnapshot()
//    then gives listeners a PictureResult of it (captures asked for before any picture are served when it
//    comes);
//  - supplyVideo(bytes) sets the clip a video recording writes to its file; a recording with no clip ends
//    with onCameraError.
// Listener callbacks are posted to the main thread.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.SizeSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<CameraListener> listeners = new CopyOnWriteArrayList<>();
    private final List<FrameProcessor> frameProcessors = new CopyOnWriteArrayList<>();
    private final List<Boolean> pendingCaptures = new ArrayList<>(); // snapshot flags
    private final Runnable stopVideoRunnable = this::stopVideo;

    private LifecycleOwner lifecycleOwner;
    private Facing facing = Facing.BACK;
    private Flash flash = Flash.OFF;
    private Mode mode = Mode.PICTURE;
    private SizeSelector pictureSize;
    private int frameProcessingFormat;
    private boolean opened;

    private byte[] pictureJpeg;
    private int pictureRotation;
    private byte[] videoClip;
    private File videoFile;
    private boolean takingVideo;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    public Facing getFacing() {
        return facing;
    }

    public void setFlash(Flash flash) {
        this.flash = flash;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setPictureSize(SizeSelector selector) {
        this.pictureSize = selector;
    }

    public void setFrameProcessingFormat(int format) {
        this.frameProcessingFormat = format;
    }

    /** A null processor is ignored. */
    public void addFrameProcessor(FrameProcessor processor) {
        if (processor != null) {
            frameProcessors.add(processor);
        }
    }

    public void clearFrameProcessors() {
        frameProcessors.clear();
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void open() {
        opened = true;
    }

    public void close() {
        opened = false;
    }

    public boolean isOpened() {
        return opened;
    }

    public void destroy() {
        close();
        listeners.clear();
        frameProcessors.clear();
    }

    public void takePicture() {
        capture(false);
    }

    public void takePictureSnapshot() {
        capture(true);
    }

    private synchronized void capture(boolean snapshot) {
        if (pictureJpeg == null) {
            pendingCaptures.add(snapshot);
            return;
        }
        PictureResult result = new PictureResult(pictureJpeg, pictureRotation, snapshot);
        mainHandler.post(() -> {
            for (CameraListener listener : listeners) {
                listener.onPictureTaken(result);
            }
        });
    }

    public void takeVideoSnapshot(File file) {
        takeVideoSnapshot(file, 0);
    }

    /** durationInMillis 0 records until stopVideo(). */
    public synchronized void takeVideoSnapshot(File file, int durationInMillis) {
        if (takingVideo) {
            return;
        }
        takingVideo = true;
        videoFile = file;
        mainHandler.post(() -> {
            for (CameraListener listener : listeners) {
                listener.onVideoRecordingStart();
            }
        });
        if (durationInMillis > 0) {
            mainHandler.postDelayed(stopVideoRunnable, durationInMillis);
        }
    }

    public synchronized boolean isTakingVideo() {
        return takingVideo;
    }

    public synchronized void stopVideo() {
        if (!takingVideo) {
            return;
        }
        takingVideo = false;
        mainHandler.removeCallbacks(stopVideoRunnable);
        File file = videoFile;
        byte[] clip = videoClip;
        CameraException error = null;
        if (clip == null) {
            error = new CameraException(new IOException("no video supplied to the camera stand-in"),
                    CameraException.REASON_VIDEO_FAILED);
        } else {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(clip);
            } catch (IOException e) {
                error = new CameraException(e, CameraException.REASON_VIDEO_FAILED);
            }
        }
        CameraException failure = error;
        mainHandler.post(() -> {
            for (CameraListener listener : listeners) {
                listener.onVideoRecordingEnd();
            }
            for (CameraListener listener : listeners) {
                if (failure != null) {
                    listener.onCameraError(failure);
                } else {
                    listener.onVideoTaken(new VideoResult(file, true));
                }
            }
        });
    }

    /** Runs every frame processor with the frame, on this thread. */
    public void supplyFrame(Frame frame) {
        for (FrameProcessor processor : frameProcessors) {
            processor.process(frame);
        }
    }

    /** The picture the camera sees from now on; serves the captures waiting for one. */
    public void supplyPicture(byte[] jpeg, int rotation) {
        List<Boolean> waiting;
        synchronized (this) {
            pictureJpeg = jpeg;
            pictureRotation = rotation;
            waiting = new ArrayList<>(pendingCaptures);
            pendingCaptures.clear();
        }
        for (Boolean snapshot : waiting) {
            capture(snapshot);
        }
    }

    /** The clip video recordings write from now on. */
    public synchronized void supplyVideo(byte[] clip) {
        this.videoClip = clip;
    }
}
