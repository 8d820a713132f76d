package dialog;

/**
 * Builds the browser's dialogs.
 * The browser's screens receive it by injection; nothing in them calls it yet.
 */
public class DialogBuilder {
}
