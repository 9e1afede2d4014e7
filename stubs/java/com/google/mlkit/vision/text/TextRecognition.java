// Stand-in for ML Kit's com.google.mlkit.vision.text.TextRecognition (the served text-recognition keeps its
// options in another package).
package com.google.mlkit.vision.text;

public final class TextRecognition {

    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return new TextRecognizer();
    }
}
