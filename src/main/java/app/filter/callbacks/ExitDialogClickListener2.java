/*
 * Click listener that dismisses the dialog it holds. Each of the seven branches (modes 0 to 5 and
 * default) first checks that the dialog is non-null and then dismisses it, so every mode behaves
 * the same.
 */
package app.filter.callbacks;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ExitDialogClickListener2 implements View.OnClickListener {
    /**
     * Values outside 0 to 5 fall to the default branch, which does the same as the others.
     */
    public final int mode;
    public final AlertDialog exitDialog;

    @Override
    public final void onClick(View it) {
        int i = this.mode;
        AlertDialog exitDialog = this.exitDialog;
        switch (i) {
            case 0:
                // A null dialog fails here with an exception naming $exitDialog, before dismiss is
                // called.
                Intrinsics.checkNotNullParameter(exitDialog, "$exitDialog");
                exitDialog.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(exitDialog, "$exitDialog");
                exitDialog.dismiss();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(exitDialog, "$exitDialog");
                exitDialog.dismiss();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(exitDialog, "$exitDialog");
                exitDialog.dismiss();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(exitDialog, "$exitDialog");
                exitDialog.dismiss();
                return;
            case 5:
                Intrinsics.checkNotNullParameter(exitDialog, "$exitDialog");
                exitDialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(exitDialog, "$exitDialog");
                exitDialog.dismiss();
                return;
        }
    }

    /**
     * The constructor does no null check, so a null dialog only fails when a click arrives.
     */
    public ExitDialogClickListener2(AlertDialog exitDialog, int mode) {
        this.mode = mode;
        this.exitDialog = exitDialog;
    }
}
