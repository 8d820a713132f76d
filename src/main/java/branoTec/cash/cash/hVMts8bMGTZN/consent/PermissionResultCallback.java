package branoTec.cash.cash.hVMts8bMGTZN.consent;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.ActivityCompat;

import cash.browser.rich.proxy.activity.MainActivity;

public final class PermissionResultCallback implements ActivityResultCallback {
    public final MainActivity activity;

    @Override
    public final void onActivityResult(Object args) {
        MainActivity mActivity = this.activity;
        // The unboxing throws NullPointerException if the result is null rather than a Boolean.
        Boolean isGranted = (Boolean) args;

        if (isGranted) {
            mActivity.proceedToNextScreen();

        } else {
            String permission = strings.cash.cash.StringDecoder.decode(-94613239740312888L);
            // When a rationale should be shown, nothing is displayed. The dialog appears only when
            // the system will not prompt again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                strings.cash.cash.StringDecoder.decode(-94613402949070136L);
            } else {
                mActivity.showPermissionDialog(strings.cash.cash.StringDecoder.decode(-94613553272925496L), strings.cash.cash.StringDecoder.decode(-94613656352140600L), false);
            }
        }
    }

    public PermissionResultCallback(MainActivity activity) {
        this.activity = activity;
    }
}
