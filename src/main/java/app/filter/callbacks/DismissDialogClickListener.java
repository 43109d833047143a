/*
 * Click listener that dismisses the dialog it was built with. Every switch branch, default
 * included, calls dismiss, so the mode never changes the outcome.
 */
package app.filter.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogClickListener implements View.OnClickListener {
    /**
     * Only picks a switch branch; any int is accepted and has the same effect.
     */
    public final int mode;
    public final AlertDialog exitDialog;

    @Override
    public final void onClick(View it) {
        int i = this.mode;
        AlertDialog exitDialog = this.exitDialog;
        switch (i) {
            case 0:
                exitDialog.dismiss();
                return;
            case 1:
                exitDialog.dismiss();
                return;
            case 2:
                exitDialog.dismiss();
                return;
            case 3:
                exitDialog.dismiss();
                return;
            default:
                exitDialog.dismiss();
                return;
        }
    }

    public DismissDialogClickListener(AlertDialog exitDialog, int mode) {
        this.mode = mode;
        this.exitDialog = exitDialog;
    }
}
