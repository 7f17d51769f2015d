/*
 * Holds the six string fields of a WeChat pay order, exposed only through getters; the class has
 * no setters or constructor, so the values come from whatever fills the fields directly.
 */
package com.telronor.park.model.beans;

/**
 * WeChat pay order parameters for PayReq.
 */
public class WxPayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * The timestamp is kept as text, not as a number.
     */
    private String timestamp;
    private String paySign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPaySign() {
        return paySign;
    }
}
