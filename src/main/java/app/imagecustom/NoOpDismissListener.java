/*
 * Dialog dismiss listener that takes no action when the dialog closes.
 */
package app.imagecustom;

import android.content.DialogInterface;

public final class NoOpDismissListener implements DialogInterface.OnDismissListener
{
    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
