package app.imagecustom;

/**
 * On pause, only the activity's progress display is dismissed. Nothing else is reset.
 */
public final class ActivityPauseListener implements f4.d_2 {
    public final BaseImageActivity activity;

    public ActivityPauseListener(BaseImageActivity musicPlayer) {
        this.activity = musicPlayer;
    }

    @Override
    public final void onPause() {
        BaseImageActivity imageActivity = this.activity;
        eg.h_2.f(imageActivity, "this$0");
        imageActivity.dismissProgress();
    }
}
