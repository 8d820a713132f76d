package utils;

/**
 * The browser's proxy settings.
 * The browser's screens receive it by injection; nothing in them calls it yet.
 */
public class ProxyUtils {
}
