/*
 * Sends info lines to Log.i and debug lines to Log.d under one mutable tag. setTag changes the tag
 * for every later line.
 */
package logging;

import android.util.Log;

/**
 * Writes the app's log lines under the tag last set.
 */
public final class Logger {
    private String tag = "Browser";

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void log(String message) {
        Log.d(tag, message);
    }
}
