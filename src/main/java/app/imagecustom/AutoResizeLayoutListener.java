/*
 * Waits until an AutoResizeTextView has been measured, then copies its text into the activity's
 * draggable quote view and sets up the page adapter and tabs. It acts on the first global layout
 * pass where the text view's height is positive. At that point it unregisters itself and stores
 * the view's minimum text size on the activity. The gap between the maximum and minimum size goes
 * to CreateOwnPagerAdapter. The ViewPager2 and TabLayout come from the activity's binding and are
 * linked by a TabLayoutMediator.
 */
package app.imagecustom;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.common.AutoResizeTextView;
import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;
import com.zalvovel.greetings.widget.DragTouchListener;
import com.zalvovel.greetings.widget.DraggableTextView;

import app.adapters.CreateOwnPagerAdapter;
import app.callback.DispatchListener;

public final class AutoResizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CreateOwnActivity activity;
    public final AutoResizeTextView textView;

    public AutoResizeLayoutListener(AutoResizeTextView textView, CreateOwnActivity createOwnActivity) {
        this.textView = textView;
        this.activity = createOwnActivity;
    }

    @Override
    public final void onGlobalLayout() {
        AutoResizeTextView autoResizeTextView = this.textView;
        // Layout passes before the view is measured report a height of zero. They are skipped, and
        // the listener stays registered until a pass reports a positive height.
        if (autoResizeTextView.getHeight() > 0) {
            // Removing itself first makes the setup below run once; otherwise every later layout
            // pass would rebuild the quote view and create a new adapter.
            autoResizeTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            CreateOwnActivity createOwnActivity = this.activity;
            createOwnActivity.pageIndex = (int) autoResizeTextView.getMinTextSize();
            // This is computed after pageIndex is set, so it subtracts the already truncated
            // minimum. For example, max 60.5 and min 20.7 give pageIndex 20, and 60.5 - 20 = 40.5
            // becomes 40 for the adapter.
            int minTextSize = (int) (autoResizeTextView.getMaxTextSize() - createOwnActivity.pageIndex);
            Log.d("status", " height : " + autoResizeTextView.getMaxTextSize());
            ViewGroup viewGroup = createOwnActivity.textContainer;
            if (viewGroup != null) {
                // Emptying the container first means the quote view is its only child once it is
                // added back below.
                viewGroup.removeAllViews();
            }
            View view = createOwnActivity.quoteTextView;
            if (view != null) {
                // -2 is WRAP_CONTENT for both width and height, so the quote view sizes itself to
                // its text.
                view.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            }
            ViewGroup viewGroup2 = createOwnActivity.textContainer;
            if (viewGroup2 != null) {
                viewGroup2.addView(createOwnActivity.quoteTextView);
            }
            TextView textView = createOwnActivity.quoteTextView;
            if (textView != null) {
                textView.setTextColor(createOwnActivity.getResources().getColor(R.color.black));
            }
            TextView textView2 = createOwnActivity.quoteTextView;
            if (textView2 != null) {
                // The size applied is the int stored in pageIndex, the truncated minimum, read as
                // scaled pixels by setTextSize.
                textView2.setTextSize(createOwnActivity.pageIndex);
            }
            TextView textView3 = createOwnActivity.quoteTextView;
            if (textView3 != null) {
                textView3.setText(autoResizeTextView.getText());
            }
            DraggableTextView draggableTextView = createOwnActivity.quoteTextView;
            if (draggableTextView != null) {
                draggableTextView.setOnTouchListener(new DragTouchListener(draggableTextView));
            }
            View view2 = createOwnActivity.quoteTextView;
            if (view2 != null) {
                view2.invalidate();
            }
            // The adapter is set before TabLayoutMediator.attach runs, which requires the
            // ViewPager2 to already have an adapter. Swiping is then turned off, so pages change
            // only through the tabs or code.
            CreateOwnPagerAdapter own = new CreateOwnPagerAdapter(createOwnActivity, minTextSize);
            ((ViewPager2) createOwnActivity.getBinding().thumbnailContainer).setAdapter(own);
            ((ViewPager2) createOwnActivity.getBinding().thumbnailContainer).setUserInputEnabled(false);
            // DispatchListener, built with the activity and 5, is the tab configuration strategy
            // the mediator calls for each tab it creates.
            new TabLayoutMediator((TabLayout) createOwnActivity.getBinding().cardView, (ViewPager2) createOwnActivity.getBinding().thumbnailContainer, new DispatchListener(createOwnActivity, 5)).attach();
        }
    }
}
