// Stand-in for Huawei ML Kit's com.huawei.hms.mlsdk.common.MLFrame (HMS is served only by Huawei's own
// repository). It keeps the frame's upright brightness for the face analyzer stand-in; quadrant 0-3 turns
// the frame by 0, 90, 180 or 270 degrees.
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

import standin.vision.FaceFinder;

/**
 * Unlike HMS, only a brightness grid is kept, so no bitmap or pixel buffer can be read back from a
 * frame.
 */
public class MLFrame {

    private final FaceFinder.Luma luma;

    private MLFrame(FaceFinder.Luma luma) {
        this.luma = luma;
    }

    public static MLFrame fromByteBuffer(ByteBuffer data, Property property) {
        if (property.formatType != ImageFormat.NV21 && property.formatType != ImageFormat.YV12) {
            throw new IllegalArgumentException("Unsupported format: " + property.formatType);
        }
        // Only the Y plane of data is read, with row stride width and pixel stride 1; quadrant 3,
        // for example, passes 270 degrees.
        return new MLFrame(FaceFinder.fromYPlane(data, property.width, property.height, property.width, 1,
                property.quadrant * 90));
    }

    public static MLFrame fromMediaImage(Image image, int quadrant) {
        return new MLFrame(FaceFinder.fromMediaImage(image, quadrant * 90));
    }

    public static MLFrame fromBitmap(Bitmap bitmap) {
        return new MLFrame(FaceFinder.fromBitmap(bitmap, 0));
    }

    /** The upright brightness grid (for the face analyzer stand-in). */
    public FaceFinder.Luma getLuma() {
        return luma;
    }

    public static class Property {
        final int formatType;
        final int width;
        final int height;
        final int quadrant;

        Property(int formatType, int width, int height, int quadrant) {
            this.formatType = formatType;
            this.width = width;
            this.height = height;
            this.quadrant = quadrant;
        }

        public static class Creator {
            private int formatType = ImageFormat.NV21;
            private int width;
            private int height;
            private int quadrant;

            public Creator setFormatType(int formatType) {
                this.formatType = formatType;
                return this;
            }

            public Creator setWidth(int width) {
                this.width = width;
                return this;
            }

            public Creator setHeight(int height) {
                this.height = height;
                return this;
            }

            public Creator setQuadrant(int quadrant) {
                if (quadrant < 0 || quadrant > 3) {
                    throw new IllegalArgumentException("quadrant must be 0-3, got " + quadrant);
                }
                this.quadrant = quadrant;
                return this;
            }

            public Property create() {
                return new Property(formatType, width, height, quadrant);
            }
        }
    }
}
