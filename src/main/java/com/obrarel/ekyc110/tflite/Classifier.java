package com.obrarel.ekyc110.tflite;

import android.graphics.Bitmap;

import java.util.List;

/**
 * An object detector over one image.
 */
public interface Classifier {

    List<Recognition> recognizeImage(Bitmap bitmap);

    /**
     * One detected object: its label and a confidence from 0 to 1.
     */
    class Recognition {
        private final String title;
        private final Float confidence;

        public Recognition(String title, Float confidence) {
            this.title = title;
            this.confidence = confidence;
        }

        public String getTitle() {
            return title;
        }

        public Float getConfidence() {
            return confidence;
        }
    }
}
