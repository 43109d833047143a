/*
 * Handles a tap on a row of one of two adapters, picked by kind, using the position fixed when the
 * listener was built. Kind 0 moves a FrameCollectionAdapter's selection and reports the tapped
 * collection's path; any other kind toggles a favorite in a SavedFilesAdapter.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import runtime.Preconditions;

public final class AdapterPositionClickListener implements View.OnClickListener {
    // Selects which adapter type the click belongs to.
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;
    @Override
    public final void onClick(View view) {
       switch (kind){
           case 0:{
               FrameCollectionAdapter fc = (FrameCollectionAdapter) adapter;
               Preconditions.checkNotNullParameter(fc, "this$0");
               // Keeps the old index so that only the previously selected row and the new one are
               // rebound.
               int previousIndex = fc.selectedPosition;
               fc.selectedPosition = position;

               String item = (fc.collections.get(position)).getPath();
               fc.listener.onItemSelected(item);
               fc.notifyItemChanged(previousIndex);
               fc.notifyItemChanged(fc.selectedPosition);
               break;
           }
           default:{
               SavedFilesAdapter sf = (SavedFilesAdapter) adapter;
               Preconditions.checkNotNullParameter(sf, "this$0");
               sf.toggleFavorite(position);
               break;
           }
       }

    }

    public AdapterPositionClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }
}
