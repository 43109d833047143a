/*
 * Closes a dialog by stopping the shared VideoCompressor job if it is still running. The
 * compressor lives in the static VideoCompressor.instance field, which is created on demand before
 * its running flag is read. Dismissing before any compression started therefore builds an idle
 * instance and cancels nothing.
 */
package app.imagecustom;

import android.content.DialogInterface;

import app.mediaprocessing.VideoCompressor;

public final class DismissAdListener implements DialogInterface.OnDismissListener
{
    /**
     * Kinds 0, 1 and all others run the same steps, so the value does not change the outcome.
     */
    public final int kind;
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Every kind cancels the shared job if it is still running when the dialog closes.
        switch (this.kind) {


        case 0: {
                // Creating the instance here keeps the running check below from dereferencing
                // null.
                if (VideoCompressor.instance == null) {
                    VideoCompressor.instance = new VideoCompressor();
                }
                VideoCompressor videoCompressor2 = VideoCompressor.instance;
                if (videoCompressor2.running) {
                    // The field is checked for null again before cancel, so cancel is never called
                    // on a null reference.
                    if (VideoCompressor.instance == null) {
                        VideoCompressor.instance = new VideoCompressor();
                    }
                    VideoCompressor videoCompressor3 = VideoCompressor.instance;
                    videoCompressor3.cancel();
                    return;
                }
                return;
        }
        case 1: {
                if (VideoCompressor.instance == null) {
                    VideoCompressor.instance = new VideoCompressor();
                }
                VideoCompressor videoCompressor2 = VideoCompressor.instance;
                if (videoCompressor2.running) {
                    if (VideoCompressor.instance == null) {
                        VideoCompressor.instance = new VideoCompressor();
                    }
                    VideoCompressor videoCompressor3 = VideoCompressor.instance;
                    videoCompressor3.cancel();
                    return;
                }
                return;
        }
        default: {
            // The same steps as the cases above, written with a single reused local.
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
        }
        }
    }


public DismissAdListener(int kind) {


    this.kind = kind;

    }
}
