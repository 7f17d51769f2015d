package com.telronor.park.model.beans.event;

/**
 * EventBus: WeChat authorised the login and returned this auth code (posted by WXEntryActivity).
 */
public class WxLoginEvent {
    private String code;

    public WxLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
