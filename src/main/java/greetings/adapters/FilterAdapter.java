/*
 * RecyclerView adapter that shows one preview per entry of filters, each made by applying that
 * GPUImageFilter to sourceBitmap when a row is bound. Taps on a row's image reach listener with
 * the holder's current adapter position. Callers set filters and sourceBitmap directly through the
 * public fields. The list only redraws after a RecyclerView notify call.
 */
package greetings.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import views.ViewInflater;

import com.zalvovel.greetings.R;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;


import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    /**
     * Per-adapter listener, used only by this adapter's holders.
     */
    public OnFilterClickListener listener;
    public final Context context;
    /**
     * While this is null every bound row shows no image; it is read again on each bind.
     */
    public Bitmap sourceBitmap;
    public ArrayList<GPUImageFilter> filters = new ArrayList<>();

    public interface OnFilterClickListener {
        void onItemClick(View view, int position);
    }

    public FilterAdapter(Context context, OnFilterClickListener listener) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    @Override
    public final FilterViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.filters_item, parent, false);
        return new FilterViewHolder(view);
    }



    @Override
    public final void onBindViewHolder(FilterViewHolder holder, int position) {
        FilterViewHolder viewHolder = (FilterViewHolder) holder;
        // Creates a new GPUImage with a specified Context
        GPUImage mGPUImage = new GPUImage(context);

        Bitmap tmp = this.sourceBitmap;
        if (tmp != null) {
            mGPUImage.setImage(tmp); // Set prepared Bitmap
        }

        // The position is always below getItemCount, which is filters.size(), so this lookup stays
        // in range.
        GPUImageFilter imageFilter = filters.get(position);
        mGPUImage.setFilter(imageFilter);

        // Rendering is skipped while sourceBitmap is null.
        if (tmp == null) {
            viewHolder.imageView.setImageBitmap(null);
            return;
        }
        Log.v("FILTER_TEST", position + ", " + tmp.getWidth() + "x" + tmp.getHeight());
        // A new GPUImage renders synchronously on every bind, so a row scrolled back into view is
        // filtered again from sourceBitmap.
        Bitmap mBitmap = mGPUImage.getBitmapWithFilterApplied(tmp);

        viewHolder.imageView.setImageBitmap(mBitmap);

    }

    @Override
    public final int getItemCount() {
        return filters.size();
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView imageView;

        public FilterViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imgQueue);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be NO_POSITION (-1) while a layout is pending; the listener
            // receives it unchanged.
            listener.onItemClick(view, getAdapterPosition());
        }

    }
}
