// Stand-in for JPush's JPushInterface: alias calls are only recorded, for tests to read.
package cn.jpush.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class JPushInterface {
    /** The alias now set, or null. */
    public static String alias;
    /** Every alias call in order: "set:<alias>" or "delete". */
    public static final List<String> aliasCalls = new ArrayList<>();

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        aliasCalls.add("set:" + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        aliasCalls.add("delete");
    }
}
