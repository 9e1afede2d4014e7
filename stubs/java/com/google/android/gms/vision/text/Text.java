// Stand-in for Play services' Mobile Vision com.google.android.gms.vision.text.Text (play-services-vision;
// only the app's unused OcrGraphic refers to it).
package com.google.android.gms.vision.text;

import android.graphics.Rect;

import java.util.List;

public interface Text {
    String getValue();

    Rect getBoundingBox();

    List<? extends Text> getComponents();
}
