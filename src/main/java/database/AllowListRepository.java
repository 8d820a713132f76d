package database;

/**
 * The sites allowed to show ads.
 * The browser's screens receive it by injection; nothing in them calls it yet.
 */
public class AllowListRepository {
}
