/*
 * Chip adapter for the colour row used by BrushSheet. The constructor reads the editor_colors
 * string array once and parses each entry into a packed ARGB int. Each chip's background is set to
 * that int, and a tap reports the same int, looked up by the holder's current position, to
 * onColorPickerClickListener.
 */
package com.zalvovel.greetings.photoediting;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.R;

/**
 * Row of colour chips for the text and brush tools. A tap reports the chip's colour.
 */
public final class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> {

    public interface OnColorPickerClickListener {
        void onColorPickerClickListener(int colorCode);
    }

    public final Context context;
    /**
     * Same order and length as the resource array. Color.parseColor throws on a malformed entry,
     * so one bad string makes the constructor fail; e.g. "#FF0000" becomes 0xFFFF0000.
     */
    public final int[] colors;
    /**
     * While null, taps on chips are ignored.
     */
    public OnColorPickerClickListener onColorPickerClickListener;

    public ColorPickerAdapter(Context context) {
        this.context = context;
        String[] names = context.getResources().getStringArray(R.array.editor_colors);
        this.colors = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            colors[i] = Color.parseColor(names[i]);
        }
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.color_picker_item_list, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        holder.colorView.setBackgroundColor(colors[position]);
        // The colour is read from the array at click time using the holder's current adapter
        // position.
        holder.itemView.setOnClickListener(v -> {
            if (onColorPickerClickListener != null) {
                onColorPickerClickListener.onColorPickerClickListener(colors[holder.getBindingAdapterPosition()]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final View colorView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            this.colorView = itemView.findViewById(R.id.color_picker_view);
        }
    }
}
