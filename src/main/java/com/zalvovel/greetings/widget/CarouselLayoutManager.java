/*
 * Lays out RecyclerView items in one row, along x for orientation 0 and along y for 1. Slot n
 * starts at a centering offset plus n times a spacing derived from the first item's measured size.
 * A single scrollOffset moves every slot: layoutItem places each view at its slot minus that
 * offset and styles it by its distance from the centered slot, using scale, card stroke, and
 * optional rotation and alpha. fillLayout recycles views whose slot left the visible window and
 * adds views for slots entering it; in circular mode slots run unbounded, map back into the
 * adapter with a modulo, and keep their slot in a PositionTag. When scrolling goes idle the offset
 * animates to the nearest slot, and the animation end recomputes the selected position and
 * notifies the listener. onLayoutChildren must run first, because it measures the item size, fills
 * the rect cache and stores the recycler and state that programmatic scrolls need.
 */
package com.zalvovel.greetings.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;


import logging.Logger2;











public final class CarouselLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Id of a MaterialCardView looked up inside each item view; layoutItem restyles that card's
     * stroke, and items without such a child get no stroke change.
     */
    public final int cardViewId;

    /**
     * Collects options as public fields; build() passes them positionally to the constructor,
     * where scaleFactor is kept only within 0..1 and fixedScale replaces it with 1.1.
     */
    public static final class Builder {

        public boolean circular;
        public boolean rotationEnabled;
        public boolean fixedScale;
        public boolean alphaEnabled;
        /**
         * False makes both canScroll methods return false, so user drags are ignored.
         */
        public boolean scrollEnabled = true;
        /**
         * 0 lays items out along x and 1 along y; other values get width-based sizing but no item
         * rects and no child placement.
         */
        public int orientation;
        public float scaleFactor = 0.5F;
        public int cardViewId;

        public final CarouselLayoutManager build() {
            return new CarouselLayoutManager(
                    circular,
                    rotationEnabled,
                    scaleFactor,
                    fixedScale,
                    alphaEnabled,
                    scrollEnabled,
                    orientation,cardViewId);
        }
    }

    /**
     * Called from updateSelectedPosition with a position already wrapped into 0 .. getItemCount()
     * - 1, and only when it differs from the last one reported.
     */
    public interface OnSelectedListener {

        void onSelected(int position);
    }

    /**
     * View tag holding a child's layout slot, which in circular mode can be negative or past the
     * item count; fillLayout reads it to know which slot an attached view fills. Equality and hash
     * use only the position.
     */
    public static final class PositionTag {

        public final int position;

        public PositionTag() {
            this(0);
        }

        @Override
        public String toString() {
            return "TAG(pos=" + this.position + ")";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PositionTag)) return false;
            PositionTag other = (PositionTag) o;
            return this.position == other.position;
        }

        @Override
        public int hashCode() {
            return this.position;
        }

        public PositionTag(int position) {
            this.position = position;
        }
    }


    public boolean circular;
    public boolean scrollEnabled = true;
    public boolean rotationEnabled;
    public boolean fixedScale;
    public boolean alphaEnabled;
    public int orientation;
    /**
     * Decorated size measured from adapter item 0 in onLayoutChildren and assumed for every item;
     * it is 0 until then, which makes getItemSpacing() 0.
     */
    public int itemWidth;
    public int itemHeight;
    /**
     * Offset that centers slot 0 in the inner area along the scroll axis: inner width 1000 and
     * item width 400 give offsetX 300.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Pixels scrolled along the axis; slot n is centered when this equals n * getItemSpacing().
     * Circular scrolling lets it go negative or beyond the last slot.
     */
    public int scrollOffset;
    /**
     * Distance between consecutive slot starts as a fraction of item size; 0.5 makes neighbors
     * overlap by half an item.
     */
    public float itemSpacingFactor = 0.5F;
    /**
     * Unscrolled slot rects, rebuilt by onLayoutChildren for at most the first 100 slots;
     * getItemRect computes any other slot on demand.
     */
    public final SparseArray<Rect> itemRects = new SparseArray();
    /**
     * Slots that currently have an attached view, keyed by layout slot, so fillLayout does not add
     * a second view for the same slot.
     */
    public final SparseBooleanArray attachedItems = new SparseBooleanArray();
    /**
     * Adapter position nearest the center; while pendingRestore is set it instead holds the
     * position onLayoutChildren should scroll to.
     */
    public int selectedPosition = 0;
    /**
     * Captured by onLayoutChildren and null before the first layout; smoothScrollToPosition and
     * scrollToPosition check them before scrolling.
     */
    public RecyclerView.Recycler recycler;
    public RecyclerView.State state;
    public OnSelectedListener selectedListener;
    /**
     * Starts at 0, so the listener is not called for position 0 until another position has been
     * reported.
     */
    public int lastNotifiedPosition;
    /**
     * The single snap or smooth-scroll animation; starting another one, or a drag through
     * scrollBy, cancels the running one.
     */
    public ValueAnimator scrollAnimator;
    /**
     * Set by onRestoreInstanceState or by an early scrollToPosition; onLayoutChildren consumes it
     * only when selectedPosition is not 0.
     */
    public boolean pendingRestore;

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Circular mode ignores this call, and before the first layout recycler and state are null
        // so nothing happens; otherwise scrollOffset animates to the slot start, e.g. position 3
        // with spacing 200 goes to 600.
        if (!this.circular) {
            if (this.recycler != null && this.state != null) {
                int targetOffset = Math.round(getItemSpacing() * position);
                animateScrollTo(this.scrollOffset, targetOffset);
            }
        }
    }

    /**
     * Returns a slot's rect in unscrolled coordinates. Cached rects come from onLayoutChildren;
     * any other slot, including negative circular ones, gets a fresh rect on each call: offset
     * 300, spacing 200 and position -2 start at -100.
     */
    public final Rect getItemRect(int position) {
        Rect itemRect = this.itemRects.get(position);
        if (itemRect == null) {
            Rect rect = new Rect();
            int startOffset = getStartOffset();
            int start = startOffset + position * getItemSpacing();
            switch (this.orientation) {
                case 0:
                    rect.set(start, 0, start + this.itemWidth, this.itemHeight);
                    break;
                case 1:
                    rect.set(0, start, this.itemWidth, this.itemHeight + start);
                    break;
            }
            itemRect = rect;
        }
        return itemRect;
    }

    /**
     * Size left for items after padding; used for the visible window and for centering slot 0.
     */
    public final int getInnerWidth() {
        return (getWidth() - getPaddingLeft()) - getPaddingRight();
    }

    public final int getInnerHeight() {
        return (getHeight() - getPaddingTop()) - getPaddingBottom();
    }

    /**
     * Shared by scrollHorizontallyBy and scrollVerticallyBy. A drag cancels any running snap
     * animation first. The result is the distance actually scrolled, and it is 0 when no recycler
     * or state is supplied.
     */
    public final int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        ValueAnimator valueAnimator = this.scrollAnimator;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
        }
        if (recycler != null && state != null) {
            int resultDelta = delta;
            // Without circular mode scrollOffset stays within 0 .. getItemSpacing() * (getItemCount() - 1);
            // spacing 150 and getItemCount() 5 cap it at 600, so offset 550 with delta 100 moves and returns
            // only 50.
            if (!this.circular) {
                int targetOffset = this.scrollOffset + delta;
                if (targetOffset < 0) {
                    resultDelta = -this.scrollOffset;
                } else {
                    if (targetOffset > getItemSpacing() * (getItemCount() - 1)) {
                        resultDelta = (getItemSpacing() * (getItemCount() - 1)) - this.scrollOffset;
                    } else {
                        resultDelta = delta;
                    }
                }
            }
            this.scrollOffset += resultDelta;
            // Direction codes: 2 and 3 mean forward on x and y, 1 and 4 mean backward; the code is
            // chosen from the requested delta, not the clamped one.
            fillLayout(delta > 0 ? (this.orientation != 0 && this.orientation == 1) ? 3 : 2 : (this.orientation != 0 && this.orientation == 1) ? 4 : 1, recycler, state);
            return resultDelta;
        }
        return 0;
    }

    /**
     * Places a view at its slot rect shifted back by scrollOffset along the axis, then applies
     * scale, card stroke, rotation and alpha in that order. The stroke step reads the scale just
     * set, so it must stay after scaling.
     */
    public final void layoutItem(View article, Rect rect) {
        int innerScaleNumber;
        int innerScaleNumber2;
        int left;
        int top;
        int right;
        int bottom;
        int top2;
        int i = this.orientation;
        if (i != 0) {
            if (i == 1) {
                innerScaleNumber = rect.left;
                innerScaleNumber2 = rect.top - this.scrollOffset;
                right = rect.right;
                bottom = rect.bottom - this.scrollOffset;
                // layoutDecorated adds the item decoration insets.
                layoutDecorated(article, innerScaleNumber, innerScaleNumber2, right, bottom);
            }
        } else {
            innerScaleNumber = rect.left - this.scrollOffset;
            innerScaleNumber2 = rect.top;
            right = rect.right - this.scrollOffset;
            bottom = rect.bottom;
            // layoutDecorated adds the item decoration insets.
            layoutDecorated(article, innerScaleNumber, innerScaleNumber2, right, bottom);
        }
        // With fixedScale the view keeps whatever scale it already has, so the stroke test below
        // sees that value.
        if (!this.fixedScale) {
            // The argument is the item's on-screen start; it equals getStartOffset() for the
            // centered item, which therefore gets scale 1.
            article.setScaleX(getScaleForPosition(getRectStart(rect) - this.scrollOffset));
            article.setScaleY(getScaleForPosition(getRectStart(rect) - this.scrollOffset));
        }
        MaterialCardView _view = (MaterialCardView)article.findViewById(cardViewId);
        int color = 0;
       if(_view != null ){
           String hexColor;
           try {
                // Only an item at exactly scale 1 gets the wide stroke and fixed color; when
                // scaling is on, that is the exactly centered item.
                if(article.getScaleX() == 1){
                    _view.setStrokeWidth(10);
                    hexColor = "#c338ff";
                    color = Color.parseColor(hexColor);
                }else {
                    // stroke alpha follows the item's scale
                    _view.setStrokeWidth( (int) (6 * article.getScaleX() ));
                     // Stroke width is 6 * scale truncated, so scale 0.5 gives 3 px. The same
                     // scale becomes 50, then 50 * 255 / 100 = 127 in integer math, hex 7f, which
                     // is zero-padded to two digits and used as the alpha byte ahead of a fixed
                     // RGB part.
                     innerScaleNumber = (int) (article.getScaleX() * 100);
                     innerScaleNumber = Math.round(innerScaleNumber * 255 / 100);
                     String hex = Integer.toHexString(innerScaleNumber);
                    color =  Color.parseColor("#"+(hex.length()<2?"0":"")+hex+"EEEEEE");
                }
                _view.setStrokeColor(color);
            }catch (Exception e){
                // Any failure while styling is logged, then the stroke falls back to a fixed color
                // picked by the same scale test.
                Logger2.log("parseColor:"+e.getLocalizedMessage());
                String errorColor = article.getScaleX() == 1 ? "#c338ff" : "#EEEEEE";
                _view.setStrokeColor(Color.parseColor(errorColor));
            }
        }
        if (this.rotationEnabled) {
            int rectValue = getRectStart(rect);
            int i2 = this.orientation;
            // On-screen center along the axis is start plus end minus twice scrollOffset, halved
            // on the next line; left 600, right 1000 and scrollOffset 200 give (1600 - 400) / 2 =
            // 600.
            float f = (float) ((rectValue + ((i2 == 0 || i2 != 1) ? rect.right : rect.bottom)) - (this.scrollOffset * 2));
            float itemCenter = f / 2.0f;
            // Distance of the item's center from the center of the first slot, divided by
            // getItemSpacing() * getItemCount(). Its square root times 50 gives degrees, so a fraction of
            // 0.25 turns the item 25 degrees. Items past the center turn the other way.
            float fraction = (1 * (itemCenter - (getStartOffset() + (((float) getItemSize()) / 2.0f)))) / (getItemSpacing() * getItemCount());
            float percent = (float) Math.sqrt(Math.abs(fraction));
            // Rotation is about the y axis when horizontal and about the x axis when vertical.
            float sign = itemCenter > getStartOffset() + (((float) getItemSize()) / 2.0f) ? -1 : 1;
            int i3 = this.orientation;
            if (i3 != 0) {
                if (i3 == 1) {
                    article.setRotationX(sign * 50 * Math.abs(percent));
                }
            } else {
                article.setRotationY(sign * 50 * Math.abs(percent));
            }
        }
        if (this.alphaEnabled) {
            int innerScaleNumber3 = getRectStart(rect) - this.scrollOffset;
            int startOffset = getStartOffset();
            // Uses the same falloff as getScaleForPosition, except that values under 0.3 drop to
            // fully transparent. With startOffset 300, item 400 and factor 0.5 the divisor is
            // 1100, so an item 550 px off center gets alpha 0.5, and one 800 px off gets 0.27,
            // which becomes 0.
            float abs = 1.0f - ((float) Math.abs(innerScaleNumber3 - startOffset)) / ((float) Math.abs(startOffset + (((float) getItemSize()) / this.itemSpacingFactor)));
            if (abs < 0.3f) {
                abs = 0.0f;
            } else if (abs > 1.0f) {
                abs = 1.0f;
            }
            article.setAlpha(abs);
        }
    }

    /**
     * i is the direction code; only 1 on x or 4 on y changes where new children go. Nothing
     * happens while state2.isPreLayout() is set.
     */
    public final void fillLayout(int i, RecyclerView.Recycler recycler2, RecyclerView.State state2) {
        if (!state2.isPreLayout()) {
            // The visible window is in unscrolled slot coordinates: the inner area moved by
            // scrollOffset along the axis, so it compares directly with getItemRect() results.
            Rect position = null;
            int i2 = this.orientation;
            if (i2 != 0) {
                // Orientations other than 0 and 1 use the horizontal window.
                if (i2 != 1) {
                    int i3 = this.scrollOffset;
                    position = new Rect(i3, 0, i3 + getInnerWidth(), getInnerHeight());
                } else {
                    int i4 = this.scrollOffset;
                    position = new Rect(0, i4, getInnerWidth(), i4 + getInnerHeight());
                }
            } else {
                int i5 = this.scrollOffset;
                position = new Rect(i5, 0, i5 + getInnerWidth(), getInnerHeight());
            }
            Rect visibleRect = position;
            int pos = 0;
            int i7 = getChildCount();

            // First pass over attached children: views whose slot left the window are recycled and
            // dropped from attachedItems, and the rest are re-laid out at the new offset. Removing
            // a child shifts later ones down, so the index and count step back.
            for (int i8 = 0; i8 < i7; i8++) {
                View child = getChildAt(i8);
                if (child == null) {
                    break;
                }
                // Tagged views carry their layout slot; untagged ones fall back to their adapter
                // position.
                if (child.getTag() != null) {
                    PositionTag tag = getPositionTag(child.getTag());
                    pos = tag.position;
                } else {
                    pos = getPosition(child);
                }
                Rect itemRect = this.getItemRect(pos);
                if (!Rect.intersects(visibleRect, itemRect)) {
                    removeAndRecycleView(child, recycler2);
                    attachedItems.delete(pos);
                    i8--;
                    i7--;
                } else {
                    layoutItem(child, itemRect);
                    attachedItems.put(pos, true);
                }
            }
            // The refill window spans 20 slots on either side of the slot of the last child
            // visited above. If that slot is 0, including when there were no children, the slot
            // nearest scrollOffset is used instead.
            int spaceCnt = 20;
            if (pos == 0) {
                pos = getNearestPosition();
            }
            int startPos = pos - spaceCnt;
            int endPos = pos +spaceCnt ;
            // Circular mode leaves the range unbounded, so it may go negative or past getItemCount().
            if (!circular) {
                if (startPos < 0) {
                    startPos = 0;
                }
                // endPos is exclusive, so it is capped at getItemCount() itself.
                if (endPos > getItemCount()) {
                    endPos = getItemCount();
                }
            }

            for(int i12 = startPos; i12 < endPos; i12++) {
                Rect itemRect = this.getItemRect(i12);
                // Only slots that overlap the window and have no view yet get one.
                if (Rect.intersects(visibleRect, itemRect) && !attachedItems.get(i12)) {
                    // Unbounded positions map back into the adapter range: with getItemCount() 5, position -2
                    // gives -2 % 5 = -2, then 3.
                    int actualPos = i12 % getItemCount();
                    actualPos = actualPos < 0 ? (actualPos + getItemCount()) : actualPos;
                    View child = null;
                    try {
                        // The view is bound for the wrapped adapter position, while the tag keeps
                        // the unbounded slot used by the layout math.
                        child = recycler2.getViewForPosition(actualPos);
                        // throws if the view carries a tag that is not a PositionTag
                        getPositionTag(child.getTag());

                        child.setTag(new PositionTag(i12));
                        measureChildWithMargins(child, 0, 0);
                        // scrolling toward the start: new views go in front of the existing children
                        if (i == (orientation != 0 && orientation == 1 ? 4 : 1)) {
                            addView(child, 0);
                        } else {
                            addView(child);
                        }
                        layoutItem(child, itemRect);
                        attachedItems.put(i12, true);
                    }catch (Exception e){
                        // A failing slot is logged and left unattached, so the next fill tries it
                        // again.
                        Logger2.logError(e, new StringBuilder("mHasAttachedItems:e"));
                    }

                }
            }
        }
    }

    @Override
    public final void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // The builder's settings (circular, rotation, scale, alpha, spacing) stay; only the
        // layout state starts over.
        removeAllViews();
        this.scrollOffset = 0;
        this.attachedItems.clear();
        this.itemRects.clear();


    }

    /**
     * Rounds scrollOffset / spacing to the nearest slot and wraps it into the adapter range.
     * Before the first layout spacing is 0 and nothing changes. With no items the modulo throws
     * ArithmeticException, which the catch below logs.
     */
    public final void updateSelectedPosition() {
        try {
            int spacing = this.getItemSpacing();
            if (spacing == 0) {
                return;
            }

            selectedPosition = Math.round((float) scrollOffset / spacing);
            // Negative offsets come from circular scrolling: with getItemCount() 5, offset -300 and spacing
            // 150 give -2, then 3.
            if (selectedPosition < 0) {
                selectedPosition = selectedPosition % getItemCount() + getItemCount();
            }

            // Offsets beyond the last slot wrap too: offset 1050 with spacing 150 gives 7, and 7 %
            // 5 = 2.
            selectedPosition = Math.abs(selectedPosition % getItemCount());
            if (selectedListener != null && selectedPosition != lastNotifiedPosition) {
                selectedListener.onSelected(selectedPosition);
            }
            lastNotifiedPosition = selectedPosition;

        } catch (Exception ex) {
            Logger2.logError(ex, new StringBuilder("onSelectedCallback:"));
        }
    }

    /**
     * Animates from currentOffset to targetOffset over 500 ms with deceleration, each frame
     * handled by CarouselAnimationListener with the direction code. Any running animation is
     * cancelled first.
     */
    public final void animateScrollTo(int currentOffset, int targetOffset) {
        ValueAnimator valueAnimator = this.scrollAnimator;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
        }
        int direction = currentOffset < targetOffset ? (this.orientation != 0 && this.orientation == 1) ? 3 : 2 : (this.orientation != 0 && this.orientation == 1) ? 4 : 1;

        this.scrollAnimator = ValueAnimator.ofFloat((float) (currentOffset * 1), (float) (targetOffset * 1));
        ValueAnimator valueAnimator2 = this.scrollAnimator;
        if (valueAnimator2 != null) {
            valueAnimator2.setDuration(500);
        }
        ValueAnimator valueAnimator3 = this.scrollAnimator;
        if (valueAnimator3 != null) {
            valueAnimator3.setInterpolator(new DecelerateInterpolator());
        }
        ValueAnimator valueAnimator4 = this.scrollAnimator;
        if (valueAnimator4 != null) {
            valueAnimator4.addUpdateListener(new CarouselAnimationListener(this, direction));
        }
        Animator animator = this.scrollAnimator;
        if (animator != null) {
            animator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Android also calls this after cancel(), so an interrupted animation still
                    // recomputes the selected position.
                    CarouselLayoutManager.this.updateSelectedPosition();
                }
            });
        }
        ValueAnimator valueAnimator5 = this.scrollAnimator;
        if (valueAnimator5 != null) {
            valueAnimator5.start();
        }
    }

    /**
     * RecyclerView runs layout during its own measure pass and sizes itself from the children's
     * bounds.
     */
    @Override
    public final boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * Runs on each layout pass. It measures item 0 as the size template, centers slot 0, rebuilds
     * the rect cache, applies a pending restore, fills the visible slots and keeps recycler and
     * state for later programmatic scrolls. scrollOffset survives relayout and resets to 0 only
     * when there are no items or during pre-layout.
     */
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler2, RecyclerView.State state2) {
        if (state2 != null && recycler2 != null) {
            if (state2.getItemCount() > 0 && !state2.isPreLayout()) {
                this.itemRects.clear();
                this.attachedItems.clear();
                // Item 0 is added only to be measured; every item is assumed to share its size.
                View article = recycler2.getViewForPosition(0);
                addView(article);
                measureChildWithMargins(article, 0, 0);
                this.itemWidth = getDecoratedMeasuredWidth(article);
                this.itemHeight = getDecoratedMeasuredHeight(article);
                int i = this.orientation;
                if (i != 0) {
                    if (i == 1) {
                        // Inner height 1200 and item height 500 give offsetY 350.
                        this.offsetY = Math.round((getInnerHeight() - this.itemHeight) * 1.0F / 2);
                    }
                } else {
                    this.offsetX = Math.round((getInnerWidth() - this.itemWidth) * 1.0F / 2);
                }
                int offset = getStartOffset();
                // rects are cached for at most the first 100 items
                int size = 100;
                int itemCount = 0;
                while (true) {
                    int j = itemCount;
                    if (j >= getItemCount()) {
                        break;
                    }
                    if (j >= size) {
                        break;
                    }
                    Rect rect = this.itemRects.get(j);
                    if (rect == null) {
                        rect = new Rect();
                    }
                    switch (this.orientation) {
                        case 0:
                            rect.set(offset, 0, offset + this.itemWidth, this.itemHeight);
                            break;
                        case 1:
                            rect.set(0, offset, this.itemWidth, this.itemHeight + offset);
                            break;
                    }
                    itemCount = j;
                    this.itemRects.put(itemCount, rect);
                    this.attachedItems.put(itemCount, false);
                    offset += getItemSpacing();
                    itemCount++;
                }
                // Scraps every child, the template included, so fillLayout starts from a cleared
                // attachedItems and rebinds each visible slot.
                detachAndScrapAttachedViews(recycler2);
                // A pending position 0 leaves the flag set and scrollOffset unchanged. Any other
                // position jumps to its slot start, e.g. 4 with spacing 200 gives 800.
                if (this.pendingRestore && this.selectedPosition != 0) {
                    this.pendingRestore = false;
                    int targetOffset = Math.round(getItemSpacing() * this.selectedPosition);
                    this.scrollOffset = targetOffset;
                    updateSelectedPosition();
                }
                int i2 = this.orientation;
                // Filled as a forward scroll, so new views are appended after existing ones.
                fillLayout((i2 != 0 && i2 == 1) ? 3 : 2, recycler2, state2);
                this.recycler = recycler2;
                this.state = state2;
                return;
            }
            this.scrollOffset = 0;
        }
    }

    /**
     * Returns null for no tag and the cast tag for a PositionTag. Any other tag type throws; in
     * fillLayout's refill loop the catch turns that into a skipped slot.
     */
    public static PositionTag getPositionTag(Object tag) {
        PositionTag result = null;
        if (tag != null) {
            if (tag instanceof PositionTag) {
                result =(PositionTag)tag;
            } else {
                throw new IllegalArgumentException("You should use the set tag with the position");
            }
        }
        return result;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Only records the position; the scroll happens at the next onLayoutChildren.
        if (state instanceof SaveState) {
            this.pendingRestore = true;
            this.selectedPosition = ((SaveState) state).position;
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        return new SaveState(this.selectedPosition);
    }

    /**
     * Finds the slot nearest scrollOffset, rounding exact halves away from zero: 225 / 150 gives 1
     * remainder 75, so 2, and -225 gives -2. It returns 0 before the first layout, when spacing is
     * 0. Unlike updateSelectedPosition, the result is not wrapped into the adapter range.
     */
    public final int getNearestPosition() {

        int spacing = this.getItemSpacing();
        if (spacing == 0) {
            return spacing;
        }
        int i = this.scrollOffset / spacing;
        int remainder = this.scrollOffset % spacing;
        if (((float) Math.abs(remainder)) >= 0.5F * ((float) spacing)) {
            return remainder >= 0 ? i + 1 : i - 1;
        }
        return i;
    }

    @Override
    public final void scrollToPosition(int position) {
        // Positions outside 0 .. getItemCount() - 1 are ignored. Before the first layout the position is
        // stored as pending for onLayoutChildren.
        if (position >= 0 && position <= getItemCount() - 1) {
            if (this.recycler != null && this.state != null) {
                this.scrollOffset = Math.round(getItemSpacing() * position);
                RecyclerView.Recycler recycler2 = this.recycler;
                RecyclerView.State state2 = this.state;
                // Jumps without animation; the direction code is forward when the position is
                // above selectedPosition.
                fillLayout(position > this.selectedPosition ? (this.orientation != 0 && this.orientation == 1) ? 3 : 2 : (this.orientation != 0 && this.orientation == 1) ? 4 : 1, recycler2, state2);
                updateSelectedPosition();
                return;
            } else {
                this.pendingRestore = true;
                this.selectedPosition = position;
                requestLayout();
            }
        }
    }

    @Override
    public final void onScrollStateChanged(int state) {
        // Snaps when scrolling goes idle (state 0): the offset animates to the nearest slot start,
        // and an exact half rounds toward zero because the test is strictly greater. Offset 380
        // with spacing 150 gives 2 remainder 80, above 75, so it snaps to slot 3 at 450. An
        // already aligned offset still starts an animation, whose end recomputes the selection.
        if (state == 0 && getItemSpacing() != 0) {
            int targetOffset = (int) (this.scrollOffset * 1.0F / getItemSpacing());
            float res = this.scrollOffset % getItemSpacing();

            if (Math.abs(res) > getItemSpacing() * 0.5F) {
                if (res > 0) {
                    targetOffset++;
                } else {
                    targetOffset--;
                }
            }
            int scrollTo = targetOffset * getItemSpacing();
            animateScrollTo(this.scrollOffset, scrollTo);
        }
    }

    /**
     * Scale item based on position
     */
    public final float getScaleForPosition(int position) {
        int startOffset = getStartOffset();
        // Falls linearly from 1 at getStartOffset() to 0 at a distance of startOffset + itemSize /
        // factor. With startOffset 300, item 400 and factor 0.5 that distance is 1100, so an item
        // 275 px off center scales to 0.75.
        float f = 1.0F - ((float) Math.abs(position - startOffset)) / ((float) Math.abs(startOffset + (((float) getItemSize()) / this.itemSpacingFactor)));
        if (f < 0) {
            return (float) 0;
        }
        return f > 1 ? (float) 1 : f;
    }

    /**
     * Get spacing between Views
     */
    public final int getItemSpacing() {
        // Item 400 with factor 0.5 gives 200, so neighbors overlap by half; fixedScale's 1.1 gives
        // 440, leaving a 40 px gap.
        return Math.round(((float) getItemSize()) * this.itemSpacingFactor);
    }

    public final int getItemSize() {
        // Orientation 1 uses height and offsetY; every other value falls back to width and
        // offsetX, as do getStartOffset and getRectStart.
        return (this.orientation != 0 && this.orientation == 1) ? this.itemHeight : this.itemWidth;
    }

    public final int getStartOffset() {
        return (this.orientation != 0 && this.orientation == 1) ? this.offsetY : this.offsetX;
    }

    public final int getRectStart(Rect singleRect) {
        return (this.orientation != 0 && this.orientation == 1) ? singleRect.top : singleRect.left;
    }

    @Override
    public final boolean canScrollHorizontally() {
        return this.scrollEnabled && this.orientation == 0;
    }

    @Override
    public final boolean canScrollVertically() {
        return this.scrollEnabled && this.orientation == 1;
    }

    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler2, RecyclerView.State state2) {
        return scrollBy(dx, recycler2, state2);
    }

    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler2, RecyclerView.State state2) {
        return scrollBy(dy, recycler2, state2);
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // -2 is WRAP_CONTENT for both dimensions.
        return new RecyclerView.LayoutParams(-2, -2);
    }

    /**
     * middleSpaceFactor outside 0..1 keeps the default 0.5, and fixedBig then overrides any value
     * with 1.1. preventScrollWhenCircular is stored as scrollEnabled, so true allows dragging.
     */
    public CarouselLayoutManager(boolean circularScroll, boolean rotate, float middleSpaceFactor, boolean fixedBig, boolean changeAlpha, boolean preventScrollWhenCircular, int orientation, int cardViewId) {
        circular = circularScroll;
        rotationEnabled = rotate;
        alphaEnabled = changeAlpha;
        this.cardViewId = cardViewId;
        scrollEnabled = preventScrollWhenCircular;

        if(orientation == 0) {
            offsetY = 0;
        }else if(orientation == 1){
            offsetX = 0;
        }
        this.orientation = orientation;

        if(middleSpaceFactor >= 0 && middleSpaceFactor <= 1.0f){
            this.itemSpacingFactor = middleSpaceFactor;
        }
        fixedScale = fixedBig;
        if(fixedScale){
            this.itemSpacingFactor = 1.1F;
        }
    }

    /**
     * Holds only the selected position; onRestoreInstanceState records it and the next layout
     * applies it.
     */
    public static final class SaveState implements Parcelable {


        public int position;


        public SaveState(Parcel input) {
            position = input.readInt();
        }

        public SaveState(int position) {

            this.position = position;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(position);

        }

        @Override
        public int describeContents() {
            return 0;
        }

        public SaveState() {
            this(0);
        }


        /**
         * The platform uses CREATOR to rebuild SaveState from a Parcel, reading the single int
         * that writeToParcel wrote.
         */
        public static final ParcelCreator CREATOR = new ParcelCreator();

        public static final class ParcelCreator implements Parcelable.Creator {

            @Override
            public SaveState createFromParcel(Parcel source) {
                Parcelable save = new SaveState(source);
                return (SaveState) save;
            }


            @Override
            public SaveState[] newArray(int size) {
                return new SaveState[size];
            }
        }

    }
}
