/*
 * Stores nine views of the custom background panel; the constructor copies each argument into its
 * field once and does no lookup.
 */
package binding;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvovel.greetings.library.ColorSeekBar;

/**
 * The views of CustomBgFragment's layout: the colour bar, the blur (shadow) and margin (size) bars
 * with their rows and titles.
 */
public final class CustomBgFragmentBinding {
  public final ConstraintLayout root;

  public final TextView blurText;

  public final ConstraintLayout colorLayout;

  /**
   * Filled from the constructor argument colorSeekBar, so the field and parameter names differ for
   * the same ColorSeekBar.
   */
  public final ColorSeekBar settings;

  public final ConstraintLayout layout1;

  public final ConstraintLayout layout2;

  /**
   * shadowController and sizeController are both SeekBars, and root, colorLayout, layout1 and
   * layout2 are all ConstraintLayouts, so the positions of the arguments decide the binding.
   */
  public final SeekBar shadowController;

  public final SeekBar sizeController;

  public final TextView title2;

  public CustomBgFragmentBinding(ConstraintLayout root, TextView blurText, ConstraintLayout colorLayout, ColorSeekBar colorSeekBar, ConstraintLayout layout1, ConstraintLayout layout2, SeekBar shadowController, SeekBar sizeController, TextView title2) {
    this.root = root;
    this.blurText = blurText;
    this.colorLayout = colorLayout;
    this.settings = colorSeekBar;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.shadowController = shadowController;
    this.sizeController = sizeController;
    this.title2 = title2;
  }
}
