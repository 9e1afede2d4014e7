// Stand-in for Firebase ML Vision's com.google.firebase.ml.vision.common.FirebaseVisionImage
// (firebase-ml-vision is not served by the registry). getBitmap() converts YUV data (NV21 / YV12 byte arrays,
// YUV_420_888 media images) to an upright ARGB bitmap, turned by the given rotation.
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

public class FirebaseVisionImage {

    private Bitmap bitmap;
    private final byte[] bytes;
    private final FirebaseVisionImageMetadata metadata;
    private final Image mediaImage;
    private final int rotation;

    private FirebaseVisionImage(Bitmap bitmap, byte[] bytes, FirebaseVisionImageMetadata metadata, Image mediaImage, int rotation) {
        this.bitmap = bitmap;
        this.bytes = bytes;
        this.metadata = metadata;
        this.mediaImage = mediaImage;
        this.rotation = rotation;
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("bitmap is null");
        }
        return new FirebaseVisionImage(bitmap, null, null, null, FirebaseVisionImageMetadata.ROTATION_0);
    }

    public static FirebaseVisionImage fromByteArray(byte[] bytes, FirebaseVisionImageMetadata metadata) {
        if (bytes.length < metadata.getWidth() * metadata.getHeight() * 3 / 2) {
            throw new IllegalArgumentException("Image data is shorter than " + metadata.getWidth() + "x" + metadata.getHeight());
        }
        return new FirebaseVisionImage(null, bytes, metadata, null, metadata.getRotation());
    }

    public static FirebaseVisionImage fromMediaImage(Image image, int rotation) {
        if (image.getFormat() != ImageFormat.YUV_420_888) {
            throw new IllegalArgumentException("Only YUV_420_888 media images are supported");
        }
        return new FirebaseVisionImage(null, null, null, image, rotation);
    }

    /**
     * Only this stub converts pixels itself. The first call decodes the bytes or media image and
     * caches the upright bitmap, so the media Image must still be open when this runs.
     */
    public synchronized Bitmap getBitmap() {
        if (bitmap == null) {
            int width;
            int height;
            int[] argb;
            if (bytes != null) {
                width = metadata.getWidth();
                height = metadata.getHeight();
                int frame = width * height;
                boolean nv21 = metadata.getFormat() == ImageFormat.NV21;
                int chromaWidth = nv21 ? width : width / 2;
                argb = new int[frame];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int u;
                        int v;
                        if (nv21) { // interleaved V,U after the Y plane
                            int at = frame + (y / 2) * chromaWidth + (x / 2) * 2;
                            v = bytes[at] & 0xff;
                            u = bytes[at + 1] & 0xff;
                        } else { // YV12: V plane then U plane, each a quarter
                            int at = (y / 2) * chromaWidth + x / 2;
                            v = bytes[frame + at] & 0xff;
                            u = bytes[frame + frame / 4 + at] & 0xff;
                        }
                        argb[y * width + x] = yuvToArgb(bytes[y * width + x] & 0xff, u, v);
                    }
                }
            } else {
                width = mediaImage.getWidth();
                height = mediaImage.getHeight();
                Image.Plane[] planes = mediaImage.getPlanes();
                ByteBuffer yPlane = planes[0].getBuffer();
                ByteBuffer uPlane = planes[1].getBuffer();
                ByteBuffer vPlane = planes[2].getBuffer();
                argb = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int luma = yPlane.get(y * planes[0].getRowStride() + x * planes[0].getPixelStride()) & 0xff;
                        int u = uPlane.get((y / 2) * planes[1].getRowStride() + (x / 2) * planes[1].getPixelStride()) & 0xff;
                        int v = vPlane.get((y / 2) * planes[2].getRowStride() + (x / 2) * planes[2].getPixelStride()) & 0xff;
                        argb[y * width + x] = yuvToArgb(luma, u, v);
                    }
                }
            }
            bitmap = rotate(argb, width, height, rotation);
        }
        return bitmap;
    }

    private static int yuvToArgb(int y, int u, int v) {
        int c = y - 16;
        int d = u - 128;
        int e = v - 128;
        int r = clamp((298 * c + 409 * e + 128) >> 8);
        int g = clamp((298 * c - 100 * d - 208 * e + 128) >> 8);
        int b = clamp((298 * c + 516 * d + 128) >> 8);
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    /** quarterTurns clockwise (the metadata's ROTATION_* value). */
    private static Bitmap rotate(int[] argb, int width, int height, int quarterTurns) {
        for (int t = 0; t < quarterTurns; t++) {
            int[] turned = new int[argb.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    turned[x * height + (height - 1 - y)] = argb[y * width + x];
                }
            }
            argb = turned;
            int swap = width;
            width = height;
            height = swap;
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }
}
