/*
 * Runs when a dialog tied to VideoFilterFragment is dismissed and acts according to kind. Kind 0
 * cancels the fragment's download task if it is still running and tells the user. Every other kind
 * clears the fragment's commandCallback, so later progress posts find it null and skip the closed
 * dialog.
 */
package com.zalvovel.greetings.statusMaker.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

import com.downloader.Status;
import com.downloader.request.DownloadRequest;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final VideoFilterFragment fragment;

    public DialogDismissListener(VideoFilterFragment videoFilterFragment, int i) {
        this.kind = i;
        this.fragment = videoFilterFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.kind;
        boolean z = false;
        VideoFilterFragment videoFilterFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = VideoFilterFragment.DEFAULT_INDEX;
                DownloadRequest downloadTask = videoFilterFragment.downloadTask;
                // A null task, or any task whose status is not RUNNING, is left alone, and no
                // toast is shown.
                if (downloadTask != null && downloadTask.getStatus() == Status.RUNNING) {
                    z = true;
                }
                if (z) {
                    if (downloadTask != null) {
                        downloadTask.cancel();
                    }
                    Toast.makeText(videoFilterFragment.requireContext(), "Asset Downloading cancelled", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                int i3 = VideoFilterFragment.DEFAULT_INDEX;
                // VideoPickResultHandler registers kind 1 on its progress dialog, so dismissing
                // that dialog ends up here.
                videoFilterFragment.commandCallback = null;
                return;
        }
    }
}
