// Stand-in for CameraView's com.otaliastudios.cameraview.controls.Mode (the camera is a device; see CameraView).
package com.otaliastudios.cameraview.controls;

public enum Mode {
    PICTURE
}
