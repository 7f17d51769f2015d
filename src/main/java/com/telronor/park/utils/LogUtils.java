package com.telronor.park.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log.
 */
public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
