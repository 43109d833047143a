/*
 * Global-layout callback that waits until the holder's colorSliderA view has a non-zero measured
 * size. It then copies that width and height onto the preview view's layout params and unregisters
 * itself. The holder must be a VideoPreviewAdapter2.VideoHolder, or the casts throw
 * ClassCastException.
 */
package adapters;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public final class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final RecyclerView.ViewHolder holder;

    public LayoutSizeListener(RecyclerView.ViewHolder holder) {
        super();
        this.holder = holder;
    }


    @Override
    public void onGlobalLayout() {

        RecyclerView.ViewHolder holder = this.holder;
        // Layout passes where either dimension is still 0 are ignored, and the listener stays
        // registered until a pass reports both as positive. Removing the listener first means
        // later layout passes do not copy the size again.
        if ((((VideoPreviewAdapter2.VideoHolder) holder).binding.colorSliderA).getMeasuredWidth() > 0 && (((VideoPreviewAdapter2.VideoHolder) holder).binding.colorSliderA).getMeasuredHeight() > 0) {
            (((VideoPreviewAdapter2.VideoHolder) holder).binding.colorSliderA).getViewTreeObserver().removeOnGlobalLayoutListener(this);
            (((VideoPreviewAdapter2.VideoHolder) holder).binding.preview).getLayoutParams().width = ((((VideoPreviewAdapter2.VideoHolder) holder).binding.colorSliderA)).getMeasuredWidth();
            ((((VideoPreviewAdapter2.VideoHolder) holder).binding.preview)).getLayoutParams().height = ((((VideoPreviewAdapter2.VideoHolder) holder).binding.colorSliderA)).getMeasuredHeight();
        }
    }

}
