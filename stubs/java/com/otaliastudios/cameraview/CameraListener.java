// Stand-in for CameraView's com.otaliastudios.cameraview.CameraListener (the camera is a device; see CameraView). Callbacks run on
// the main thread.
package com.otaliastudios.cameraview;

public abstract class CameraListener {

    public void onCameraError(CameraException exception) {
    }

    public void onPictureTaken(PictureResult result) {
    }

    public void onVideoTaken(VideoResult result) {
    }

    public void onVideoRecordingStart() {
    }

    public void onVideoRecordingEnd() {
    }
}
