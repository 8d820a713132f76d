package receivers;

/**
 * Registers a receiver with export flags, as Android 13 and later require: the same call as from
 * Android 8.
 */
public final class ReceiverApi33 extends ReceiverApi26 {
}
