package database;

/**
 * The user scripts.
 * The browser's screens receive it by injection; nothing in them calls it yet.
 */
public class ScriptRepository {
}
