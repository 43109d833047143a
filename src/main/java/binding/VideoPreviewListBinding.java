/*
 * Holds five views of the template chooser, copied once from the constructor arguments.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of single_image_template_bottom_sheet: the template chooser inside the video makers.
 */
public final class VideoPreviewListBinding {
  /**
   * There is no root field, so the caller keeps the inflated root itself.
   */
  public final RecyclerView collectionList;

  public final ConstraintLayout emptyLayout;

  /**
   * collectionList and list are both RecyclerViews; collectionList is the first argument.
   */
  public final RecyclerView list;

  public final FrameLayout bannerHolder;

  public final TextView textEmpty;

  public VideoPreviewListBinding(RecyclerView collectionList, ConstraintLayout emptyLayout, RecyclerView list, FrameLayout bannerHolder, TextView textEmpty) {
    this.collectionList = collectionList;
    this.emptyLayout = emptyLayout;
    this.list = list;
    this.bannerHolder = bannerHolder;
    this.textEmpty = textEmpty;
  }
}
