// Stand-in for CameraView's com.otaliastudios.cameraview.controls.Facing (the camera is a device; see CameraView).
package com.otaliastudios.cameraview.controls;

public enum Facing {
    BACK, FRONT
}
