/*
 * Wraps one private SharedPreferences file, named SP_NAME, with typed getters and setters. Every
 * call fetches the store through the application context, so any Context may be passed. Writes use
 * apply.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences store for flags, times and cached values.
 */
public class SpUtil {

    public static final String SP_NAME = "jiaoyou_sp";

    public static SharedPreferences getSp(Context context) {
        // The application context makes every caller reach the same file, whatever Context it
        // passes.
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, while later reads see the new value at once.
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // An unset key reads as 0, so a stored 0 cannot be told apart from a missing value.
        return getSp(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        // Reading a key that was stored with another type throws ClassCastException.
        return getSp(context).getLong(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // An unset key reads as null.
        return getSp(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        // Once removed, the key reads as its default: 0, null or the given defValue.
        getSp(context).edit().remove(key).apply();
    }
}
