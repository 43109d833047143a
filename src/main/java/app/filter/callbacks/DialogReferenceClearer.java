/*
 * Drops the commandCallback of a VideoEditorActivity (kind 0) or of a VideoFilterFragment (any
 * other kind) when a dialog is dismissed. With the field null, VideoTrimRangeListener.apply and
 * ProgressUpdateListener's posted updates find no callback and report nothing further.
 */
package app.filter.callbacks;

import android.content.DialogInterface;

import com.zalvovel.greetings.statusMaker.activities.VideoEditorActivity;
import com.zalvovel.greetings.statusMaker.fragment.VideoFilterFragment;

public final class DialogReferenceClearer implements DialogInterface.OnDismissListener {

    public final int kind;
    public final Object owner;

    public DialogReferenceClearer(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        int kind = this.kind;
        Object owner = this.owner;
        // owner is held as a plain Object, so the caller must pair it with the kind whose cast
        // matches its real type.
        switch (kind) {
            case 0:
                VideoEditorActivity editorActivity = (VideoEditorActivity) owner;
                int defaultFlags = VideoEditorActivity.defaultFlags;
                editorActivity.commandCallback = null;
                return;
            default:
                VideoFilterFragment filterFragment = (VideoFilterFragment) owner;
                int defaultIndex = VideoFilterFragment.DEFAULT_INDEX;
                filterFragment.commandCallback = null;
        }
    }
}
