/*
 * A mutable holder for one video tied to an activation by a long ActivationID. It holds the
 * video's ID, type, plain and encrypted file references and a date string, with a getter and
 * setter for each. The int id is not set by the constructor and reads 0 until setId is called.
 */
package com.lanrovio.ewallet.data.database.prepaid;

public class VideoPrepaidEntity {
    /**
     * Typed int, unlike the long ActivationID. It is set only through setId.
     */
    private int id;
    private long ActivationID;
    private int VideoID;
    private String VideoType;
    private String VideoFile;
    private String EncryptedVideoFile;
    /**
     * The date is kept as a String with no parsing or format check in this class.
     */
    private String Date;

    /**
     * The first parameter is the activation link. The three adjacent Strings after VideoID are
     * easy to swap without a compile error.
     */
    public VideoPrepaidEntity(long ActivationID, int VideoID, String VideoType, String VideoFile, String EncryptedVideoFile, String Date) {
        this.ActivationID = ActivationID;
        this.VideoID = VideoID;
        this.VideoType = VideoType;
        this.VideoFile = VideoFile;
        this.EncryptedVideoFile = EncryptedVideoFile;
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

    public void setActivationID(long activationID) {
        ActivationID = activationID;
    }

    public int getVideoID() {
        return VideoID;
    }

    public void setVideoID(int videoID) {
        VideoID = videoID;
    }

    public String getVideoType() {
        return VideoType;
    }

    public void setVideoType(String videoType) {
        VideoType = videoType;
    }

    public String getVideoFile() {
        return VideoFile;
    }

    public void setVideoFile(String videoFile) {
        VideoFile = videoFile;
    }

    public String getEncryptedVideoFile() {
        return EncryptedVideoFile;
    }

    public void setEncryptedVideoFile(String encryptedVideoFile) {
        EncryptedVideoFile = encryptedVideoFile;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }
}
