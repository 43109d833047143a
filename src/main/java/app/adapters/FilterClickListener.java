/*
 * Applies a thumbnail's photo filter to its image on tap and shows the result in the create-own
 * screen's preview. It then marks that thumbnail as the adapter's selected one and scrolls to it.
 */
package app.adapters;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;
import com.zomato.photofilters.utils.ThumbnailItem;

import android.util.Log;
import views.ViewInflater;

public final class FilterClickListener implements View.OnClickListener {
    public final int position;
    public final ThumbnailAdapter owner;
    public final ThumbnailItem thumbnail;

    public FilterClickListener(int position, ThumbnailAdapter owner, ThumbnailItem thumbnail) {
        this.position = position;
        this.owner = owner;
        this.thumbnail = thumbnail;
    }

    @Override
    public final void onClick(View it) {
        final ThumbnailAdapter o = owner;
        final ThumbnailItem t = thumbnail;
        int position1 = position;
        // A position of -1 makes the tap do nothing.
        if (-1 != position1) {
            try {
                Bitmap image = t.image;
                // The image is scaled to its own width and height without filtering, and the
                // result is what the filter processes.
                Bitmap copy = Bitmap.createScaledBitmap(image, image.getWidth(),
                        t.image.getHeight(),
                        false
                );
                Bitmap filter = t.filter.processFilter(copy);
                ThumbnailAdapter.OnThumbnailClickListener listener = o.listener;
                // The adapter's listener must be a CreateOwnActivity, because the preview view is
                // reached through that activity's binding.
                CreateOwnActivity activity = (CreateOwnActivity) listener;
                activity.getBinding().thumbnailView.setImageBitmap(filter);
                o.selectedPosition = position1;
                // The whole list is redrawn so the previous selection is cleared as well as the
                // new one drawn.
                o.notifyDataSetChanged();
                RecyclerView view = o.recyclerView;
                if (view != null) {
                    RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                    if (layoutManager != null) {
                        // Scrolling uses the new selected position to keep the tapped thumbnail in
                        // view; a missing recycler view or layout manager skips it.
                        layoutManager.scrollToPosition(o.selectedPosition);
                    }
                }
            } catch (Exception e) {
                Log.e("FilterClickListener", "error processing filter:", e);
            }
        }
    }
}
