package app.filter.callbacks;

import android.view.View;

import eg.h_2;

/**
 * Click listener that dismisses the dialog it was built with. Modes 0 to 3 and every other value
 * reach the same dismiss call, so mode does not change the behavior.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final androidx.appcompat.app.b_2 exitDialog;

    @Override
    public final void onClick(View it) {
        int i = this.mode;
        androidx.appcompat.app.b_2 exitDialog = this.exitDialog;
        switch (i) {
            case 0:
                h_2.f(exitDialog, "$exitDialog");
                exitDialog.dismiss();
                return;
            case 1:
                h_2.f(exitDialog, "$exitDialog");
                exitDialog.dismiss();
                return;
            case 2:
                h_2.f(exitDialog, "$exitDialog");
                exitDialog.dismiss();
                return;
            case 3:
                h_2.f(exitDialog, "$exitDialog");
                exitDialog.dismiss();
                return;
            default:
                h_2.f(exitDialog, "$exitDialog");
                exitDialog.dismiss();
                return;
        }
    }

    public DismissDialogClickListener(androidx.appcompat.app.b_2 exitDialog, int mode) {
        this.mode = mode;
        this.exitDialog = exitDialog;
    }
}
