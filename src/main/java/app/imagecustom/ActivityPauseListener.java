/*
 * Download pause callback that hides the progress UI of the BaseImageActivity it was built with,
 * by calling its dismissProgress on every pause.
 */
package app.imagecustom;

import com.downloader.OnPauseListener;

public final class ActivityPauseListener implements OnPauseListener {
    public final BaseImageActivity activity;

    public ActivityPauseListener(BaseImageActivity musicPlayer) {
        this.activity = musicPlayer;
    }

    @Override
    public final void onPause() {
        BaseImageActivity imageActivity = this.activity;
        imageActivity.dismissProgress();
    }
}
