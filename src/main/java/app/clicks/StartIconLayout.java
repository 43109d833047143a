/*
 * Builds and manages the row at the start of a TextInputLayout that holds a start icon button
 * followed by a prefix text view. The constructor configures both from the layout's styleable
 * entries looked up on the supplied z0_2, then adds the icon and the prefix as children in that
 * order. Changes to icon or prefix visibility all pass through updateVisibility, which hides the
 * whole row only when both are hidden and then calls o() on the owning layout. Prefix padding
 * follows the TextView held in the layout's k field and is recomputed on every measure.
 */
package app.clicks;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.z0_2;

import app.internal.ViewUtils;
import app.resids.DimenResIds;
import app.resids.IdResIds;
import app.resids.LayoutResIds;
import app.resids.StyleableResIds;
import app.resources.ResourceUtils;
import app.views.MarginUtils;
import app.views.ViewHelper;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

@SuppressLint("ViewConstructor")
public final class StartIconLayout extends LinearLayout {

    public final TextInputLayout textInputLayout;
    public final CheckableImageButton startIconView;
    public final AppCompatTextView prefixView;
    /**
     * Empty constructor text is stored as null. Null or suppressed text keeps the prefix view
     * hidden.
     */
    public CharSequence prefixText;
    /**
     * When true, the prefix stays hidden even if prefixText is set.
     */
    public boolean suppressed;
    /**
     * Handed to StartIconUtils.setLongClickListener before being cleared, whenever listeners are
     * reset.
     */
    public View.OnLongClickListener longClickListener;
    public ColorStateList iconTint;
    public PorterDuff.Mode iconTintMode;
    /**
     * Last minimum width and height given to the icon, in pixels. It starts at 0, so the
     * constructor applies any nonzero size.
     */
    public int iconMinSize;
    public ImageView.ScaleType iconScaleType;

    /**
     * A null drawable hides the icon and strips its click listener, long-click listener and
     * content description. A non-null drawable reapplies the stored tint and mode, shows the icon,
     * and then updates its colors from the same tint.
     */
    public final void setStartIconDrawable(Drawable drawable) {
        CheckableImageButton button = this.startIconView;
        button.setImageDrawable(drawable);
        if (drawable != null) {
            ColorStateList tintList = this.iconTint;
            PorterDuff.Mode tintMode = this.iconTintMode;
            TextInputLayout layout = this.textInputLayout;
            StartIconUtils.applyIconTint(layout, button, tintList, tintMode);
            setStartIconVisible(true);
            StartIconUtils.updateIconColors(layout, button, this.iconTint);
        } else {
            setStartIconVisible(false);
            // The current long-click listener goes to StartIconUtils once. Then the field and the
            // button's own listener are cleared, and the helper is called again with null.
            View.OnLongClickListener longClickListener = this.longClickListener;
            button.setOnClickListener(null);
            StartIconUtils.setLongClickListener(button, longClickListener);
            this.longClickListener = null;
            button.setOnLongClickListener(null);
            StartIconUtils.setLongClickListener(button, null);
            CharSequence contentDesc = button.getContentDescription();
            if (contentDesc != null) {
                button.setContentDescription(null);
            }
        }
    }

