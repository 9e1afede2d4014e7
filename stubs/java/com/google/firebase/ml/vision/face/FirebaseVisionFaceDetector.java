// Stand-in for Firebase ML Vision's com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector
// (firebase-ml-vision is not served by the registry). The app creates one and calls nothing on it.
package com.google.firebase.ml.vision.face;

public class FirebaseVisionFaceDetector {

    private final FirebaseVisionFaceDetectorOptions options;

    public FirebaseVisionFaceDetector(FirebaseVisionFaceDetectorOptions options) {
        this.options = options;
    }
}
