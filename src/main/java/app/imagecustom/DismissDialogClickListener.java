/*
 * Button handler that dismisses its dialog whichever button was pressed.
 */
package app.imagecustom;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
