// Stand-in for Huawei ML Kit's com.huawei.hms.mlsdk.face.MLFace (HMS is served only by Huawei's own repository).
package com.huawei.hms.mlsdk.face;

import android.graphics.Rect;

public class MLFace {

    private final Rect border;
    private final float rotationAngleX;
    private final float rotationAngleY;
    private final float rotationAngleZ;
    private final float smiling;
    private final float leftEyeOpenness;
    private final float rightEyeOpenness;

    MLFace(Rect border, float rotationAngleX, float rotationAngleY, float rotationAngleZ,
           float smiling, float leftEyeOpenness, float rightEyeOpenness) {
        this.border = border;
        this.rotationAngleX = rotationAngleX;
        this.rotationAngleY = rotationAngleY;
        this.rotationAngleZ = rotationAngleZ;
        this.smiling = smiling;
        this.leftEyeOpenness = leftEyeOpenness;
        this.rightEyeOpenness = rightEyeOpenness;
    }

    public Rect getBorder() {
        return border;
    }

    public float getRotationAngleX() {
        return rotationAngleX;
    }

    public float getRotationAngleY() {
        return rotationAngleY;
    }

    public float getRotationAngleZ() {
        return rotationAngleZ;
    }

    public float possibilityOfSmiling() {
        return smiling;
    }

    public float opennessOfLeftEye() {
        return leftEyeOpenness;
    }

    public float opennessOfRightEye() {
        return rightEyeOpenness;
    }
}
