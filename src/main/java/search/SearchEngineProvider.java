package search;

/**
 * The search engine the user chose.
 * The browser's screens receive it by injection; nothing in them calls it yet.
 */
public class SearchEngineProvider {
}
