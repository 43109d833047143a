package app.imagecustom;

import android.graphics.Bitmap;

import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;
import com.zalvovel.greetings.utils.Utils;

import filetasks.FileUiRunnable;

import java.io.File;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.entities.RecentFile;

/**
 * Body of CreateOwnActivity.createImage, run off the main thread: saves the bitmap to the file.
 * Only if the activity is still resumed does it then record a recent file and update the UI.
 */
public final class CreateImageCoroutine implements Runnable {
    public final CreateOwnActivity activity;
    public final Bitmap bitmap;
    public final File file;

    public CreateImageCoroutine(Bitmap bitmap, File file, CreateOwnActivity createOwnActivity) {
        this.bitmap = bitmap;
        this.file = file;
        this.activity = createOwnActivity;
    }

    @Override


    public final void run() {
        // The save runs before the resumed check, so the file is written even when the screen has
        // left the foreground.
        Utils.saveBitmap(this.bitmap, this.file);
        CreateOwnActivity createOwnActivity = this.activity;
        // When not resumed, the insert and the UI update are both skipped. The saved file stays on
        // disk without a recent-file entry.
        if (createOwnActivity.resumed) {
            createOwnActivity.getMContentListViewModel().saveExerciseItem(new RecentFile(0, this.file.getAbsolutePath()));
            createOwnActivity.runOnUiThread(new FileUiRunnable(7, createOwnActivity, this.file));
        }
    }
}
