/*
 * Closes the dialog it is attached to, whichever button was pressed.
 */
package app.photoedit.ui;

import android.content.DialogInterface;

import com.zalvovel.greetings.photoediting.FrameEditImageActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
