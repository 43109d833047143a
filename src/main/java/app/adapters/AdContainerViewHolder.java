/*
 * Holds the LinearLayout that sits under the ad_container id of a list row, found once when the
 * holder is built.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.R;

import runtime.Preconditions;

public final class AdContainerViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout adContainer;

    public AdContainerViewHolder(View itemView) {
        super(itemView);
        View view = itemView.findViewById(R.id.ad_container);
        // Throws at construction if the inflated row has no ad_container view.
        Preconditions.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.ad_container)");
        this.adContainer = (LinearLayout) view;
    }
}
