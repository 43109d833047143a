/*
 * Click listener that closes a stored AlertDialog. The which code is kept from the constructor and
 * switched on, but each of the seven branches, default included, calls dismiss on the same dialog,
 * so any code gives the same result.
 */
package app.filter.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final int which;
    /**
     * The dialog closed on click; it must be non-null, since every branch calls dismiss on it
     * directly.
     */
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (which) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                AlertDialog alertDialog = dialog;
                alertDialog.dismiss();
                return;
            case 2:
                AlertDialog alertDialog1 = dialog;
                alertDialog1.dismiss();
                return;
            case 3:
                AlertDialog alertDialog2 = dialog;
                alertDialog2.dismiss();
                return;
            case 4:
                AlertDialog alertDialog3 = dialog;
                alertDialog3.dismiss();
                return;
            case 5:
                AlertDialog alertDialog4 = dialog;
                alertDialog4.dismiss();
                return;
            default:
                AlertDialog alertDialog5 = dialog;
                alertDialog5.dismiss();
        }
    }

    public DialogDismissListener(AlertDialog dialog5, int i) {
        this.which = i;
        this.dialog = dialog5;
    }
}
