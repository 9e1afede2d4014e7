package com.lanrovio.ewallet.data.database.prepaid;

/**
 * Image kept while an activation is being filled in. tempImageID says which picture of the form
 * it is, and the bytes are held inline. The constructor leaves id at 0 until setId is called.
 */
public class TempImagePrepaidEntity {

    // variable
    private long id;
    private int tempImageID;
    private String imageType;
    private byte[] imageFile;

    // constructor
    public TempImagePrepaidEntity(int tempImageID, String imageType, byte[] imageFile) {
        this.tempImageID = tempImageID;
        this.imageType = imageType;
        this.imageFile = imageFile;
    }

    // get and set
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getTempImageID() {
        return tempImageID;
    }

    public void setTempImageID(int tempImageID) {
        this.tempImageID = tempImageID;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public byte[] getImageFile() {
        return imageFile;
    }

    public void setImageFile(byte[] imageFile) {
        this.imageFile = imageFile;
    }
}
