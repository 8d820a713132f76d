package taldevik.activity;

import browser.ViewLocaleUpdater;

import context.AppContext;

import logging.LoggerHolder;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import locale.LocaleUtils;

import java.util.Locale;

import app.cash.cash.di.AppComponent;

import app.cash.cash.component.locator.ComponentLocator;

import strings.cash.cash.StringDecoder;

import app.cash.cash.settings.SettingsStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base activity that applies the locale chosen in the settings.
 */
public abstract class LocaleAwareActivity extends AppCompatActivity {

    static {
        StringDecoder.decode(-1703303550496268933L);
    }

    public final SettingsStore settings;
    public volatile Locale currentLocale;
    /**
     * One updater is shared by every instance of every subclass.
     */
    public static final ViewLocaleUpdater LOCALE_UPDATER = new ViewLocaleUpdater(0, 0);

    {
        // Instance initializers run before any constructor body. The application context must
        // already be available when the first instance is created.
        settings =
                ((AppComponent) ComponentLocator.getComponent(AppContext.get())).getUserPreferences();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentLocale = LocaleUtils.toLocale(settings.getLocaleTag());
        LocaleUtils.applyLocale(this, currentLocale);
        LOCALE_UPDATER.update(getWindow().getDecorView(), currentLocale);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reload the locale from settings
        Locale settingsLocale = LocaleUtils.toLocale(settings.getLocaleTag());

        LoggerHolder.logger.log(StringDecoder.decode(-1703302365085295237L) + currentLocale);
        LoggerHolder.logger.log(StringDecoder.decode(-1703301957063402117L) + settingsLocale);
        LoggerHolder.logger.log(StringDecoder.decode(-1703302111682224773L) + newConfig.locale);

        // Same locale: apply it again so the incoming configuration does not replace it. Different
        // locale: only record it and let the subclass react.
        if (Intrinsics.areEqual(settingsLocale, currentLocale)) {
            LocaleUtils.applyLocale(this, currentLocale);
            LOCALE_UPDATER.update(getWindow().getDecorView(), currentLocale);
        } else {
            // Fails fast rather than store a null locale.
            Intrinsics.checkNotNull(settingsLocale);
            setLocale(settingsLocale);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();

        Locale newLocale = LocaleUtils.toLocale(settings.getLocaleTag());

        LoggerHolder.logger.log(StringDecoder.decode(-1703304010057769605L) + currentLocale);
        LoggerHolder.logger.log(StringDecoder.decode(-1703303911273521797L) + newLocale);

        // Picks up a locale setting that changed while this activity was not in front.
        if (!Intrinsics.areEqual(newLocale, currentLocale)) {
            Intrinsics.checkNotNull(newLocale);
            setLocale(newLocale);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void setLocale(Locale newLocale) {
        LoggerHolder.logger.log(StringDecoder.decode(-1703303833964110469L) + newLocale);
        // Set before the hook runs, so onLocaleChanged sees the new value. This method does not
        // apply the locale itself; subclasses do that in onLocaleChanged.
        currentLocale = newLocale;
        onLocaleChanged();
    }

    public abstract void onLocaleChanged();

}
