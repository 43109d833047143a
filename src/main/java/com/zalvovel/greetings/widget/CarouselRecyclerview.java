/*
 * All carousel settings live in one CarouselLayoutManager.Builder. Each setter changes a builder
 * field and then calls applyLayoutManager, which builds a new manager, copies the stored select
 * listener into it, and installs it. Several setters called in a row each replace the manager. The
 * selection listener and the selected position are read from or written to whichever manager is
 * installed at the time.
 */
package com.zalvovel.greetings.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal carousel list laid out by CarouselLayoutManager: optional 3D look (rotation and
 * fading side items), infinite looping, a highlighted child view in the selected item and a
 * listener told which item is centred.
 */
public class CarouselRecyclerview extends RecyclerView {
    /**
     * Holds every setting; every manager this view installs is built from it.
     */
    private final CarouselLayoutManager.Builder builder = new CarouselLayoutManager.Builder();
    /**
     * Kept here so each newly built manager gets the same listener.
     */
    private CarouselLayoutManager.OnSelectedListener selectListener;

    public CarouselRecyclerview(Context context) {
        this(context, null);
    }

    public CarouselRecyclerview(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselRecyclerview(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The builder's defaults are installed at once, so the layout manager is a
        // CarouselLayoutManager from construction onward unless one is set from outside.
        applyLayoutManager();
    }

    /**
     * One flag switches both rotation and fading of side items.
     */
    public void set3DItem(boolean is3DItem) {
        builder.rotationEnabled = is3DItem;
        builder.alphaEnabled = is3DItem;
        applyLayoutManager();
    }

    public void setInfinite(boolean isInfinite) {
        builder.circular = isInfinite;
        applyLayoutManager();
    }

    public void setHighlightView(int viewId) {
        builder.cardViewId = viewId;
        applyLayoutManager();
    }

    /**
     * Writes to the installed manager directly without rebuilding; the instanceof check skips a
     * manager set from outside this class, while the stored field still applies to later rebuilds.
     */
    public void setItemSelectListener(CarouselLayoutManager.OnSelectedListener listener) {
        this.selectListener = listener;
        LayoutManager manager = getLayoutManager();
        if (manager instanceof CarouselLayoutManager) {
            ((CarouselLayoutManager) manager).selectedListener = listener;
        }
    }

    /**
     * Returns NO_POSITION (-1) when the installed manager is not a CarouselLayoutManager.
     */
    public int getSelectedPosition() {
        LayoutManager manager = getLayoutManager();
        return manager instanceof CarouselLayoutManager ? ((CarouselLayoutManager) manager).selectedPosition : NO_POSITION;
    }

    /**
     * A new manager instance replaces the old one on every call, and the listener is copied before
     * installation so the new manager starts with it.
     */
    private void applyLayoutManager() {
        CarouselLayoutManager manager = builder.build();
        manager.selectedListener = selectListener;
        setLayoutManager(manager);
    }
}
