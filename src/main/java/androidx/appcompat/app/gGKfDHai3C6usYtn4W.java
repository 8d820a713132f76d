package androidx.appcompat.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import taldevik.activity.Hilt_WebBrowserActivity;

/**
 * A context-available listener whose kind picks its action. Kind 6 injects a browser screen as soon
 * as its context is available, before its onCreate body runs.
 */
public final class gGKfDHai3C6usYtn4W implements OnContextAvailableListener {
    private final Object target;
    private final int kind;

    public gGKfDHai3C6usYtn4W(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (kind == 6) {
            ((Hilt_WebBrowserActivity) target).inject();
        }
    }
}
