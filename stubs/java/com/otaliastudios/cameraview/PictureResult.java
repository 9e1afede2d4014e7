// Stand-in for CameraView's com.otaliastudios.cameraview.PictureResult (the camera is a device; see CameraView): a JPEG taken.
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

public class PictureResult {

    private final byte[] data;
    private final int rotation;
    private final boolean snapshot;

    PictureResult(byte[] data, int rotation, boolean snapshot) {
        this.data = data;
        this.rotation = rotation;
        this.snapshot = snapshot;
    }

    public byte[] getData() {
        return data;
    }

    /** Clockwise degrees the JPEG must be turned to be seen upright. */
    public int getRotation() {
        return rotation;
    }

    public boolean isSnapshot() {
        return snapshot;
    }

    /** Decodes the JPEG, turned upright, and hands it to the callback on the main thread. */
    public void toBitmap(BitmapCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null && rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            callback.onBitmapReady(bitmap);
        });
    }
}
