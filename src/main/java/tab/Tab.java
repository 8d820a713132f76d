/*
 * Wraps one WebView per tab and forwards its loading events to the owning WebBrowserActivity. Each
 * page start reports the URL through onPageChanged with the desktop flag false, and each finished
 * page records its URL and title through updateHistory. TabsManager creates the tab and adds
 * webView to the screen.
 */
package tab;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import taldevik.activity.WebBrowserActivity;

/**
 * One browser tab: a WebView that tells its screen when its page changes and when a page has
 * loaded.
 */
public final class Tab {
    public final WebView webView;
    /**
     * Fixed when the tab is built and only read back through isIncognito.
     */
    private final boolean incognito;

    public Tab(WebBrowserActivity activity, boolean incognito) {
        this.incognito = incognito;
        webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                activity.onPageChanged(url, false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                activity.updateHistory(url, view.getTitle());
            }
        });
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public boolean isIncognito() {
        return incognito;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
