/*
 * Closes the given dialog on click and then asks VideoFilterFragment to cancel its running
 * command; kind 0 and every other kind behave the same way.
 */
package com.zalvovel.greetings.statusMaker.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog exitDialog;
    public final VideoFilterFragment fragment;

    public ExitDialogClickListener(AlertDialog alertDialog, VideoFilterFragment videoFilterFragment, int i) {
        this.kind = i;
        this.exitDialog = alertDialog;
        this.fragment = videoFilterFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        VideoFilterFragment videoFilterFragment = this.fragment;
        AlertDialog dialog = this.exitDialog;
        switch (i) {
            case 0:
                int i2 = VideoFilterFragment.DEFAULT_INDEX;
                dialog.dismiss();
                videoFilterFragment.cancelCommand();
                return;
            default:
                int i3 = VideoFilterFragment.DEFAULT_INDEX;
                // VideoPickResultHandler creates this listener with kind 1 for the root layout of
                // its progress dialog, so its taps take this branch.
                dialog.dismiss();
                videoFilterFragment.cancelCommand();
                return;
        }
    }
}
