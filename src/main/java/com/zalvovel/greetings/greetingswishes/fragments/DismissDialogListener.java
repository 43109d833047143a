/*
 * Click listener that closes the AlertDialog it was built with. Every branch of the switch on
 * actionType does the same thing: it checks the dialog is non-null and then dismisses it. The type
 * value passed to the constructor therefore does not change the outcome.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener implements View.OnClickListener {
    /**
     * Selects the switch branch; values outside 0 to 4 go to default, which behaves the same.
     */
    public final int actionType;
    public final androidx.appcompat.app.AlertDialog exitDialog;

    public DismissDialogListener(androidx.appcompat.app.AlertDialog dialog, int type) {
        this.actionType = type;
        this.exitDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                int i = SavedFilesFragment.INITIAL_STATE;
                // checkNotNullParameter throws, labelled $exitDialog, if the dialog given to the
                // constructor was null, so dismiss is never reached with null.
                Intrinsics.checkNotNullParameter(exitDialog, "$exitDialog");
                exitDialog.dismiss();
                return;
            }
            case 1:
                Intrinsics.checkNotNullParameter(exitDialog, "$exitDialog");
                exitDialog.dismiss();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(exitDialog, "$exitDialog");
                exitDialog.dismiss();
                return;
            case 3: {
                Intrinsics.checkNotNullParameter(exitDialog, "$exitDialog");
                exitDialog.dismiss();
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(exitDialog, "$exitDialog");
                exitDialog.dismiss();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(exitDialog, "$exitDialog");
                exitDialog.dismiss();
                return;
            }
        }
    }
}
