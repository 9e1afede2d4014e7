/*
 * Mutable holder for one image attached to an activation: an activation number, an image number
 * and type, the raw image bytes and a date string.
 */
package com.lanrovio.ewallet.data.database.postpaid;

public class Activation_ImagesEntity {
    /**
     * Not set by the constructor, so it reads 0 until setId is called.
     */
    private int id;
    private long ActivationID;
    private int ImageID;
    private String ImageType;
    /**
     * The constructor, getter and setter store and hand out the same array reference without
     * copying, so later changes to that array show up here.
     */
    private byte[] ImageFile;
    private String Date;

    public Activation_ImagesEntity(long activationID, int imageID, String imageType, byte[] imageFile, String date) {
        ActivationID = activationID;
        ImageID = imageID;
        ImageType = imageType;
        ImageFile = imageFile;
        Date = date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getActivationID() {
        return ActivationID;
    }

    public void setActivationID(long activationID) {
        ActivationID = activationID;
    }

    public int getImageID() {
        return ImageID;
    }

    public void setImageID(int imageID) {
        ImageID = imageID;
    }

    public String getImageType() {
        return ImageType;
    }

    public void setImageType(String imageType) {
        ImageType = imageType;
    }


    public byte[] getImageFile() {
        return ImageFile;
    }

    public void setImageFile(byte[] imageFile) {
        ImageFile = imageFile;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }
}
