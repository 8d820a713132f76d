package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

/**
 * Registers a receiver with export flags, available from Android 8.
 */
public class ReceiverApi26 {
    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter,
                                String permission, Handler handler, int flags) {
        context.registerReceiver(receiver, filter, permission, handler, flags);
    }
}
