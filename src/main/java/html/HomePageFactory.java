package html;

/**
 * Makes the browser's home page.
 * The browser's screens receive it by injection; nothing in them calls it yet.
 */
public class HomePageFactory {
}
