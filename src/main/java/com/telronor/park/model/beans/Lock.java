/*
 * Describes a parking lock, the park and place it is bound to, its plate, and its status texts.
 * Serializable lets a Lock travel between screens. Only imei, name, park, place, plate, current
 * lock status and fromScan have setters. customerId, terminalStatus, connectionCode and checkCode
 * keep whatever deserialization put there. Every status is held as text, so callers compare
 * Strings rather than numbers.
 */
package com.telronor.park.model.beans;

import java.io.Serializable;

/**
 * A parking lock of the user and the place it is bound to.
 */
public class Lock implements Serializable {
    private String imei;
    private String name;
    private String customerId;
    private String parkId;
    private String parkName;
    private String placeId;
    private String placeNo;
    private String plateNo;
    private String curLockStatus;
    private String terminalStatus;
    private String connectionCode;
    private String checkCode;
    /**
     * Defaults to false; setFromScan is the only shown way to change it after the object is built,
     * apart from deserialization.
     */
    private boolean fromScan;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceNo() {
        return placeNo;
    }

    public void setPlaceNo(String placeNo) {
        this.placeNo = placeNo;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getCurLockStatus() {
        return curLockStatus;
    }

    public void setCurLockStatus(String curLockStatus) {
        this.curLockStatus = curLockStatus;
    }

    public String getTerminalStatus() {
        return terminalStatus;
    }

    public String getConnectionCode() {
        return connectionCode;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public boolean isFromScan() {
        return fromScan;
    }

    public void setFromScan(boolean fromScan) {
        this.fromScan = fromScan;
    }
}
