package com.telronor.park.model.beans;

/**
 * Temporary share of a lock: address and password shown to the user.
 */
public class ShareLockResult {
    private String url;
    private String pwd;

    public String getUrl() {
        return url;
    }

    public String getPwd() {
        return pwd;
    }
}
