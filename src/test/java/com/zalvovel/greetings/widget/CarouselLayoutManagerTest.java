/*
 * Checks CarouselLayoutManager on a RecyclerView that is never attached to a window. carousel
 * gives the list five blank cells of 200x100 and measures and lays it out by hand at 720x300, so
 * the layout manager has placed its children before a test reads positions, scale, the selection
 * or the builder's flags.
 */
package com.zalvovel.greetings.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarouselLayoutManagerTest {

    /**
     * measure and layout are called directly because there is no activity to run them; without
     * them no children are laid out and the assertions find none.
     */
    private static RecyclerView carousel(CarouselLayoutManager manager) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                // Fixed 200 px width, which the centring arithmetic in the first test depends on.
                cell.setLayoutParams(new RecyclerView.LayoutParams(200, 100));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Five items, so position 3 in the scroll test exists.
                return 5;
            }
        });
        list.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 300);
        return list;
    }

    @Test
    public void firstItemSitsInTheMiddleAtFullScale() {
        RecyclerView list = carousel(new CarouselLayoutManager.Builder().build());
        assertTrue(list.getChildCount() > 0);
        View first = list.getLayoutManager().findViewByPosition(0);
        // (720 - 200) / 2 = 260 from the left.
        assertEquals(260, first.getLeft());
        assertEquals(1f, first.getScaleX(), 0.001f);
    }

    @Test
    public void scrollingToAPositionSelectsIt() {
        CarouselLayoutManager manager = new CarouselLayoutManager.Builder().build();
        List<Integer> selected = new ArrayList<>();
        // Every selection is appended, so the last element is the most recent one.
        manager.selectedListener = selected::add;
        carousel(manager);
        // The assertions follow at once, so the selection must be reported during scrollToPosition
        // itself, without running the looper.
        manager.scrollToPosition(3);
        assertEquals(Integer.valueOf(3), selected.get(selected.size() - 1));
        assertEquals(3, manager.selectedPosition);
    }

    @Test
    public void settingTheAdapterKeepsTheBuilderSettings() {
        CarouselLayoutManager.Builder builder = new CarouselLayoutManager.Builder();
        // The flags are set on the builder before build; the test then checks that they are still
        // set after carousel has set the adapter and laid out the list.
        builder.circular = true;
        builder.alphaEnabled = true;
        CarouselLayoutManager manager = builder.build();
        carousel(manager);
        assertTrue(manager.circular);
        assertTrue(manager.alphaEnabled);
    }
}
