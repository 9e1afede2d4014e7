// Stand-in for ML Kit's com.google.mlkit.vision.face.FaceDetector (ML Kit face detection is not served by the
// registry). No detection engine: it finds at most one face with standin.vision.FaceFinder (from the image's
// brightness; pose angles 0) and answers with a completed Task.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

import standin.vision.FaceFinder;

public class FaceDetector {

    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        if (image == null) {
            return Tasks.forException(new IllegalArgumentException("InputImage can not be null"));
        }
        List<Face> faces = new ArrayList<>();
        FaceFinder.Found found = FaceFinder.find(image.getLuma());
        if (found != null) {
            boolean classify = options.getClassificationMode() == FaceDetectorOptions.CLASSIFICATION_MODE_ALL;
            faces.add(new Face(found.box, 0f, 0f, 0f,
                    classify ? found.smiling : null,
                    classify ? found.leftEyeOpen : null,
                    classify ? found.rightEyeOpen : null));
        }
        return Tasks.forResult(faces);
    }

    public void close() {
    }
}
