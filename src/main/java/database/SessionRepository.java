package database;

/**
 * The saved sessions of tabs.
 * The browser's screens receive it by injection; nothing in them calls it yet.
 */
public class SessionRepository {
}
