// Stand-in for CameraView's com.otaliastudios.cameraview.BitmapCallback (the camera is a device; see CameraView).
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;

public interface BitmapCallback {
    /** bitmap is null when the picture could not be decoded. */
    void onBitmapReady(Bitmap bitmap);
}
