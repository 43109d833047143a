/*
 * Keeps paints and shadow colors derived from one base color. updateColors gives that color three
 * fixed alphas, 68, 20 and 0 out of 255, and sets the ambient one on ambientPaint. Because
 * updateColors writes to ambientPaint, the constructor creates that paint before calling it. The
 * color and stop arrays are static, so every instance shares them.
 */
package shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {

  private static final int DRAW_STROKE_COLOR = 0;

  private static final int COLOR_ALPHA_AMBIENT = 68;

  private static final int COLOR_ALPHA_SPOT = 20;

  private static final int COLOR_ALPHA_PENUMBRA = 0;

  public static final int[] radialColors = new int[3];

  public static final float[] radialStops = {0.0f, .5f, 1f};

  public static final int[] linearColors = new int[4];

  public static final float[] linearStops = {0.0f, 0.0f, .5f, 1f};

  public final Path path = new Path();

  public final Paint transparentPaint;

  public final Paint ambientPaint;

  public final Paint fillPaint;

  public final Paint shadowPaint;

  public int ambientColor;

  public int spotColor;

  public int penumbraColor;

  public ShadowRenderer() {
    transparentPaint = new Paint();
    ambientPaint = new Paint();
    // With this argument, only the alpha byte changes; for example, ambientColor becomes
    // 0x44000000 because 68 is 0x44.
    updateColors(-16777216);

    // Color 0 has alpha 0, so this paint draws fully transparent.
    transparentPaint.setColor(DRAW_STROKE_COLOR);

    fillPaint = new Paint(Paint.DITHER_FLAG);
    fillPaint.setStyle(Paint.Style.FILL);

    // Copying fillPaint gives shadowPaint the same dither flag and FILL style; later changes to
    // one paint do not affect the other.
    shadowPaint = new Paint(fillPaint);
  }

  public void updateColors(final int endColor) {
    this.ambientColor = ColorUtils.setAlphaComponent(endColor, COLOR_ALPHA_AMBIENT);
    this.spotColor = ColorUtils.setAlphaComponent(endColor, COLOR_ALPHA_SPOT);
    this.penumbraColor = ColorUtils.setAlphaComponent(endColor, COLOR_ALPHA_PENUMBRA);
    // Only the ambient color goes into a paint here; spotColor and penumbraColor are kept in
    // fields alone.
    ambientPaint.setColor(this.ambientColor);
  }

}
