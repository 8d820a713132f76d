/*
 * When run, loads the stored URL through the tab model, which defers the load until the tabs are
 * ready.
 */
package loader;

import model.DefaultTabModel;

/**
 * Loads the URL that a typed query resolved to into the current tab. Kind 2 is the only kind.
 */
public final class UrlLoader implements Runnable {
    private final DefaultTabModel model;
    private final String url;

    public UrlLoader(DefaultTabModel model, String query, String url, int kind) {
        this.model = model;
        this.url = url;
    }

    @Override
    public void run() {
        model.loadUrl(url);
    }
}
