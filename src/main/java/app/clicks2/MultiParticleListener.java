/*
 * Plays the medal sound through the activity's playSound when the confetti started for the last
 * found tile begins, and does nothing when it ends. The sound stays silent while the activity's
 * musicEnabled is false.
 */
package app.clicks2;

import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.xml.KonfettiView;
import nl.dionsegijn.konfetti.xml.listeners.OnParticleSystemUpdateListener;

public final class MultiParticleListener implements OnParticleSystemUpdateListener {

    public final MultiChallengeActivity activity;

    public MultiParticleListener(MultiChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onParticleSystemStarted(KonfettiView view, Party party, int activeSystems) {
        activity.playSound(activity, "sound/3rd_medal.mp3");
    }

    @Override
    public final void onParticleSystemEnded(KonfettiView view, Party party, int activeSystems) {}
}
