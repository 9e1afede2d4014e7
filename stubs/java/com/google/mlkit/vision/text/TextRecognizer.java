// Stand-in for ML Kit's com.google.mlkit.vision.text.TextRecognizer (the app keeps one but calls nothing on it).
package com.google.mlkit.vision.text;

public class TextRecognizer {

    TextRecognizer() {
    }
}
