// Stand-in for Firebase ML Vision's com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions
// (firebase-ml-vision is not served by the registry).
package com.google.firebase.ml.vision.face;

/**
 * Keeps only performance and classification modes, which nothing here reads; Firebase's landmark,
 * contour, minimum face size and tracking settings are missing.
 */
public class FirebaseVisionFaceDetectorOptions {

    public static final int FAST = 1;
    public static final int ACCURATE = 2;
    public static final int NO_CLASSIFICATIONS = 1;
    public static final int ALL_CLASSIFICATIONS = 2;

    private final int performanceMode;
    private final int classificationMode;

    private FirebaseVisionFaceDetectorOptions(int performanceMode, int classificationMode) {
        this.performanceMode = performanceMode;
        this.classificationMode = classificationMode;
    }

    public int getPerformanceMode() {
        return performanceMode;
    }

    public int getClassificationMode() {
        return classificationMode;
    }

    public static class Builder {
        private int performanceMode = FAST;
        private int classificationMode = NO_CLASSIFICATIONS;

        public Builder setPerformanceMode(int performanceMode) {
            this.performanceMode = performanceMode;
            return this;
        }

        public Builder setClassificationMode(int classificationMode) {
            this.classificationMode = classificationMode;
            return this;
        }

        public FirebaseVisionFaceDetectorOptions build() {
            return new FirebaseVisionFaceDetectorOptions(performanceMode, classificationMode);
        }
    }
}
