// Stand-in for CameraView's com.otaliastudios.cameraview.size.SizeSelector (the camera is a device; see CameraView).
package com.otaliastudios.cameraview.size;

import java.util.List;

public interface SizeSelector {
    /** The sizes of source this selector accepts, best first. */
    List<Size> select(List<Size> source);
}
