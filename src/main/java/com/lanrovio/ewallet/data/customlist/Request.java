/*
 * Carries one service request as a data object whose values are mostly fixed once filled. Only
 * latitude, longitude, displayStatus and requestState can be changed through methods; every other
 * value is only read, through its getter. Nothing here derives, converts or validates a value.
 */
package com.lanrovio.ewallet.data.customlist;

/**
 * Gson model of a client's service request to a red agent. displayStatus and requestState are
 * set by the app, not by the server.
 */
public class Request {

    /**
     * No method of this class writes this field or the other fields without setters, so each keeps
     * its Java default (0, 0.0 or null) unless it is filled by reflection.
     */
    private int id;
    private String clientName;
    private String clientPhoneNumber;
    private String clientRequestedServiceListStr;
    private String comments;
    private String createdAt;
    /**
     * Distance, like rating below, is text rather than a number, so sorting or comparing needs
     * parsing first: as strings, "10" sorts before "9".
     */
    private String distance;
    /**
     * The coordinates default to 0.0, which is itself a real position, so 0.0 alone cannot show
     * that no position was given.
     */
    private double latitude;
    private double longitude;
    private String rating;
    private int chatTotalCount;
    private int displayStatus;
    private int requestState;

    public int getId() {
        return id;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientPhoneNumber() {
        return clientPhoneNumber;
    }

    public String getClientRequestedServiceListStr() {
        return clientRequestedServiceListStr;
    }

    public String getComments() {
        return comments;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDistance() {
        return distance;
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

    public String getRating() {
        return rating;
    }

    public int getChatTotalCount() {
        return chatTotalCount;
    }

    public int getDisplayStatus() {
        return displayStatus;
    }

    /**
     * Any int is accepted and stored; no range is checked.
     */
    public void setDisplayStatus(int displayStatus) {
        this.displayStatus = displayStatus;
    }

    public void setRequestState(int requestState) {
        this.requestState = requestState;
    }
}
