/*
 * Feeds the photo editor's tool strip: each row inflates row_editing_tools, shows the label at its
 * position and hands the matching ToolType to the single listener given at construction. The tools
 * and labels arrays are read side by side, indexed by the same row position.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.photoediting.tools.ToolType;

/**
 * The photo editor's tool list: one row per ToolType, in declaration order. A tap reports the
 * row's tool to the listener.
 */
public final class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ToolViewHolder> {

    public interface ToolSelectListener {
        void onToolSelected(ToolType toolType);
    }

    public final ToolSelectListener listener;
    public final ToolType[] tools = ToolType.values();
    /**
     * Must hold one string resource per ToolType, in the same order as tools: row n shows
     * labels[n] and reports tools[n], and an array shorter than tools would throw when that row is
     * bound.
     */
    public final int[] labels = {R.string.label_brush, R.string.label_text, R.string.label_eraser_mode,
            R.string.label_filter, R.string.label_emoji, R.string.label_sticker, R.string.label_change_image,
            R.string.label_download, R.string.label_share, R.string.label_undo, R.string.label_redo};

    public ToolsAdapter(ToolSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editing_tools, parent, false);
        return new ToolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ToolViewHolder holder, int position) {
        holder.toolName.setText(labels[position]);
        // The position is read at tap time rather than captured at bind, so a row that has moved
        // since it was bound still reports its current tool.
        holder.itemView.setOnClickListener(v -> listener.onToolSelected(tools[holder.getBindingAdapterPosition()]));
    }

    @Override
    public int getItemCount() {
        // The row count follows ToolType, not labels.
        return tools.length;
    }

    public static final class ToolViewHolder extends RecyclerView.ViewHolder {
        public final TextView toolName;

        public ToolViewHolder(View itemView) {
            super(itemView);
            this.toolName = itemView.findViewById(R.id.txtTool);
        }
    }
}
