/*
 * Wraps one int login type, TYPE_PWD (0) or TYPE_VCode (1); the source-retained LoginTypeDef
 * annotation marks parameters meant to take these.
 */
package com.telronor.park.ui.login;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 功能描述：登录的类型
 */
public class LoginType {
    public final int loginType;

    /**
     * 使用密码登录或者使用短信
     */
    public static final int TYPE_PWD = 0,TYPE_VCode = 1;

    @Retention(RetentionPolicy.SOURCE)
    @interface LoginTypeDef{}

    public LoginType(@LoginTypeDef int loginType){
        this.loginType = loginType;
    }

}
