/*
 * Closes whichever dialog the button belongs to; which button was pressed does not matter.
 */
package helpers;

import android.content.DialogInterface;

/**
 * A dialog button that only closes the dialog. Kind 0 is the only kind.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public DismissListener(int kind) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
