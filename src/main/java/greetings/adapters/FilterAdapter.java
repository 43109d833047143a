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

import rendering.SetFilterTask;
import rendering.SetImageTask;

import filters.ImageFilter;

/**
 * Shows one image per ImageFilter: sourceBitmap rendered through that filter.
 */
public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    /**
     * Static field, so each new adapter replaces the listener for every instance, including
     * holders of older adapters.
     */
    public static OnFilterClickListener listener;
    public final Context context;
    public Bitmap sourceBitmap;
    public ArrayList<ImageFilter> filters = new ArrayList<>();

    public interface OnFilterClickListener {
        void onItemClick(View view, int position);
    }

    public FilterAdapter(Context context, OnFilterClickListener listener) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FilterAdapter.listener = listener;
    }

    @Override
    public final RecyclerView.b0_2 n(RecyclerView parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.filters_item, parent, false);
        return new FilterViewHolder(view);
    }



    /**
     * Builds a new GPUImage and renders the full bitmap on every bind.
     */
    @Override
    public final void l(int position, RecyclerView.b0_2 holder) {
        FilterViewHolder viewHolder = (FilterViewHolder) holder;
        // Creates a new GPUImage with a specified Context
        GPUImage mGPUImage = new GPUImage(context);

        mGPUImage.c = this.sourceBitmap;
        jp.co.cyberagent.android.gpuimage.a_2 gpuImagePipeline = mGPUImage.a;
        Bitmap tmp = this.sourceBitmap;
        gpuImagePipeline.getClass();
        if (tmp != null) {
            gpuImagePipeline.d(new SetImageTask(gpuImagePipeline, tmp)); // Set prepared Bitmap
        }

        // position must be below filters.size().
        ImageFilter imageFilter = filters.get(position);
        mGPUImage.b = imageFilter;
        gpuImagePipeline.getClass();
        gpuImagePipeline.d(new SetFilterTask(gpuImagePipeline, imageFilter));

        // sourceBitmap must be non-null here, even though the image task above is skipped for
        // null.
        Log.v("FILTER_TEST", position + ", " + this.sourceBitmap.getWidth() + "x" + this.sourceBitmap.getHeight());
        Bitmap mBitmap = mGPUImage.a(mGPUImage.c);

        viewHolder.imageView.setImageBitmap(mBitmap);

    }

    @Override
    public final int c() {
        return filters.size();
    }

    public final class FilterViewHolder extends RecyclerView.b0_2 implements View.OnClickListener {

        public final ImageView imageView;

        public FilterViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imgQueue);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onItemClick(view, c());
        }

    }
}
