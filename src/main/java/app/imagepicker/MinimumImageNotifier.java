/*
 * Runnable that shows a snackbar on the captured RecyclerView. Its text is the activity's
 * msg_minimum_image string formatted with minimumCount. The view, activity and count are all fixed
 * in the constructor, so the runnable can be posted and run later without further lookups.
 */
package app.imagepicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.imagePicker.ui.picker.PickerActivityImagePicker;

import runtime.Preconditions;

public final class MinimumImageNotifier implements Runnable {
    public final RecyclerView recyclerView;
    public final PickerActivityImagePicker activity;
    public final int minimumCount;

    public MinimumImageNotifier(RecyclerView recyclerView, PickerActivityImagePicker activity, int minimumCount) {
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.minimumCount = minimumCount;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        Preconditions.checkNotNull(recyclerView, "$it");
        PickerActivityImagePicker activity = this.activity;
        Preconditions.checkNotNull(activity, "this$0");
        // The count is boxed to fill the format argument of the string resource.
        Snackbar.make(recyclerView, activity.getString(R.string.msg_minimum_image, Integer.valueOf(this.minimumCount)), -1).show();
    }
}
