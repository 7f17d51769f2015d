/*
 * Stores and reads typed values in one private SharedPreferences file, named by the saveType
 * passed to the constructor. put picks the typed setter from the value's runtime type.
 * getSharedPreference picks the typed getter from the default's runtime type, so a value should be
 * read back with a default of the same type it was stored as. Every write goes through a single
 * shared editor and is committed at once.
 */
package com.telronor.park.utils.DataPersistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPreferencesHelper {
    private SharedPreferences sharedPreferences;
    /**
     * Created once in the constructor and reused by every write; each write commits right away, so
     * no pending edits carry over between calls.
     */
    private SharedPreferences.Editor editor;

    public SharedPreferencesHelper(Context context, String saveType) {
        // MODE_PRIVATE keeps the file to this app; two helpers built with the same saveType string
        // read and write the same file.
        sharedPreferences = context.getSharedPreferences(saveType, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void put(String key, Object value) {
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (int) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (boolean) value);
        }else if (value instanceof Float) {
            editor.putFloat(key, (float) value);
        }else if (value instanceof Long) {
            editor.putLong(key, (long) value);
        } else {
            // Any other type falls back to its text, e.g. a Double 1.5 is stored as the String
            // "1.5" and comes back as a String.
            editor.putString(key,value.toString());
        }
        // commit() writes to disk synchronously on the calling thread; its boolean success result
        // is dropped.
        editor.commit();
    }


    /**
     * If the stored value has a different type than the default, e.g. an int read with a String
     * default, SharedPreferences throws ClassCastException.
     */
    public Object getSharedPreference(String key, Object defaultObject) {
        if (defaultObject instanceof String) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sharedPreferences.getInt(key, (int) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sharedPreferences.getFloat(key, (float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sharedPreferences.getLong(key, (long) defaultObject);
        } else {
            // For a default of any other type, the stored String is returned, or null if absent;
            // the passed default itself is never returned here.
            return sharedPreferences.getString(key, null);
        }
    }


    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }


    public void clear() {
        // Removes every key in this saveType's file only; other preference files are untouched.
        editor.clear();
        editor.commit();
    }


    public Boolean contain(String key) {
        return sharedPreferences.contains(key);
    }


    public Map<String, ?> getAll() {
        // The returned map reflects the file's entries; callers must not modify it, and changes to
        // it are not written back.
        return sharedPreferences.getAll();
    }
}
