/*
 * Requests POST_NOTIFICATIONS again when its dialog button is pressed. The answer arrives in the
 * activity's onRequestPermissionsResult, tagged with the stored request code.
 */
package helpers;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * A dialog button that asks for the notification permission again, with the request code of the
 * request that was denied.
 */
public final class RetryPermissionListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    /**
     * Kept so that the answer can be matched to the denied request it repeats.
     */
    private final int requestCode;

    public RetryPermissionListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, requestCode);
    }
}
