/*
 * A mutable holder for one video entry, with a plain getter and setter per field. It stores the
 * video's int ID, its type and two file references, one plain and one encrypted. The long id is
 * left at 0 by the constructor and is set only through setId.
 */
package com.lanrovio.ewallet.data.database.prepaid;

public class TempVideoPrepaidEntity {

    /**
     * A long record key kept separately from the int tempVideoID. The constructor does not touch
     * it.
     */
    private long id;
    private int tempVideoID;
    private String tempVideoType;
    private String tempVideoFile;
    /**
     * Stored independently of tempVideoFile, and this class does no encryption or path checking.
     */
    private String tempEncryptedVideoFile;

    public TempVideoPrepaidEntity(int tempVideoID, String tempVideoType, String tempVideoFile, String tempEncryptedVideoFile) {
        this.tempVideoID = tempVideoID;
        this.tempVideoType = tempVideoType;
        this.tempVideoFile = tempVideoFile;
        this.tempEncryptedVideoFile = tempEncryptedVideoFile;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getTempVideoID() {
        return tempVideoID;
    }

    public void setTempVideoID(int tempVideoID) {
        this.tempVideoID = tempVideoID;
    }

    public String getTempVideoType() {
        return tempVideoType;
    }

    public void setTempVideoType(String tempVideoType) {
        this.tempVideoType = tempVideoType;
    }

    public String getTempVideoFile() {
        return tempVideoFile;
    }

    public void setTempVideoFile(String tempVideoFile) {
        this.tempVideoFile = tempVideoFile;
    }

    public String getTempEncryptedVideoFile() {
        return tempEncryptedVideoFile;
    }

    public void setTempEncryptedVideoFile(String tempEncryptedVideoFile) {
        this.tempEncryptedVideoFile = tempEncryptedVideoFile;
    }
}
