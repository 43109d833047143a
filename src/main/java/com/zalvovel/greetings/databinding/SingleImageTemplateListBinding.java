/*
 * Holds the ten views of the category template list screen, set once by the public constructor
 * with no lookups or null checks. There is no getRoot, so the views are read only through the
 * fields.
 */
package com.zalvovel.greetings.databinding;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of single_image_template_list: the video template list of a category.
 */
public final class SingleImageTemplateListBinding {
  public final ConstraintLayout root;

  public final ImageView back;

  public final RecyclerView collectionList;

  public final ConstraintLayout emptyLayout;

  public final RecyclerView list;

  /**
   * rlBannerHolder here is a FrameLayout, unlike the LinearLayout of the same name in
   * FrameSelectionBinding, so code written for one cannot take the other's field.
   */
  public final FrameLayout rlBannerHolder;

  public final CheckBox testMode;

  public final TextView textEmpty;

  public final TextView textRefresh;

  public final TextView title;

  /**
   * Three TextViews and two RecyclerViews appear in this list, matched by position only, so their
   * order at the call site must match.
   */
  public SingleImageTemplateListBinding(ConstraintLayout root, ImageView back, RecyclerView collectionList, ConstraintLayout emptyLayout, RecyclerView list, FrameLayout rlBannerHolder, CheckBox testMode, TextView textEmpty, TextView textRefresh, TextView title) {
    this.root = root;
    this.back = back;
    this.collectionList = collectionList;
    this.emptyLayout = emptyLayout;
    this.list = list;
    this.rlBannerHolder = rlBannerHolder;
    this.testMode = testMode;
    this.textEmpty = textEmpty;
    this.textRefresh = textRefresh;
    this.title = title;
  }
}
