/*
 * Setter-filled holder; setImage keeps the caller's array itself, so later changes to it show
 * through getImage, and unset fields stay null.
 */
package com.lanrovio.ewallet.data.customlist;

/**
 * One postpaid promotion: its image bytes and title.
 */
public class PromotionPostpaidList {

    private byte[] image;
    private String title;

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
