package download;

/**
 * Starts downloads that pages ask for.
 * The browser's screens receive it by injection; nothing in them calls it yet.
 */
public class DownloadHandler {
}
