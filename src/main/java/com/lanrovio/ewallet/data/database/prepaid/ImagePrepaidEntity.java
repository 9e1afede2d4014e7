/*
 * Holds one image linked to a prepaid activation: the owning ActivationID, an image number and
 * type, the raw bytes and a date string. The constructor fills all of these but leaves the numeric
 * id at 0 until setId is called.
 */
package com.lanrovio.ewallet.data.database.prepaid;

public class ImagePrepaidEntity {

    // variable

    private int id;
    private long ActivationID;
    private int ImageID;
    private String ImageType;
    /**
     * The array is stored and returned as the same reference, so a caller that changes it
     * afterwards also changes the stored image.
     */
    private byte[] ImageFile;
    private String Date;

    // Constructor

    public ImagePrepaidEntity(long ActivationID, int ImageID, String ImageType, byte[] ImageFile, String Date) {
        this.ActivationID = ActivationID;
        this.ImageID = ImageID;
        this.ImageType = ImageType;
        this.ImageFile = ImageFile;
        this.Date = Date;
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

    public void setActivationID(long ActivationID) {
        this.ActivationID = ActivationID;
    }

    public int getImageID() {
        return ImageID;
    }

    public void setImageID(int imageID) {
        this.ImageID = imageID;
    }

    public String getImageType() {
        return ImageType;
    }

    public void setImageType(String imageType) {
        this.ImageType = imageType;
    }

    public byte[] getImageFile() {
        return ImageFile;
    }

    public void setImageFile(byte[] imageFile) {
        this.ImageFile = imageFile;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }
}
