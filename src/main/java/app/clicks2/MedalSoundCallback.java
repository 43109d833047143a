package app.clicks2;

/**
 * a() plays the third-medal sound, and b() does nothing.
 */
public final class MedalSoundCallback implements vg.a_2 {
    public final GameActivity owner;

    public MedalSoundCallback(GameActivity owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        this.owner.playSound(this.owner, "sound/3rd_medal.mp3");
    }

    @Override
    public void b() {
    }
}
