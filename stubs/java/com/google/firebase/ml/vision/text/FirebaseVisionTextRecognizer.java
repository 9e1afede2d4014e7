// Stand-in for Firebase ML Vision's com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer
// (firebase-ml-vision is not served by the registry). There is no recognition engine: it finds no text in any
// image, and answers with a completed Task.
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.Collections;

public class FirebaseVisionTextRecognizer {

    public FirebaseVisionTextRecognizer() {
    }

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        if (image == null) {
            return Tasks.forException(new IllegalArgumentException("FirebaseVisionImage can not be null"));
        }
        return Tasks.forResult(new FirebaseVisionText(Collections.emptyList()));
    }
}
