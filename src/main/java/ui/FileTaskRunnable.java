package ui;

import com.zalvovel.greetings.photoediting.FrameEditImageActivity;
import com.zalvovel.greetings.utils.Utils;

import java.io.File;

/**
 * UI-thread continuation of a media scan. kind 11: the frame editor's rendered image is shared.
 */
public final class FileTaskRunnable implements Runnable {
    public final int kind;
    public final FrameEditImageActivity activity;
    public final File file;

    public FileTaskRunnable(int kind, FrameEditImageActivity activity, File file) {
        this.kind = kind;
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        if (kind == 11) {
            Utils.shareImage(activity, file.getAbsolutePath());
        }
    }
}
