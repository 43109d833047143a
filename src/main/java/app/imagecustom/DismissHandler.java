/*
 * Dialog dismiss listener that picks its action from the type code given at construction and casts
 * the stored object to match that type.
 */
package app.imagecustom;

import android.content.DialogInterface;

import com.downloader.Status;
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;
import com.zalvovel.greetings.utils.MyApplication;

import app.photoedit.ui.InstructionDialog;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int type;
    public final Object feedItem;

    public DismissHandler(Object feedItem, int type) {
        this.type = type;
        this.feedItem = feedItem;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int mode = this.type;
        Object item = this.feedItem;
        // Type 0 expects an ImageShowActivity and changes no state after the cast. Type 1 expects
        // an InstructionDialog, and any other value expects a MultiImageFilterActivity. An object
        // of the wrong class throws ClassCastException.
        switch (mode) {
            case 0:
                ImageShowActivity imageShowActivity = (ImageShowActivity) item;
                Status status = Status.QUEUED;
                return;
            case 1:
                InstructionDialog dialog = (InstructionDialog) item;
                // Stores TRUE in preferences under the dialog's type as the key, each time this
                // dialog is dismissed.
                MyApplication.instance.putPrefBoolean(dialog.type, Boolean.TRUE);
                return;
            default:
                MultiImageFilterActivity filterActivity = (MultiImageFilterActivity) item;
                // Clears the activity's runningTask reference once its dialog closes.
                filterActivity.runningTask = null;
                return;
        }
    }
}
