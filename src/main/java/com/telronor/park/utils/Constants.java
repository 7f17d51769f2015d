package com.telronor.park.utils;

/**
 * App-wide constants. The WeChat values are placeholders: the real ones are not known and the
 * WeChat SDK is a stand-in here.
 */
public class Constants {
    public static final String WX_APP_ID = "wx_stub_app_id";
    public static final String WX_APP_KEY = "wx_stub_app_key";
    public static final String WX_APP_SECRET = "wx_stub_app_secret";
}
