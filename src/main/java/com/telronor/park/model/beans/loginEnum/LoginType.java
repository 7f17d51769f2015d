/*
 * Wraps a login-type int and defines its two known values; the nested annotation has source
 * retention, so the compiler discards it, and the constructor accepts any int.
 */
package com.telronor.park.model.beans.loginEnum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoginType {
    public final int loginType;


    public LoginType(int loginType) {
        this.loginType = loginType;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginTypeDef {}

    public static final int TYPE_PWD=0;//密码登陆
    public static final int TYPE_VCode=1;//验证码登陆
}
