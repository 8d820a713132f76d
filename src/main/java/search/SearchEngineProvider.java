/*
 * Builds search result URLs for typed queries.
 */
package search;

import android.net.Uri;

/**
 * The search engine the user chose.
 * The browser's screens receive it by injection and load its results for a typed search.
 */
public class SearchEngineProvider {
    /**
     * The search engine's results page for a query.
     */
    public String getSearchUrl(String query) {
        // Uri.encode escapes spaces and symbols, so "a b&c" becomes "a%20b%26c".
        return "https://duckduckgo.com/?q=" + Uri.encode(query);
    }
}
