/*
 * Handles the result of the main activity's permission request. If permission is granted, it moves
 * on to the next screen. If it is denied and the system says a rationale should be shown, it takes
 * no visible action. Otherwise it opens the activity's permission dialog.
 */
package branoTec.cash.cash.hVMts8bMGTZN.consent;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.ActivityCompat;

import cash.browser.rich.proxy.activity.MainActivity;

public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final MainActivity activity;

    @Override
    public final void onActivityResult(Boolean isGranted) {
        // The unboxing throws NullPointerException if the result is null.
        if (isGranted) {
            activity.proceedToNextScreen();

        } else {
            String permission = strings.cash.cash.StringDecoder.decode(-94613239740312888L);
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                strings.cash.cash.StringDecoder.decode(-94613402949070136L);
            } else {
                // A false rationale answer after a denial typically means the user chose not to be
                // asked again. Only the activity's dialog remains, opened with false as its third
                // argument.
                activity.showPermissionDialog(strings.cash.cash.StringDecoder.decode(-94613553272925496L), strings.cash.cash.StringDecoder.decode(-94613656352140600L), false);
            }
        }
    }

    public PermissionResultCallback(MainActivity activity) {
        this.activity = activity;
    }
}
