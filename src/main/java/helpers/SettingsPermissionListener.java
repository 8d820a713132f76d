/*
 * Opens the system's app details screen for this package when the dialog button is pressed. The
 * user then grants the permission there.
 */
package helpers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * A dialog button that opens this app's page in the system settings, where a permission can be
 * granted. Kinds 0 and 1 (the two dialogs that have it) act the same.
 */
public final class SettingsPermissionListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public SettingsPermissionListener(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package URI selects this app's page. Nothing reports back here, so a granted
        // permission is only seen by checking it again.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
