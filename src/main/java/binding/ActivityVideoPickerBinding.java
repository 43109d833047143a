/*
 * Keeps thirteen views of the trimmer screen as final fields that the constructor sets once from
 * its arguments; nothing is looked up or checked here, so a null argument leaves its field null.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zalvovel.greetings.widget.RangeSlider;

/**
 * Views of activity_video_picker: the video trimmer (VideoEditorActivity).
 */
public final class ActivityVideoPickerBinding {
  public final ConstraintLayout root;

  public final ImageView change;

  public final RecyclerView durationList;

  /**
   * ok, reset, selectDuration, selectEnd and selectStart are all TextViews taken in that order, so
   * a swapped argument compiles and quietly binds the wrong label.
   */
  public final TextView ok;

  /**
   * change, playHandler and tick are ImageViews too, and the same care with argument order applies
   * to them.
   */
  public final ImageView playHandler;

  public final RangeSlider rangeSelector;

  public final TextView reset;

  public final FrameLayout rlBannerHolder;

  public final TextView selectDuration;

  public final TextView selectEnd;

  public final TextView selectStart;

  public final ImageView tick;

  public final PlayerView videoView;

  public ActivityVideoPickerBinding(ConstraintLayout root, ImageView change, RecyclerView durationList, TextView ok, ImageView playHandler, RangeSlider rangeSelector, TextView reset, FrameLayout rlBannerHolder, TextView selectDuration, TextView selectEnd, TextView selectStart, ImageView tick, PlayerView videoView) {
    this.root = root;
    this.change = change;
    this.durationList = durationList;
    this.ok = ok;
    this.playHandler = playHandler;
    this.rangeSelector = rangeSelector;
    this.reset = reset;
    this.rlBannerHolder = rlBannerHolder;
    this.selectDuration = selectDuration;
    this.selectEnd = selectEnd;
    this.selectStart = selectStart;
    this.tick = tick;
    this.videoView = videoView;
  }
}
