package database;

/**
 * The browser's stored cookies.
 * The browser's screens receive it by injection; nothing in them calls it yet.
 */
public class CookieRepository {
}
