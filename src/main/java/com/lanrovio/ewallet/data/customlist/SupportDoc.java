package com.lanrovio.ewallet.data.customlist;

/**
 * One supporting-document image. Despite its name, imagePath holds the image bytes.
 */
public class SupportDoc {

    private byte[] imagePath;

    public byte[] getImagePath() {
        return imagePath;
    }

    public void setImagePath(byte[] imagePath) {
        this.imagePath = imagePath;
    }
}
