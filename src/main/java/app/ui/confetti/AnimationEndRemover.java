/*
 * When a particle animation ends, this listener removes it from its ConfettiView's list so onDraw
 * stops visiting it.
 */
package app.ui.confetti;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndRemover extends AnimatorListenerAdapter {

	public AnimationEndRemover(
	ConfettiView owner
	){
		this.owner = owner;

	}
	public final ConfettiView owner;

	@Override public void onAnimationEnd(Animator animation) {
		owner.particleAnimators.remove(animation) ;
	}

}
