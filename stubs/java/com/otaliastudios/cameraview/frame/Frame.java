// Stand-in for CameraView's com.otaliastudios.cameraview.frame.Frame (the camera is a device; see CameraView): a preview frame,
// NV21 bytes or an android.media.Image.
package com.otaliastudios.cameraview.frame;

import android.media.Image;

import com.otaliastudios.cameraview.size.Size;

public class Frame {

    private final Object data;
    private final Class<?> dataClass;
    private final Size size;
    private final int rotationToUser;

    public Frame(byte[] data, Size size, int rotationToUser) {
        this(data, byte[].class, size, rotationToUser);
    }

    public Frame(Image data, Size size, int rotationToUser) {
        this(data, Image.class, size, rotationToUser);
    }

    private Frame(Object data, Class<?> dataClass, Size size, int rotationToUser) {
        this.data = data;
        this.dataClass = dataClass;
        this.size = size;
        this.rotationToUser = rotationToUser;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData() {
        return (T) data;
    }

    public Class<?> getDataClass() {
        return dataClass;
    }

    public Size getSize() {
        return size;
    }

    /** Clockwise degrees that turn the frame as the user sees it. */
    public int getRotationToUser() {
        return rotationToUser;
    }

    /** Old name of getRotationToUser(). */
    @Deprecated
    public int getRotation() {
        return rotationToUser;
    }
}
