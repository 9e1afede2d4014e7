// Stand-in for ML Kit's com.google.mlkit.vision.common.InputImage (kept with the other ML Kit stand-ins, as
// face detection is not served by the registry). It keeps the image's upright brightness for the face
// detector stand-in.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

import standin.vision.FaceFinder;

public class InputImage {

    private final int width;
    private final int height;
    private final int rotationDegrees;
    private final FaceFinder.Luma luma;

    private InputImage(int width, int height, int rotationDegrees, FaceFinder.Luma luma) {
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.luma = luma;
    }

    public static InputImage fromByteArray(byte[] data, int width, int height, int rotationDegrees, int format) {
        checkRotation(rotationDegrees);
        if (format != ImageFormat.NV21 && format != ImageFormat.YV12) {
            throw new IllegalArgumentException("Only NV21 and YV12 are supported, got format " + format);
        }
        if (data.length < width * height) {
            throw new IllegalArgumentException("Image data is shorter than " + width + "x" + height);
        }
        // Only the Y plane is read, so data needs just width*height bytes and chroma is ignored.
        // The frame is kept as an upright brightness grid, not as pixels.
        return new InputImage(width, height, rotationDegrees,
                FaceFinder.fromYPlane(ByteBuffer.wrap(data), width, height, width, 1, rotationDegrees));
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        checkRotation(rotationDegrees);
        return new InputImage(image.getWidth(), image.getHeight(), rotationDegrees,
                FaceFinder.fromMediaImage(image, rotationDegrees));
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        checkRotation(rotationDegrees);
        return new InputImage(bitmap.getWidth(), bitmap.getHeight(), rotationDegrees,
                FaceFinder.fromBitmap(bitmap, rotationDegrees));
    }

    private static void checkRotation(int rotationDegrees) {
        if (rotationDegrees != 0 && rotationDegrees != 90 && rotationDegrees != 180 && rotationDegrees != 270) {
            throw new IllegalArgumentException("Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    /** The upright brightness grid (for the face detector stand-in). */
    public FaceFinder.Luma getLuma() {
        // Exists only in this stub, not in ML Kit's InputImage.
        return luma;
    }
}
