/*
 * Wraps a verification-code type string and defines three known codes; the nested annotation has
 * source retention and is dropped at compile time, and the constructor accepts any string.
 */
package com.telronor.park.model.beans.loginEnum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VCodeType {
    public final String vCodeType;

    public VCodeType(String vCodeType) {
        this.vCodeType = vCodeType;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VCodeTypeDef {}

    public static final String TYPE_REGISTER="1";//注册
    public static final String TYPE_PWD="2";//修改密码
    public static final String TYPE_BIND="3";//绑定
}
