package app.cash.cash.di;

import android.content.Context;

import javax.inject.Provider;

import app.cash.cash.settings.SettingsStore;

/**
 * The app's one dependency component, created by the application. Each provider hands out the
 * same instance every time.
 */
public class AppComponent {
    public final Provider<SettingsStore> settingsProvider;

    public AppComponent(Context context) {
        SettingsStore settings = new SettingsStore(context);
        settingsProvider = () -> settings;
    }

    public SettingsStore getUserPreferences() {
        return settingsProvider.get();
    }

    public SettingsStore createSettingsStore() {
        return settingsProvider.get();
    }
}
