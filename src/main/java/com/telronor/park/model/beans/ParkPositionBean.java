/*
 * Holds one place as read-only fields. terminalType is the only number and reads as 0 when absent;
 * status is text that callers compare.
 */
package com.telronor.park.model.beans;

/**
 * A place of a park (place/listPlace.do); status "free" when empty.
 */
public class ParkPositionBean {
    private String imei;
    private String parkName;
    private String placeId;
    private String placeNo;
    private String status;
    private int terminalType;

    public String getImei() {
        return imei;
    }

    public String getParkName() {
        return parkName;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getPlaceNo() {
        return placeNo;
    }

    public String getStatus() {
        return status;
    }

    public int getTerminalType() {
        return terminalType;
    }
}
