/*
 * Handles a tap on a row of one of four list adapters, picked by kind, using the row position
 * fixed when the listener was built. Each case reads the tapped item from its adapter's list and
 * passes it to that adapter's listener. Cases 0 and 2 also move the adapter's selected index and
 * refresh rows, so the highlight follows the tap.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.StatusPreviewAdapter;
import adapters.VideoCollectionAdapter;

import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData;
import com.zalvovel.greetings.firebase.models.share.ExportApp;
import com.zalvovel.greetings.greetingswishes.model.GreetingCard;

import runtime.Preconditions;

public final class AdapterClickListener implements View.OnClickListener {
    // Selects which adapter type the click belongs to.
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;
    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0: {
                ExportSettingAdapter es = (ExportSettingAdapter) adapter;
                Preconditions.checkNotNullParameter(es, "this$0");
                ExportApp item = (ExportApp) es.exportApps.get(position);
                es.listener.onAppSelected(item);
                // Kind 0 stores the new selection after notifying the listener, then rebinds every
                // row, which clears the highlight on whichever row held it before.
                es.selectedPosition = position;
                es.notifyDataSetChanged();
                break;
            }
            case 1:{
                WallpaperAdapter wi = (WallpaperAdapter) adapter;
                Preconditions.checkNotNullParameter(wi, "this$0");
                GreetingCard item = wi.wallpapers.get(position);
                wi.listener.onGreetingSelected(item);
                break;
            }
            case 2:{
                VideoCollectionAdapter vv = (VideoCollectionAdapter) adapter;
                Preconditions.checkNotNullParameter(vv, "this$0");
                // Saves the old index before overwriting it so both the old and new rows get
                // rebound; for example, moving from 2 to 5 rebinds rows 2 and 5 only.
                int previousIndex = vv.selectedIndex;
                vv.selectedIndex = position;
                VideoCollectionData item = vv.items.get(position);
                vv.listener.onVideoCollectionSelected(item);
                vv.notifyItemChanged(previousIndex);
                vv.notifyItemChanged(vv.selectedIndex);

                break;
            }
            // Any kind other than 0, 1 or 2 lands here, so the adapter must then be a
            // StatusPreviewAdapter or the cast throws ClassCastException.
            default:{
                StatusPreviewAdapter sp = (StatusPreviewAdapter) adapter;
                Preconditions.checkNotNullParameter(sp, "this$0");
                String item = sp.items.get(position).getCategory();
                sp.listener.onSelected(item);

                break;
            }
        }

    }

    public AdapterClickListener(RecyclerView.Adapter owner, int position, int kind) {
        this.kind = kind;
        this.adapter = owner;
        this.position = position;
    }
}
