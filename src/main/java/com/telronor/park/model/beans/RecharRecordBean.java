/*
 * Holds one recharge record. money is kept as text, while startTime is a long that reads as 0 when
 * absent.
 */
package com.telronor.park.model.beans;

/**
 * A wallet recharge record.
 */
public class RecharRecordBean {
    private String serialNo;
    private String payType;
    private String money;
    private long startTime;

    public String getSerialNo() {
        return serialNo;
    }

    public String getPayType() {
        return payType;
    }

    public String getMoney() {
        return money;
    }

    public long getStartTime() {
        return startTime;
    }
}
