package bookmark;

/**
 * The browser's bookmarks.
 * The browser's screens receive it by injection; nothing in them calls it yet.
 */
public class BookmarkRepository {
}
