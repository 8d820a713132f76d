package security;

import android.content.Context;

/**
 * The permission a sender needs to reach this app's own receivers.
 */
public final class ReceiverPermissions {
    public static String permissionFor(Context context) {
        return context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    }
}
