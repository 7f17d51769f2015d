/*
 * Holds the logged-in user as read-only fields filled by deserialization. A missing operType reads
 * as 0.
 */
package com.telronor.park.model.beans;

/**
 * The logged-in user; operType 2 means a linked WeChat account.
 */
public class UserBean {
    private String customerId;
    private String phone;
    private String token;
    private int operType;

    public String getCustomerId() {
        return customerId;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public int getOperType() {
        return operType;
    }
}
