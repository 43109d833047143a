/*
 * Click listener that closes the AlertDialog it was given; the mode number is stored, but every
 * branch of the switch does the same dismiss.
 */
package app.imagecustom;

import android.view.View;

import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int type;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogDismissClickListener(androidx.appcompat.app.AlertDialog dialogBase, int mode) {
        this.type = mode;
        this.dialog = dialogBase;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.type;
        androidx.appcompat.app.AlertDialog item = this.dialog;
        // Modes 0 through 3 and any other value all reach dismiss, so the mode passed in does not
        // change the result of a click.
        switch (mode) {
            case 0:
                item.dismiss();
                return;
            case 1:
                item.dismiss();
                return;
            case 2:
                item.dismiss();
                return;
            case 3:
                item.dismiss();
                return;
            default:
                item.dismiss();
                return;
        }
    }
}
