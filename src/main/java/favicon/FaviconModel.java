package favicon;

/**
 * The favicons of visited pages.
 * The browser's screens receive it by injection; nothing in them calls it yet.
 */
public class FaviconModel {
}
