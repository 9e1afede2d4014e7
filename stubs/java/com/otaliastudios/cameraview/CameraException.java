// Stand-in for CameraView's com.otaliastudios.cameraview.CameraException (the camera is a device; see CameraView).
package com.otaliastudios.cameraview;

public class CameraException extends RuntimeException {

    public static final int REASON_UNKNOWN = 0;
    public static final int REASON_VIDEO_FAILED = 5;

    private final int reason;

    public CameraException(Throwable cause, int reason) {
        super(cause);
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }
}
