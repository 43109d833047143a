/*
 * Draws a burst of colored particles that breaks up a target view. explode captures the view as a
 * bitmap, shakes it, shrinks and fades it, then starts a ParticleAnimator over the view's area
 * grown by 32dp. onDraw walks every started animator, computes each particle's position, radius
 * and alpha from the animated value, draws it, and invalidates again. AnimationEndRemover removes
 * each animator from the list when it finishes.
 */
package app.ui.confetti;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import ads.manager.AdActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public final class ConfettiView extends View {

	public static final int DEFAULT_FLAGS = 0 ;
	public final ArrayList<ParticleAnimator> particleAnimators = new ArrayList<>();
	/**
	 * Rounded 32dp margin per axis, used as a negative inset so particles may fly past the
	 * target's edges.
	 */
	public final int[] insets = new int[2];

	public ConfettiView(AdActivity context) {
		super(context);
		Arrays.fill(insets, Math.round(32 * GraphicsUtils.DENSITY));
	}

	public void explode(View view) {
		Rect bounds = new Rect();
		view.getGlobalVisibleRect(bounds);

		int[] location = new int[2];
		getLocationOnScreen(location);
		// Converts the target's screen rectangle into this view's own coordinates.
		bounds.offset(-location[0], -location[1]);

		// A negative inset grows the rect. At density 2 this adds 64px on each side, so a 100x100
		// view gives 228x228 bounds.
		bounds.inset(-insets[0], -insets[1]);

		ValueAnimator shake = ValueAnimator.ofFloat(0F, 1F).setDuration(150);
		shake.addUpdateListener(new ShakeListener(view));

		shake.start();
		view.animate()
		    .setDuration(150)
		    .setStartDelay(100)
		    .scaleX(0f)
		    .scaleY(0f)
		    .alpha(0f)
		    .start();
		Bitmap bitmap;
		Drawable d;
		// An ImageView's bitmap is used directly; any other view is rendered into a new bitmap.
		if (view instanceof ImageView && (d = ((ImageView) view).getDrawable()) != null
		        && d instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable) d).getBitmap();
		} else {
			view.clearFocus();
			bitmap =
			GraphicsUtils.createBitmapSafely(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888, 1);
			if (bitmap != null) {
				// The static canvas is shared, so drawing is synchronized, and the bitmap is
				// detached afterwards so the canvas does not keep it.
				synchronized (GraphicsUtils.drawCanvas) {
					GraphicsUtils.drawCanvas.setBitmap(bitmap);
					view.draw(GraphicsUtils.drawCanvas);

					GraphicsUtils.drawCanvas.setBitmap(null);
				}
			}
		}
		// If allocation still fails after one retry, the view still shrinks and fades but no
		// particles appear.
		if (bitmap == null) {
			return;
		}
		ParticleAnimator animator = new ParticleAnimator(this, bitmap, bounds);
		animator.addListener(new AnimationEndRemover(this));
		animator.setStartDelay(100);
		animator.setDuration(1024);
		particleAnimators.add(animator);
		animator.start();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (ParticleAnimator animator : particleAnimators) {
			if (animator.isStarted()) {
				for (ParticleAnimator.Particle particle : animator.particles) {
					// The animated value runs from 0 to 1.4, so dividing by 1.4 maps it to 0..1.
					final float time = (float) animator.getAnimatedValue() / 1.4f;

					// These particles aren't visible yet or have already faded out.
					if (time < particle.fadeInEnd || time > 1f - particle.fadeOutStart) {
						particle.alpha = 0f;
					}  else {
						// Rescales the particle's visible window to 0..1. With fadeInEnd 0.1,
						// fadeOutStart 0.2 and time 0.45, progress is 0.35 / 0.7 = 0.5.
						final float progress = (time - particle.fadeInEnd) /
						    (1f - particle.fadeInEnd - particle.fadeOutStart);
						final float factor = 1.4f * progress;
						// fading starts after 70% of the progress
						particle.alpha = 1f - (progress >= 0.7f ? (progress - 0.7f) / 0.3f : 0f);
						final float dx = particle.totalDisplacementX * factor;
						particle.x = particle.originX + dx;
						// With gravity set to -curvature/D and curvature to 4·velocityX/D, y rises
						// by velocityX at dx = D/2 and returns to originY at dx = D. D is
						// totalDisplacementX.
						particle.y = (float) (particle.originY - Math.pow(dx, 2.0) * particle.gravity) -
						    dx * particle.curvature;
						// The radius starts at MID_SIZE and moves toward baseRadius, overshooting
						// it once factor passes 1.
						particle.radius = ParticleAnimator.MID_SIZE + (particle.baseRadius - ParticleAnimator.MID_SIZE) * factor;
					}

					if (particle.alpha > 0f) {
						final Paint paint = animator.paint;
						paint.setColor(particle.color);
						paint.setAlpha((int) (Color.alpha(particle.color) * particle.alpha));
						canvas.drawCircle(particle.x, particle.y, particle.radius, paint);
					}
				}
				// Invalidating inside onDraw keeps new frames coming while any animator is
				// started.
				animator.host.invalidate();
			}
		}
	}


	/**
	 * On each animation frame, moves the view by a random offset of up to ±2.5% of its width and
	 * height.
	 */
	public static final class ShakeListener implements ValueAnimator.AnimatorUpdateListener {

		public final View view;
		public final Random random;

		public ShakeListener(View view){
			this.view = view;
			this.random = new Random();
		}


		@Override public void onAnimationUpdate(ValueAnimator animation) {
			float x = (random.nextFloat() - 0.5f) * view.getWidth() * 0.05f; float y = (random.nextFloat()
			    - 0.5f) * view.getHeight() * 0.05f;


			view.setTranslationX(x);
			view.setTranslationY(y);
		}
	}
}
