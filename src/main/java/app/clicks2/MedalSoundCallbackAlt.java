/*
 * Same confetti listener as the game screen's, bound to the challenge activity instead: a particle
 * system's start plays the third-medal sound with the activity as context, and its end does
 * nothing.
 */
package app.clicks2;

import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.xml.KonfettiView;
import nl.dionsegijn.konfetti.xml.listeners.OnParticleSystemUpdateListener;

/**
 * The start of the confetti plays the third-medal sound; its end does nothing.
 */
public final class MedalSoundCallbackAlt implements OnParticleSystemUpdateListener {

    public final ChallengeActivity owner;

    public MedalSoundCallbackAlt(ChallengeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onParticleSystemStarted(KonfettiView view, Party party, int activeSystems) {
        this.owner.playSound(this.owner, "sound/3rd_medal.mp3");
    }

    @Override
    public void onParticleSystemEnded(KonfettiView view, Party party, int activeSystems) {
    }
}
