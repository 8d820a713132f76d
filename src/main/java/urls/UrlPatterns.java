/*
 * Classifies typed address-bar text using the platform's WEB_URL pattern. Because isSearchUrl
 * trims first, " example.com " counts as an address, while "two words" fails the full match and
 * counts as a search.
 */
package urls;

import android.util.Patterns;

import java.util.regex.Pattern;

public final class UrlPatterns {
    /**
     * A web address, with or without its scheme.
     */
    public static final Pattern PATTERN = Patterns.WEB_URL;

    /**
     * True when typed text is a search rather than an address.
     */
    public static boolean isSearchUrl(String query) {
        return !PATTERN.matcher(query.trim()).matches();
    }
}
