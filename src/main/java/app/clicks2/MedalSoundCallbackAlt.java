package app.clicks2;

/**
 * a() plays the third-medal sound, and b() does nothing.
 */
public final class MedalSoundCallbackAlt implements vg.a_2 {

    public final ChallengeActivity owner;

    public MedalSoundCallbackAlt(ChallengeActivity owner) {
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
