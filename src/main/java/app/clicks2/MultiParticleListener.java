package app.clicks2;

public final class MultiParticleListener implements vg.a_2 {

    public final MultiChallengeActivity activity;

    public MultiParticleListener(MultiChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // Goes through playSound, so it stays silent when the music preference is off.
        activity.playSound(activity, "sound/3rd_medal.mp3");
    }

    @Override
    public final void b() {}
}
