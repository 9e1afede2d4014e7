// Stand-in for CameraView's com.otaliastudios.cameraview.size.SizeSelectors (the camera is a device; see CameraView).
package com.otaliastudios.cameraview.size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SizeSelectors {

    private SizeSelectors() {
    }

    public static SizeSelector minWidth(int width) {
        return source -> {
            List<Size> result = new ArrayList<>();
            for (Size size : source) {
                if (size.getWidth() >= width) {
                    result.add(size);
                }
            }
            return result;
        };
    }

    public static SizeSelector aspectRatio(AspectRatio ratio, float delta) {
        float wanted = ratio.toFloat();
        return source -> {
            List<Size> result = new ArrayList<>();
            for (Size size : source) {
                float actual = (float) size.getWidth() / size.getHeight();
                if (Math.abs(actual - wanted) <= delta) {
                    result.add(size);
                }
            }
            return result;
        };
    }

    public static SizeSelector biggest() {
        return source -> {
            List<Size> result = new ArrayList<>(source);
            Collections.sort(result, (a, b) -> Long.compare((long) b.getWidth() * b.getHeight(),
                    (long) a.getWidth() * a.getHeight()));
            return result;
        };
    }

    /** The sizes every selector accepts. */
    public static SizeSelector and(SizeSelector... selectors) {
        return source -> {
            List<Size> result = new ArrayList<>(source);
            for (SizeSelector selector : selectors) {
                result = selector.select(result);
            }
            return result;
        };
    }

    /** The sizes of the first selector that accepts any. */
    public static SizeSelector or(SizeSelector... selectors) {
        return source -> {
            for (SizeSelector selector : selectors) {
                List<Size> result = selector.select(source);
                if (!result.isEmpty()) {
                    return result;
                }
            }
            return new ArrayList<>();
        };
    }
}
