/*
 * A ValueAnimator that carries a 15x15 grid of particles sampled from a bitmap. The constructor
 * gives each particle a color, size, arc and fade window, partly at random. ConfettiView reads
 * those particles and the 0..1.4 animated value to draw each frame. start also invalidates the
 * bounds area so the first frame gets drawn.
 */
package app.ui.confetti;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.util.Random;

public final class ParticleAnimator extends ValueAnimator {

	/**
	 * The bitmap is cut into 17 steps per axis. Skipping the border rows and columns leaves 15x15
	 * = 225 samples, matching the array size.
	 */
	private static final int SCALE = 17;

	public static final AccelerateInterpolator
	INTERPOLATOR = new AccelerateInterpolator(0.6f);

	/**
	 * The spread and particle sizes are dp values converted to whole pixels.
	 */
	public static final float SPREAD = Math.round(20 * GraphicsUtils.DENSITY) ;

	public static final float MAX_SIZE = Math.round(5 * GraphicsUtils.DENSITY) ;
	public static final float MID_SIZE = Math.round(2 * GraphicsUtils.DENSITY) ;
	public static final float MIN_SIZE = Math.round(1 * GraphicsUtils.DENSITY) ;

	/////////////////////////////////
	////// MEMBER VARIABLES
	////////////
	public final Paint paint = new Paint() ;
	public final View host ;
	public final Rect bounds;

	public final Particle[] particles;



	public ParticleAnimator(View host, Bitmap bitmap, Rect bounds) {
		this.bounds = new Rect(bounds) ;
		particles = new Particle[225];


		final Random random = new Random(System.currentTimeMillis());
		// Integer step sizes: a bitmap narrower or shorter than 17px gives 0, so every sample on
		// that axis comes from pixel 0.
		int sW = bitmap.getWidth() / SCALE;
		int sH = bitmap.getHeight() / SCALE;
		for (int y = 1; y < SCALE - 1; y++) {
			for (int x = 1; x < SCALE - 1; x++) {
				// Row-major index: y=1, x=1 gives 0, and y=15, x=15 gives 224.
				int index = (SCALE - 2) * (y - 1) + (x - 1);
				particles[index] = new Particle();
				particles[index].color = bitmap.getPixel(x * sW, y * sH);
				particles[index].radius = MID_SIZE ;

				// 20% of the particles get a larger base radius
				float radius;
				// About one particle in five gets a radius between MID_SIZE and MAX_SIZE; the rest
				// get one between MIN_SIZE and MID_SIZE.
				if (random.nextFloat() < 0.2f) {
					radius = MID_SIZE + (MAX_SIZE - MID_SIZE) * random.nextFloat();
				} else {
					radius = MIN_SIZE + (MID_SIZE - MIN_SIZE) * random.nextFloat() ;

				}

				particles[index].baseRadius = radius;

				float percentage = random.nextFloat();

				// velocityX is used as the peak rise height, 0.2 to 0.38 of the bounds height.
				// Particles with percentage of 0.2 or more add up to 20% more.
				float velocityX = bounds.height() * (0.2f + 0.18f * random.nextFloat()) ;
				if (percentage < 0.2f) {
					particles[index].velocityX  = velocityX;
				}else {
					particles[index].velocityX = velocityX + 0.2f * velocityX * random.nextFloat();
				}

				// the total x displacement of the particle
				float totalDisplacementX = bounds.height() * (random.nextFloat() - 0.5f) * 1.8f;

				if (percentage < 0.2f) {
					particles[index].totalDisplacementX = totalDisplacementX;
				} else {
					particles[index].totalDisplacementX = percentage < 0.8f
					    ? 0.6f * totalDisplacementX
					    : 0.3f * totalDisplacementX;
				}

				// These two values shape the arc so that it peaks velocityX above the origin
				// halfway along and returns to origin height at the full displacement.
				particles[index].curvature = 4f * particles[index].velocityX / particles[index].totalDisplacementX ;
				particles[index].gravity = -particles[index].curvature / particles[index].totalDisplacementX;
				// The start point is scattered within ±SPREAD/2 of the bounds center on each axis.
				particles[index].x = particles[index].originX = bounds.centerX() + (random.nextFloat() - 0.5f) *
				    SPREAD;
				particles[index].y = particles[index].originY = bounds.centerY() + (random.nextFloat() - 0.5f) *
				    SPREAD;
				// Both fade values are fractions of the normalized 0..1 time that ConfettiView
				// computes.
				particles[index].fadeInEnd = random.nextFloat() * 0.14f;
				particles[index].fadeOutStart = random.nextFloat() * 0.4f;
				particles[index].alpha = 1f;
			}
		}
		this.host = host ;
		// Running to 1.4 instead of 1 lets particles continue past the origin height before they
		// fade.
		this.setFloatValues(0, 1.4f);
		this.setInterpolator(INTERPOLATOR);
		this.setDuration(1024);
	}

	@Override
	public void start() {
		super.start();
		// Only the bounds area is invalidated here; after that, onDraw keeps invalidating the
		// whole host.
		host.invalidate(bounds);
	}

	/**
	 * Per-particle state that ConfettiView.onDraw rewrites on every frame.
	 */
	public final class Particle {
		public int color;

		public float originX, originY, x, y,
		radius,
		baseRadius,
		velocityX,
		totalDisplacementX,
		fadeInEnd,
		fadeOutStart,
		alpha,
		gravity,
		curvature;
	}
}
