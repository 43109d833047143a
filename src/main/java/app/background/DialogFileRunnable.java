package app.background;

import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

/**
 * Runs on the UI thread once a saved file has been scanned into the gallery: closes the dialog and
 * tells the user where the file is. kind tells the caller (2: the image viewer).
 */
public final class DialogFileRunnable implements Runnable {
    public final AlertDialog dialog;
    public final Activity activity;
    public final File file;
    public final int kind;

    public DialogFileRunnable(AlertDialog dialog, Activity activity, File file, int kind) {
        this.dialog = dialog;
        this.activity = activity;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        Toast.makeText(this.activity, "Saved to " + this.file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
    }
}
