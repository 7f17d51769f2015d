package com.telronor.park.model.beans;

/**
 * WeChat OAuth access_token reply; only openid is read.
 */
public class WxLoginInfoBean {
    private String openid;

    public String getOpenid() {
        return openid;
    }
}
