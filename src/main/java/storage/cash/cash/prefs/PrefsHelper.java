/*
 * Wraps the default preference file, so callers pass only a context and a key.
 */
package storage.cash.cash.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.List;

/**
 * Static access to the app's default SharedPreferences. A missing string reads as "", a missing
 * number as 0 and a missing flag as false.
 */
public final class PrefsHelper {
    public static SharedPreferences preferences(Context context) {
        // Every call fetches the preferences again. Android caches the object per file, so
        // repeated calls return the same one.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static int getInt(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to memory at once and to disk in the background, so a following read sees
        // the value.
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * Stores the list as a JSON array, which DataUtils.fromJson reads back.
     */
    public static void putList(Context context, String key, List<String> list) {
        // A new Gson serializes the list on each call; for example, [a, b] is stored as ["a","b"].
        putString(context, key, new Gson().toJson(list));
    }
}
