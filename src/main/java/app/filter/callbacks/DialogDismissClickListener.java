/*
 * Closes the held AlertDialog when the view it is attached to is clicked.
 */
package app.filter.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    /**
     * Picks a switch branch in onClick; every branch, the default included, makes the same dismiss
     * call, so any int gives the same result.
     */
    public final int kind;
    public final AlertDialog dialog;


    public DialogDismissClickListener(AlertDialog dialog, int kind ) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int i = this.kind;
        AlertDialog dialog = this.dialog;
        switch (i) {
                 case 0:
                         dialog.dismiss();
                        break;
                 case 1:
                         dialog.dismiss();
                         break;
                 case 2:
                         dialog.dismiss();
                        break;
                 default:
                         dialog.dismiss();
                             break;

        }

    }
}
