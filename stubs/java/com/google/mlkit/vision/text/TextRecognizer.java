// Stand-in for ML Kit's com.google.mlkit.vision.text.TextRecognizer (the app keeps one and only closes it).
package com.google.mlkit.vision.text;

public class TextRecognizer {

    TextRecognizer() {
    }

    public void close() {
    }
}
