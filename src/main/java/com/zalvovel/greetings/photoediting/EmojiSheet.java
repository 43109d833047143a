/*
 * The constructor fills the emoji list with one string per code point over two ranges: 0x1F600 to
 * 0x1F64F (80 entries), then 0x1F910 to 0x1F92F (32 entries), giving 112 in total. onViewCreated
 * lays them out in a five-column grid through an anonymous adapter whose cells hold one TextView
 * each. A tap reports the cell's string to the listener when one is set, then always closes the
 * sheet.
 */
package com.zalvovel.greetings.photoediting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvovel.greetings.R;

import java.util.ArrayList;

/**
 * Grid of emoji (the Unicode emoticon and pictograph blocks); a tap reports the emoji and closes
 * the sheet.
 */
public final class EmojiSheet extends BottomSheetDialogFragment {

    public interface EmojiListener {
        void onEmojiSelected(String emojiUnicode);
    }

    /**
     * Set by the host before showing; when null, a tap still closes the sheet without reporting
     * anything.
     */
    public EmojiListener listener;
    /**
     * Built in the constructor, so the list exists before any view is created and keeps the same
     * order for the fragment's lifetime.
     */
    public final ArrayList<String> emojis = new ArrayList<>();

    public EmojiSheet() {
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            // Every code point here is above 0xFFFF, so toChars returns a surrogate pair and each
            // string is two chars long.
            emojis.add(new String(Character.toChars(codePoint)));
        }
        for (int codePoint = 0x1F910; codePoint <= 0x1F92F; codePoint++) {
            emojis.add(new String(Character.toChars(codePoint)));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_sticker_emoji_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rvEmoji = view.findViewById(R.id.rvEmoji);
        // With 112 entries and five columns, the grid has 22 full rows and one last row of 2
        // cells.
        rvEmoji.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rvEmoji.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_emoji, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The anonymous ViewHolder keeps no field, so the TextView is looked up again on
                // every bind.
                TextView txtEmoji = holder.itemView.findViewById(R.id.txtEmoji);
                txtEmoji.setText(emojis.get(position));
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onEmojiSelected(emojis.get(holder.getBindingAdapterPosition()));
                    }
                    // The sheet closes whether or not a listener exists, unlike the colour tap in
                    // BrushSheet.
                    dismiss();
                });
            }

            @Override
            public int getItemCount() {
                return emojis.size();
            }
        });
    }
}
