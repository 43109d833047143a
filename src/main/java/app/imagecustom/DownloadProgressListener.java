package app.imagecustom;

import android.widget.Toast;

public final class DownloadProgressListener implements f4.e_2, f4.b_2 {
    public final BaseImageActivity activity;

    public DownloadProgressListener(BaseImageActivity musicPlayer) {
        this.activity = musicPlayer;
    }

    @Override
    public final void d(f4.g_2 progress) {
        BaseImageActivity imageActivity = this.activity;
        eg.h_2.f(imageActivity, "this$0");
        // The percent is h * 100 / i, multiplied first so integer division keeps precision. For
        // example, h 512 and i 2048 give 25.
        String str = "Downloading " + ((int) ((progress.h * 100) / progress.i)) + "%";
        imageActivity.progressDialog.setMessage(str);
    }

    @Override
    public final void onCancel() {
        BaseImageActivity imageActivity = this.activity;
        eg.h_2.f(imageActivity, "this$0");
        Toast.makeText(imageActivity, "Music downloading cancelled", Toast.LENGTH_SHORT).show();
    }
}
