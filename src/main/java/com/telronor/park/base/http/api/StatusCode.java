package com.telronor.park.base.http.api;

/**
 * 用于接口通信时，返回的code值
 */

public class StatusCode {


    /**
     * Codes are strings, not ints. The converter compares NO_TOKEN and TOKEN_TIMEOUT with the code
     * of each BaseResult or BaseArrayResult reply.
     */
    public static final String FAIL = "400";//失败
    public static final String SUCCESS = "200";//成功

    public static final String NO_TOKEN = "110";//用户无登录token 跳转到登录界面
    public static final String TOKEN_TIMEOUT = "120";//用户登录token过期 跳转到登录界面
    public static final String LOGIN_INFO_ERROR = "130";

    public static final String VERIFY_CODE_ERROR = "140";


}
