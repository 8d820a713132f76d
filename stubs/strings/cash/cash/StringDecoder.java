package strings.cash.cash;

/**
 * Stand-in for the app's hidden-string decoder. It never yields the hidden text: each id gives a
 * placeholder made from the id itself, its hexadecimal form, so equal ids give equal strings.
 */
public final class StringDecoder {
    public static String decode(long id) {
        return Long.toHexString(id);
    }
}
