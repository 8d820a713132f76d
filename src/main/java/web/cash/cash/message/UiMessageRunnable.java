/*
 * Shows the InternalWebView screen's current title as a short toast. Because it creates a Toast,
 * it has to run on the main thread.
 */
package web.cash.cash.message;

import android.widget.Toast;

import de.blinkt.openvpn.misc.InternalWebView;

/**
 * Answers a page's UI command on the UI thread with a short message naming the screen.
 */
public final class UiMessageRunnable implements Runnable {
    private final InternalWebView activity;

    public UiMessageRunnable(InternalWebView activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, activity.getTitle(), Toast.LENGTH_SHORT).show();
    }
}
