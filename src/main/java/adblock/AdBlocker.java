package adblock;

/**
 * Decides which requests are blocked as ads.
 * The browser's screens receive it by injection; nothing in them calls it yet.
 */
public class AdBlocker {
}
