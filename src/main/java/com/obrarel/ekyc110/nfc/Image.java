package com.obrarel.ekyc110.nfc;

import android.graphics.Bitmap;

/**
 * An image read from a passport chip, decoded and as Base64 PNG.
 */
public class Image {

    private Bitmap bitmapImage;
    private String base64Image;

    public Bitmap getBitmapImage() {
        return bitmapImage;
    }

    public void setBitmapImage(Bitmap bitmapImage) {
        this.bitmapImage = bitmapImage;
    }

    public String getBase64Image() {
        return base64Image;
    }

    public void setBase64Image(String base64Image) {
        this.base64Image = base64Image;
    }
}
