/*
 * Carries a preferences file name whose allowed values are listed in SpSaveDef and checked by lint
 * at compile time, with no runtime check.
 */
package com.telronor.park.utils.DataPersistence;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 在这个内部注解中列出来所有的可能的value，相当于声明一种数据类型
 */
public class SpSaveType {
    /**
     * RetentionPolicy.SOURCE means this restriction only affects lint; any string still passes at
     * runtime.
     */
    @StringDef({TYPE_USER_INFO})
    @Retention(RetentionPolicy.SOURCE)
    @interface SpSaveDef {
    }

    public static final String TYPE_USER_INFO = "user_Info";
    public final String saveType;

    public SpSaveType(@SpSaveDef String saveType) {
        this.saveType = saveType;
    }


}
