package app.filter.callbacks;

import android.view.View;

import eg.h_2;

/**
 * Click listener that only dismisses the dialog. Modes 0 to 5 and the default branch all do the
 * same thing, so mode has no effect.
 */
public final class ExitDialogClickListener2 implements View.OnClickListener {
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
            case 4:
                h_2.f(exitDialog, "$exitDialog");
                exitDialog.dismiss();
                return;
            case 5:
                h_2.f(exitDialog, "$exitDialog");
                exitDialog.dismiss();
                return;
            default:
                h_2.f(exitDialog, "$exitDialog");
                exitDialog.dismiss();
                return;
        }
    }

    public ExitDialogClickListener2(androidx.appcompat.app.b_2 exitDialog, int mode) {
        this.mode = mode;
        this.exitDialog = exitDialog;
    }
}
