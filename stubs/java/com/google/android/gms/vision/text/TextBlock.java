// Stand-in for Play services' Mobile Vision com.google.android.gms.vision.text.TextBlock
// (play-services-vision; only the app's unused OcrGraphic refers to it). A block of text lines; its box
// encloses theirs.
package com.google.android.gms.vision.text;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class TextBlock implements Text {

    private final String value;
    private final Rect boundingBox;
    private final List<? extends Text> components;

    public TextBlock(List<? extends Text> lines) {
        this.components = new ArrayList<>(lines);
        StringBuilder text = new StringBuilder();
        Rect box = null;
        for (Text line : lines) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line.getValue());
            if (box == null) {
                box = new Rect(line.getBoundingBox());
            } else {
                box.union(line.getBoundingBox());
            }
        }
        this.value = text.toString();
        this.boundingBox = box == null ? new Rect() : box;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public Rect getBoundingBox() {
        return boundingBox;
    }

    @Override
    public List<? extends Text> getComponents() {
        return components;
    }
}
