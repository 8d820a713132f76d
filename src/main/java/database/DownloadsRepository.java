package database;

/**
 * The browser's finished downloads.
 * The browser's screens receive it by injection; nothing in them calls it yet.
 */
public class DownloadsRepository {
}
