/*
 * Static look-ups resolved against the application instance from App.getInstance, so they need no
 * activity context. ContextCompat handles colours and drawables across API levels.
 */
package com.telronor.park.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.telronor.park.App;

/**
 * Colour, drawable and string look-ups through the application context.
 */
public class AndroidApiUtils {

    public static int getColor(int colorId) {
        return ContextCompat.getColor(App.getInstance(), colorId);
    }

    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(App.getInstance(), drawableId);
    }

    public static String getString(int stringId) {
        return App.getInstance().getString(stringId);
    }
}
