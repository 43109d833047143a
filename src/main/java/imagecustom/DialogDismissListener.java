package imagecustom;

import android.content.DialogInterface;

/**
 * Dismiss listener of the slider-mode export dialog (kind 1). It is given no screen or task, so
 * a dismissal changes nothing: the export keeps running and skips its scan step.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
