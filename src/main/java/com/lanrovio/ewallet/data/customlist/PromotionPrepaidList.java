package com.lanrovio.ewallet.data.customlist;

/**
 * One prepaid promotion: its image bytes and title. Kotlin code writes the public fields Image and
 * Title directly, Java code goes through the getters and setters.
 */
public class PromotionPrepaidList {

    public byte[] Image;
    public String Title;

    public byte[] getImage() {
        return Image;
    }

    public void setImage(byte[] image) {
        Image = image;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
