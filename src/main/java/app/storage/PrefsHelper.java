/*
 * Thin wrappers over private-mode SharedPreferences that PrefsUtil and SafePrefsWriter use to read
 * one string and to write a batch of strings.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class PrefsHelper {

    public static String getString2(Context ctx, String spName, String key, String defaultValue) {
        return ctx.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putAll(Context ctx, String spName, Map<String, String> params) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        if (editor != null) {
            for (String key : params.keySet()) {
                editor.putString(key, params.get(key));
            }
            // commit writes synchronously and blocks the calling thread; every entry of the map
            // lands in this one commit.
            editor.commit();
        }
    }
}
