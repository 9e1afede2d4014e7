/*
 * Maps a servicing agent record to and from JSON through Gson, holding identity, contact,
 * location, distance and service fields plus local flags. Annotated fields bind to the JSON keys
 * named in @SerializedName, and for several fields those keys differ from the Java names.
 * servicesStr, isAutoEnabled and isAutoAccept carry no annotation, so under Gson's default naming
 * they use their field names as keys.
 */
package com.lanrovio.ewallet.data.customlist;

import com.google.gson.annotations.SerializedName;

public class ServicingAgent {

    @SerializedName("id")
    private int id;
    @SerializedName("status")
    private String status;
    @SerializedName("name")
    private String name;
    /**
     * The JSON key is phoneNumber, but the field and its accessors use phone; changing the key
     * here changes what Gson reads and writes.
     */
    @SerializedName("phoneNumber")
    private String phone;
    /**
     * The short key sIds feeds serviceIds. dtCreated and dtInserted below feed createdAt and
     * insertedDate, which stay strings with no date parsing in this class.
     */
    @SerializedName("sIds")
    private String serviceIds;
    @SerializedName("dtCreated")
    private String createdAt;
    @SerializedName("dtInserted")
    private String insertedDate;
    /**
     * When latitude, longitude or distance is missing from the JSON, the field stays at 0.0, so a
     * real zero cannot be told apart from an absent value.
     */
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("distance")
    private double distance;
    @SerializedName("requestId")
    private int requestId;
    /**
     * serviceListStr comes from JSON. The similarly named servicesStr further down is a separate,
     * unannotated field, and this class never copies one into the other.
     */
    @SerializedName("serviceListStr")
    private String serviceListStr;
    @SerializedName("accountId")
    private String accountId;
    @SerializedName("playerId")
    private String playerId;
    @SerializedName("authKey")
    private String authKey;
    @SerializedName("serviceInterval")
    private long serviceInterval;
    /**
     * isAutoEnabled and isAutoAccept default to false. Their setters are named setAutoEnabled and
     * setAutoAccept, without the is prefix.
     */
    private String servicesStr;
    private boolean isAutoEnabled;
    private boolean isAutoAccept;


    /**
     * This no-argument constructor lets Gson create an instance before filling in the fields from
     * JSON.
     */
    public ServicingAgent() {
    }

    /**
     * Sets only name, phone, accountId and playerId; numeric fields stay 0, the flags stay false
     * and the other strings stay null.
     */
    public ServicingAgent(String name, String phone, String accountId, String playerId) {
        this.name = name;
        this.phone = phone;
        this.accountId = accountId;
        this.playerId = playerId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getServiceIds() {
        return serviceIds;
    }

    public void setServiceIds(String serviceIds) {
        this.serviceIds = serviceIds;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getInsertedDate() {
        return insertedDate;
    }

    public void setInsertedDate(String insertedDate) {
        this.insertedDate = insertedDate;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public String getServiceListStr() {
        return this.serviceListStr;
    }

    public void setServiceListStr(String serviceListStr) {
        this.serviceListStr = serviceListStr;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public long getServiceInterval() {
        return serviceInterval;
    }

    public void setServiceInterval(long serviceInterval) {
        this.serviceInterval = serviceInterval;
    }

    public boolean isAutoEnabled() {
        return isAutoEnabled;
    }

    public void setAutoEnabled(boolean autoEnabled) {
        isAutoEnabled = autoEnabled;
    }

    public boolean isAutoAccept() {
        return isAutoAccept;
    }

    public void setAutoAccept(boolean autoAccept) {
        isAutoAccept = autoAccept;
    }

    public String getServicesStr() {
        return servicesStr;
    }

    public void setServicesStr(String servicesStr) {
        this.servicesStr = servicesStr;
    }
}
