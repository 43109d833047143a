/*
 * Closes a dialog and, for kind 0 only, cancels the shared VideoCompressor job if it reports
 * running. The static instance is created first when it is null. Every other kind does nothing on
 * dismissal.
 */
package app.imagecustom;

import android.content.DialogInterface;

import app.mediaprocessing.VideoCompressor;

public final class DismissAdOrSkipListener implements DialogInterface.OnDismissListener
{
    public final int kind;
    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {

        case 0: {
            // Creating the instance on demand means the running check below never reads a null
            // field; a fresh instance is simply not cancelled.
            VideoCompressor videoCompressor2 = VideoCompressor.instance;
            if (videoCompressor2 == null) {
                VideoCompressor.instance = new VideoCompressor();
            }
            videoCompressor2 = VideoCompressor.instance;
            if (videoCompressor2.running) {
                videoCompressor2 = VideoCompressor.instance;
                if (videoCompressor2 == null) {
                    VideoCompressor.instance = new VideoCompressor();
                }
                videoCompressor2 = VideoCompressor.instance;
                videoCompressor2.cancel();
            }
            break;
        }
        default:
            break;
        }
    }


public DismissAdOrSkipListener(int kind) {


    this.kind = kind;

    }
}
