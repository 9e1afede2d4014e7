/*
 * Holds one prepaid activation entry as a plain mutable bean: ten values come in through the
 * constructor, and every field, id included, has a getter and setter that store or return the
 * value as is, with no checks or conversion.
 */
package com.lanrovio.ewallet.data.database.prepaid;

/**
 * One prepaid activation of the status list as the server returned it. The constructor leaves id
 * at 0 until setId is called.
 */
public class ActivationPrepaidListEntity {

    // variable
    private int id;
    /**
     * activationId is set by the constructor and is independent of id; nothing here keeps the two
     * equal.
     */
    private int activationId;
    /**
     * status is a bare int and statusDescription its text, stored apart, so changing one through
     * its setter leaves the other as it was.
     */
    private int status;
    private String statusDescription;
    /**
     * Strings are kept as passed, null included, so readers of these fields must handle null
     * themselves.
     */
    private String callerId;
    private String serialNo;
    private String name;
    private String packageName;
    private String programmeName;
    private String identificationType;
    private String identificationNo;

    // constructor
    public ActivationPrepaidListEntity(int activationId,
                                       int status,
                                       String statusDescription,
                                       String callerId,
                                       String serialNo,
                                       String name,
                                       String packageName,
                                       String programmeName,
                                       String identificationType,
                                       String identificationNo) {
        // Eight of the ten parameters are Strings in a fixed order, so passing two of them
        // swapped, such as callerId and serialNo, compiles and stores each under the other's
        // field.
        this.activationId = activationId;
        this.status = status;
        this.statusDescription = statusDescription;
        this.callerId = callerId;
        this.serialNo = serialNo;
        this.name = name;
        this.packageName = packageName;
        this.programmeName = programmeName;
        this.identificationType = identificationType;
        this.identificationNo = identificationNo;
    }

    // get and set
    public int getId() {
        return id;
    }

    /**
     * id is an int here while both temp image entities use long, so any value given to setId must
     * fit in an int.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getActivationId() {
        return activationId;
    }

    public void setActivationId(int activationId) {
        this.activationId = activationId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public String getCallerId() {
        return callerId;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getProgrammeName() {
        return programmeName;
    }

    public void setProgrammeName(String programmeName) {
        this.programmeName = programmeName;
    }

    public String getIdentificationType() {
        return identificationType;
    }

    public void setIdentificationType(String identificationType) {
        this.identificationType = identificationType;
    }

    public String getIdentificationNo() {
        return identificationNo;
    }

    /**
     * Like every setter here it overwrites without validation, so an empty or malformed
     * identification number is stored unchanged.
     */
    public void setIdentificationNo(String identificationNo) {
        this.identificationNo = identificationNo;
    }
}
