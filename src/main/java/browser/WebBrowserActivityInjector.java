package browser;

/**
 * Marks a component that can inject a WebBrowserActivity.
 */
public interface WebBrowserActivityInjector {
}
