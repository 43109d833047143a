package imagecustom;

import android.content.DialogInterface;

/**
 * Dismiss listener of the export progress dialog. It is given no screen or task, so a dismissal
 * changes nothing: the export keeps running and finishes on its own.
 */
public final class ProgressDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
