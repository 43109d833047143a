/*
 * Stores fourteen views of the music trimmer in final fields that the constructor assigns once. It
 * has no lookup or null check and no getRoot.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.zalvovel.greetings.widget.RangeSlider;

/**
 * Views of activity_music_selection: the music trimmer.
 */
public final class MusicSelectionBinding {
  public final ConstraintLayout root;

  /**
   * change, musicView, playHandler and tick are all ImageViews, so their positions in the
   * constructor call decide the binding.
   */
  public final ImageView change;

  public final RecyclerView durationList;

  /**
   * lottieView is the only animation view, separate from the static musicView image.
   */
  public final LottieAnimationView lottieView;

  public final ImageView musicView;

  /**
   * ok, reset, selectDuration, selectEnd and selectStart are five TextViews in that order, and a
   * swap compiles silently.
   */
  public final TextView ok;

  public final ImageView playHandler;

  public final RangeSlider rangeSelector;

  public final TextView reset;

  public final FrameLayout bannerHolder;

  public final TextView selectDuration;

  public final TextView selectEnd;

  public final TextView selectStart;

  public final ImageView tick;

  public MusicSelectionBinding(ConstraintLayout root, ImageView change, RecyclerView durationList, LottieAnimationView lottieView, ImageView musicView, TextView ok, ImageView playHandler, RangeSlider rangeSelector, TextView reset, FrameLayout bannerHolder, TextView selectDuration, TextView selectEnd, TextView selectStart, ImageView tick) {
    this.root = root;
    this.change = change;
    this.durationList = durationList;
    this.lottieView = lottieView;
    this.musicView = musicView;
    this.ok = ok;
    this.playHandler = playHandler;
    this.rangeSelector = rangeSelector;
    this.reset = reset;
    this.bannerHolder = bannerHolder;
    this.selectDuration = selectDuration;
    this.selectEnd = selectEnd;
    this.selectStart = selectStart;
    this.tick = tick;
  }
}
