package suggestions;

/**
 * Search suggestions for typed text.
 * The browser's screens receive it by injection; nothing in them calls it yet.
 */
public class SuggestionsRepository {
}
