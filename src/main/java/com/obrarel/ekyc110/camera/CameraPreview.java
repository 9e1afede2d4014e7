/*
 * Abstract ViewGroup that owns one SurfaceView child and lays it out centred at a fixed 4:3 ratio
 * whose orientation follows the device configuration. Surface callbacks keep surfaceReady current.
 * Both surface creation and every layout pass call startCameraIfReady, which acts only when
 * running and surfaceReady are both true. surfaceChanged requests a new layout, so a surface
 * resize re-runs the sizing and the start attempt.
 */
package com.obrarel.ekyc110.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Base view that hosts the camera preview surface.
 */
public abstract class CameraPreview extends ViewGroup {
    protected String tag = getClass().getSimpleName();
    protected Context context;
    protected SurfaceView surfaceView;
    protected boolean running;
    protected boolean surfaceReady;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        running = false;
        surfaceReady = false;

        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    protected boolean isPortrait() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean isPortraitCamera = isPortrait();

        // The target ratio is 320:240 in portrait and 240:320 in landscape.
        int targetWidth = isPortraitCamera ? 320 : 240;
        int targetHeight = isPortraitCamera ? 240 : 320;
        int viewWidth = r - l;
        int viewHeight = b - t;

        // previewWidth scales the view width by the target width/height ratio, and previewHeight
        // scales the view height by its inverse. For a portrait 1080x1920 view, both come out as
        // 1440.
        int previewWidth = viewWidth * targetWidth / targetHeight;
        int previewHeight = viewHeight * targetHeight / targetWidth;

        // Views wider than the target get children previewHeight wide, centred horizontally at
        // full height. Otherwise children are full width and previewWidth tall, centred
        // vertically. For 1080x1920, 345600 is not above 460800, so the child spans 0,240 to
        // 1080,1680.
        if(viewWidth * targetWidth > viewHeight * targetHeight) {
            for (int i = 0; i < getChildCount(); ++i)
                getChildAt(i).layout((viewWidth - previewHeight) / 2, 0, (viewWidth + previewHeight) / 2, viewHeight);
        } else {
            for (int i = 0; i < getChildCount(); ++i)
                getChildAt(i).layout(0, (viewHeight - previewWidth) / 2, viewWidth, (viewHeight + previewWidth) / 2);
        }

        try {
            startCameraIfReady();
        } catch (IOException e) {
            Log.e(tag, "Could not start camera source.", e);
        }
    }

    /**
     * Does nothing unless the subclass has set running and the surface already exists.
     */
    private void startCameraIfReady() throws IOException {
        if (running && surfaceReady) {
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            throw new NullPointerException();
        }

    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            surfaceReady = true;
            try {
                startCameraIfReady();
            } catch (IOException e) {
                Log.e(tag, "Could not start camera source.", e);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            // Clearing the flag keeps later layout passes from trying to start on a destroyed
            // surface.
            surfaceReady = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Re-layout recomputes the child bounds and retries the start for the new surface
            // size.
            requestLayout();
        }
    }
}
