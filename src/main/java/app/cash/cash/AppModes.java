/*
 * Mode names stored under the "mode" setting. Primary is read back when nothing is stored.
 */
package app.cash.cash;

/**
 * The values SettingsStore.currentMode() can take.
 */
public final class AppModes {
    public static final String MODE_PRIMARY = "primary";
    public static final String MODE_SECONDARY = "secondary";
}
