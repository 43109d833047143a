package actions;

import android.app.Activity;
import android.widget.Toast;

import com.downloader.OnCancelListener;

import app.imagecustom.BaseImageActivity;

/**
 * Cancel callback of a download started by an activity. kind 11: a card share on a
 * BaseImageActivity, which also closes its progress dialog; other kinds (13: the export of
 * ImageCustomizationActivity) only tell the user.
 */
public final class ActivityCallback implements OnCancelListener {
    public final Activity activity;
    public final int kind;

    public ActivityCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCancel() {
        if (this.kind == 11) {
            ((BaseImageActivity) this.activity).dismissProgress();
        }
        Toast.makeText(this.activity, "Downloading cancelled", Toast.LENGTH_SHORT).show();
    }
}
