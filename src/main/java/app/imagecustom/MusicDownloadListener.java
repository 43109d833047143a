package app.imagecustom;

import android.content.Intent;
import android.widget.Toast;

import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;

import callbacks.CompletionCallback;

import java.io.File;

/**
 * Download callbacks. Completion opens ImageShowActivity on the downloaded file, and cancellation
 * shows a toast.
 */
public final class MusicDownloadListener implements f4.b_2, CompletionCallback {
    public final BaseImageActivity activity;

    public MusicDownloadListener(BaseImageActivity musicPlayer) {
        this.activity = musicPlayer;
    }

    @Override
    public final void onComplete() {
        BaseImageActivity imageActivity = this.activity;
        eg.h_2.f(imageActivity, "this$0");
        Intent intent = new Intent(imageActivity, ImageShowActivity.class);
        File file = imageActivity.downloadedFile;
        // With no downloaded file the "url" extra is put as null, so the opened screen has to cope
        // with a missing path.
        intent.putExtra("url", file != null ? file.getAbsolutePath() : null);
        imageActivity.startActivity(intent);
    }

    @Override
    public final void onCancel() {
        BaseImageActivity imageActivity = this.activity;
        eg.h_2.f(imageActivity, "this$0");
        Toast.makeText(imageActivity, "Music downloading cancelled", Toast.LENGTH_SHORT).show();
    }
}