    /**
     * Does nothing when the icon's visibility already matches. Padding and row visibility are
     * therefore recomputed only on an actual change, and a hidden icon gets visibility 8.
     */
    public final void setStartIconVisible(boolean isVisible) {
        View view = this.startIconView;
        if ((view.getVisibility() == 0) != isVisible) {
            view.setVisibility(isVisible ? 0 : 8);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    /**
     * Returns early until the layout's k field holds a TextView. A visible icon sits before the
     * prefix, so the prefix gets no start padding. Otherwise the prefix takes the input view's
     * start padding and lines up with the text. Top and bottom copy the input's compound padding,
     * and the end is the fixed prefix-to-text spacing. Example: with a hidden icon, start padding
     * 16 px, compound top 20 and bottom 8, the prefix gets 16, 20, spacing, 8.
     */
    public final void updatePrefixPadding() {
        TextView inputView = this.textInputLayout.k;
        if (inputView == null) {
            return;
        }
        boolean isStartIconVisible = this.startIconView.getVisibility() == 0;
        int paddingStart = isStartIconVisible ? 0 : ViewHelper.RelativePadding.getPaddingStart(inputView);
        int topPadding = inputView.getCompoundPaddingTop();
        int spacing = getContext().getResources()
                .getDimensionPixelSize(DimenResIds.material_input_text_to_prefix_suffix_padding);
        int bottomPadding = inputView.getCompoundPaddingBottom();

        ViewHelper.RelativePadding.setPaddingRelative(this.prefixView, paddingStart, topPadding, spacing, bottomPadding);
    }

    public final void updateVisibility() {
        int prefixVisibility;
        // The prefix shows only when prefixText is non-null and not suppressed.
        if (this.prefixText != null && !this.suppressed) {
            prefixVisibility = 0;
        } else {
            prefixVisibility = 8;
        }
        boolean isIconHidden = this.startIconView.getVisibility() != 0;
        // The container is hidden only when both the icon and the prefix are hidden
        setVisibility(isIconHidden && prefixVisibility != 0 ? 8 : 0);
        this.prefixView.setVisibility(prefixVisibility);
        // Called last, once both the row and the prefix have their final visibility.
        textInputLayout.o();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after every measure, so the prefix follows whatever padding the input view has at
        // layout time.
        updatePrefixPadding();
    }

    /**
     * The row starts with visibility 8. It is shown only through updateVisibility, once the icon
     * and prefix state are known.
     */
    public StartIconLayout(TextInputLayout textInputLayout, z0_2 typedArray) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;

        setVisibility(8);
        setOrientation(0 /* HORIZONTAL */);
        setLayoutParams(new FrameLayout.LayoutParams(
                -2 /* WRAP_CONTENT */, -1 /* MATCH_PARENT */, Gravity.START));

        // Init start icon view
        LayoutInflater inflater = LayoutInflater.from(getContext());
        this.startIconView =
                (CheckableImageButton)
                        inflater.inflate(LayoutResIds.design_text_input_start_icon, this, false);

        // Init prefix view
        this.prefixView = new AppCompatTextView(getContext(), /* attrs= */ null);

        // Set start icon view constraints and apply styling
        if (ResourceUtils.isCompactLayout(getContext())) {
            // When ResourceUtils.isCompactLayout reports true, the icon's start margin is zeroed.
            MarginUtils.setMarginStart((ViewGroup.MarginLayoutParams) startIconView.getLayoutParams(), 0);
        }

        // longClickListener is still null here, so both helper calls receive null. The sequence
        // leaves the button with no click or long-click listener.
        View.OnLongClickListener onLongClickListener = this.longClickListener;
        startIconView.setOnClickListener(null);
        StartIconUtils.setLongClickListener(startIconView, onLongClickListener);
        this.longClickListener = null;
        startIconView.setOnLongClickListener(null);
        StartIconUtils.setLongClickListener(startIconView, null);
        if (typedArray.l(StyleableResIds.TextInputLayout_startIconTint)) {
            this.iconTint =
                    ResourceUtils.getColorStateList(getContext(), typedArray, StyleableResIds.TextInputLayout_startIconTint);
        }
        if (typedArray.l(StyleableResIds.TextInputLayout_startIconTintMode)) {
            this.iconTintMode = ViewUtils.parseTintMode(typedArray.h(StyleableResIds.TextInputLayout_startIconTintMode, -1), null);
        }
        // Init start icon visibility and content description
        if (typedArray.l(StyleableResIds.TextInputLayout_startIconDrawable)) {
            // Setting the drawable applies the tint and mode set just above, which is why those
            // come first.
            setStartIconDrawable(typedArray.e(StyleableResIds.TextInputLayout_startIconDrawable));
            if (typedArray.l(StyleableResIds.TextInputLayout_startIconContentDescription)) {
                CharSequence contentDesc =
                        typedArray.k(StyleableResIds.TextInputLayout_startIconContentDescription);
                // Compared by reference, so only a different CharSequence instance is assigned.
                if (this.startIconView.getContentDescription() != contentDesc) {
                    this.startIconView.setContentDescription(contentDesc);
                }
            }
            this.startIconView.setCheckable(
                    typedArray.a(StyleableResIds.TextInputLayout_startIconCheckable, true));
        }

        // The default is the material minimum touch target size, and a negative size is rejected.
        int size = typedArray.d(StyleableResIds.TextInputLayout_startIconMinSize,
                getResources()
                        .getDimensionPixelSize(DimenResIds.mtrl_min_touch_target_size));
        if (size < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }

        // Skipped when size equals the stored value, which starts at 0. A size of 0 therefore
        // leaves the view's own minimums untouched.
        if (size != iconMinSize) {
            this.iconMinSize = size;
            this.startIconView.setMinimumWidth(size);
            this.startIconView.setMinimumHeight(size);
        }

        if (typedArray.l(StyleableResIds.TextInputLayout_startIconScaleType)) {
            this.iconScaleType =
                    StartIconUtils.toScaleType(typedArray.h(StyleableResIds.TextInputLayout_startIconScaleType, -1));
            this.startIconView.setScaleType(iconScaleType);
        }

        this.prefixView.setVisibility(8);
        this.prefixView.setId(IdResIds.textinput_prefix_text);
        this.prefixView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        -2 /* WRAP_CONTENT */, -2 /* WRAP_CONTENT */));
        ViewHelper.AccessibilityHelper.setAccessibilityLiveRegion(this.prefixView, 1);
        this.prefixView.setTextAppearance(
                typedArray.i(StyleableResIds.TextInputLayout_prefixTextAppearance, 0));
        if (typedArray.l(StyleableResIds.TextInputLayout_prefixTextColor)) {
            this.prefixView.setTextColor(typedArray.b(
                            StyleableResIds.TextInputLayout_prefixTextColor));
        }

        CharSequence prefixText =
                typedArray.k(StyleableResIds.TextInputLayout_prefixText);
        // The field gets null for empty text so updateVisibility hides the prefix, while the view
        // still receives the text as given.
        this.prefixText = TextUtils.isEmpty(prefixText) ? null : prefixText;
        this.prefixView.setText(prefixText);
        // Settles the row and prefix visibility before the children are attached.
        updateVisibility();

        // The icon is added first, so the prefix follows it in the horizontal row.
        addView(this.startIconView);
        addView(this.prefixView);
    }
}
