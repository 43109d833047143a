/*
 * Lists export targets, each with a title and an icon loaded by Glide, and marks the chosen one by
 * coloring its title. A tap goes through AdapterClickListener kind 0. That listener reports the
 * ExportApp to listener, stores the tapped position in selectedPosition and rebinds every row, so
 * only that title keeps the highlight color.
 */
package app.adapters;

import android.content.Context;
import logging.Logger2;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.LabelBinding;

import com.bumptech.glide.Glide;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.firebase.models.share.ExportApp;

import app.imagecustom.ExportItemListener;

import runtime.Preconditions;

import java.util.List;

import androidx.viewbinding.ViewBindings;

public final class ExportSettingAdapter extends RecyclerView.Adapter<ExportSettingAdapter.ExportSettingViewHolder> {


    public final List<ExportApp> exportApps;
    /**
     * The field is typed as the nested interface, and the constructor accepts an
     * ExportItemListener, so ExportItemListener must implement it.
     */
    public final ExportSettingAdapter.OnExportAppSelectedListener listener;
    public int selectedPosition;
    public final Context context;

    public int getItemCount() {
        return this.exportApps.size();
    }

    public void onBindViewHolder(ExportSettingViewHolder vh, final int position) {
        LabelBinding binding = vh.binding;
        binding.titleView.setText((this.exportApps.get(position)).getTitle());
        Glide.with(this.context).load((this.exportApps.get(position)).getIconUrl()).into(binding.iconView);
        vh.itemView.setOnClickListener(new AdapterClickListener(this, position, 0));
        // The default title color is replaced only for the selected row. The color is set on every
        // bind, so a recycled row loses an old highlight.
        String str = "#ffffff";

        if (this.selectedPosition == position) {
            str = "#fa26ba";

        }
        binding.titleView.setTextColor(Color.parseColor(str));
    }

    public ExportSettingViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Preconditions.checkNotNullParameter((Object) parent, "parent");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.export_setting_item_view, parent, false);
        Preconditions.checkNotNullExpressionValue(v, "view");
        return new ExportSettingViewHolder(v);
    }


    public ExportSettingAdapter(List<ExportApp> exportApps, ExportItemListener listener, Context context) {
        super();
        this.exportApps = exportApps;
        this.listener = listener;
        // -1 matches no position, so no row is highlighted until the first tap.
        this.selectedPosition = -1;
        Preconditions.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Called once per tap, with the item at the tapped position.
     */
    public interface OnExportAppSelectedListener {
        void onAppSelected(ExportApp exportApp);
    }

    public final class ExportSettingViewHolder extends RecyclerView.ViewHolder {

        public final LabelBinding binding;

        public ExportSettingViewHolder(View v) {
            super(v);
            // Looks up the two required child views by hand, checking the title first. If either
            // is missing, the constructor throws a NullPointerException that names that view's
            // resource id.
            TextView titleView = (TextView) Logger2.findChildViewById(v, R.id.category_name);
            if (titleView == null) {

                String resourceName = v.getResources().getResourceName(R.id.category_name);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
                ImageView iconView = (ImageView) Logger2.findChildViewById(v, R.id.collection_item);

                if (iconView == null) {
                    String resourceName = v.getResources().getResourceName(R.id.collection_item);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                } else {
                    // The row's root must be a ConstraintLayout or this cast throws
                    // ClassCastException.
                    ConstraintLayout root = (ConstraintLayout) v;
                    binding = new LabelBinding(titleView, iconView, root);
                }
            }
        }
    }

}
