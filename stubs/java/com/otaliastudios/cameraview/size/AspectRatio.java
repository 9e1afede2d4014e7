// Stand-in for CameraView's com.otaliastudios.cameraview.size.AspectRatio (the camera is a device; see CameraView).
package com.otaliastudios.cameraview.size;

public class AspectRatio {
    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        if (x <= 0 || y <= 0) {
            throw new IllegalArgumentException("Aspect ratio terms must be positive: " + x + ":" + y);
        }
        return new AspectRatio(x, y);
    }

    public float toFloat() {
        return (float) x / y;
    }
}
