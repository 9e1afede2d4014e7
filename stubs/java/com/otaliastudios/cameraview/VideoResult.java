// Stand-in for CameraView's com.otaliastudios.cameraview.VideoResult (the camera is a device; see CameraView): a video recorded.
package com.otaliastudios.cameraview;

import java.io.File;

public class VideoResult {

    private final File file;
    private final boolean snapshot;

    VideoResult(File file, boolean snapshot) {
        this.file = file;
        this.snapshot = snapshot;
    }

    public File getFile() {
        return file;
    }

    public boolean isSnapshot() {
        return snapshot;
    }
}
