/*
 * Reads and writes each setting directly in the preferences, with a fixed key and default. A value
 * saved with apply() is in memory at once, so the next read sees it.
 */
package app.cash.cash.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.cash.cash.AppModes;
import branoTec.cash.cash.pageremoval.ConnectionMode;
import storage.cash.cash.prefs.PrefsHelper;

/**
 * The app's settings, kept in the default SharedPreferences.
 */
public class SettingsStore {
    private final SharedPreferences preferences;

    public SettingsStore(Context context) {
        preferences = PrefsHelper.preferences(context);
    }

    public String currentMode() {
        return preferences.getString("mode", AppModes.MODE_PRIMARY);
    }

    public ConnectionMode getConnectionMode() {
        // valueOf throws IllegalArgumentException if the stored text names no ConnectionMode. With
        // nothing stored, the default AUTO name reads back as AUTO.
        return ConnectionMode.valueOf(preferences.getString("connection_mode", ConnectionMode.AUTO.name()));
    }

    public void setConnectionMode(ConnectionMode mode) {
        // The enum is stored by name, which getConnectionMode parses back.
        preferences.edit().putString("connection_mode", mode.name()).apply();
    }

    public boolean isFirstPrefEnabled() {
        // Both flags read false until they are set.
        return preferences.getBoolean("first_pref", false);
    }

    public void setFirstPrefEnabled(boolean enabled) {
        preferences.edit().putBoolean("first_pref", enabled).apply();
    }

    public boolean isSecondPrefEnabled() {
        return preferences.getBoolean("second_pref", false);
    }

    public void setSecondPrefEnabled(boolean enabled) {
        preferences.edit().putBoolean("second_pref", enabled).apply();
    }

    /**
     * The language tag of the chosen locale; empty for the system's.
     */
    public String getLocaleTag() {
        return preferences.getString("locale", "");
    }
}
