package ssl;

/**
 * The sites whose SSL warnings were accepted.
 * The browser's screens receive it by injection; nothing in them calls it yet.
 */
public class SslWarningPreferences {
}
