// Stand-in for ML Kit's com.google.mlkit.vision.text.TextRecognizerOptions (the served text-recognition keeps
// its options in another package).
package com.google.mlkit.vision.text;

public class TextRecognizerOptions {

    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();

    private TextRecognizerOptions() {
    }
}
