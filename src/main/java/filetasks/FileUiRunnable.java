package filetasks;

import android.widget.Toast;

import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;
import com.zalvovel.greetings.utils.Utils;

import java.io.File;

/**
 * UI step after a file was written off the main thread. Kind 7: the card maker saved its card, so
 * the progress dialog closes, the gallery is told about the file and the user is told where it is.
 */
public final class FileUiRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final File file;

    public FileUiRunnable(int kind, Object target, File file) {
        this.kind = kind;
        this.target = target;
        this.file = file;
    }

    @Override
    public void run() {
        if (kind == 7) {
            CreateOwnActivity activity = (CreateOwnActivity) target;
            activity.dismissProgress();
            Utils.scanMediaFile(activity, file.getAbsolutePath());
            Toast.makeText(activity, "Saved to " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        }
    }
}
