// Stand-in for CameraView's com.otaliastudios.cameraview.frame.FrameProcessor (the camera is a device; see CameraView).
package com.otaliastudios.cameraview.frame;

public interface FrameProcessor {
    void process(Frame frame);
}
