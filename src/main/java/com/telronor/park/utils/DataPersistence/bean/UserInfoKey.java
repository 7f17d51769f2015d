/*
 * Wraps a user-info preference key; the allowed keys are listed in UserInfoDef, so lint flags
 * other strings passed to the constructor.
 */
package com.telronor.park.utils.DataPersistence.bean;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>Desc:注意引用必须是final
 */
public class UserInfoKey {

    /**
     * Annotation values must be compile-time constants, which is why each listed key is a static
     * final String; a new key must be added both here and as a constant.
     */
    @StringDef({KEY_PWD, KEY_IS_FIRST_IN,KEY_PHONE,KEY_OPENI_ID,KEY_CUSTOMER_ID})
    @Retention(RetentionPolicy.SOURCE)
    @interface UserInfoDef {
    }

    public static final String KEY_PWD="user_pwd";
    public static final String KEY_PHONE="user_phone";
    public static final String KEY_OPENI_ID="user_open_id";
    public static final String KEY_CUSTOMER_ID="customer_id";
    public static final String KEY_IS_FIRST_IN="is_first_in";

    public final String key;

    public UserInfoKey(@UserInfoDef String key) {
        this.key = key;
    }

}
