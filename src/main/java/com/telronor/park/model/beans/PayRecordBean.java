/*
 * Holds one wallet record as read-only fields. money is a double, so a missing amount reads as
 * 0.0, while startTime stays text and type and operType are Strings that callers compare.
 */
package com.telronor.park.model.beans;

import java.io.Serializable;

/**
 * A wallet payment or refund record.
 */
public class PayRecordBean implements Serializable {
    private String type;
    private String operType;
    private double money;
    private String orderNo;
    private String startTime;
    private String parkName;
    private String plateNo;

    public String getType() {
        return type;
    }

    public String getOperType() {
        return operType;
    }

    public double getMoney() {
        return money;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getParkName() {
        return parkName;
    }

    public String getPlateNo() {
        return plateNo;
    }
}
