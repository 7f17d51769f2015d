/*
 * Static error-code strings; the three codes hold one identical value.
 */
package com.telronor.park.model;

public class ModelConstants {

    /**
     * 错误码常量
     */
    public static String CODE_ERROR_NOT_LOGIN = "110"; //未登陆
    public static String CODE_ERROR_TOKEN = "110";//token失效
    public static String CODE_ERROR_NOT_SUC = "110";
}
