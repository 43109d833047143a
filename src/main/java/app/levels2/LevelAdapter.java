/*
 * Shows a list of Level2 items as numbered grid rows, loading each row's image and overlay with
 * Glide and choosing its lock views by comparing the row's level number with the stored "max"
 * preference. Level numbers are the position plus one, since offset is zero. Each bind attaches a
 * fresh LevelClickListener holding that number, the max read at bind time and the list index, and
 * the click decides from those captured values. The listener passed in must be a
 * LevelShowFragment, because the click code casts it to one.
 */
package app.levels2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

import ads.manager.AdActivity;
import app.model.Level2;

public final class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.LevelViewHolder> {
    public final AdActivity context;
    public final List<Level2> levels;
    public final LevelAdapterListener listener;
    /**
     * Always zero here, so a row's level number is its position plus one.
     */
    public final int offset = 0;

    public interface LevelAdapterListener {
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up
     * after a refresh.
     */
    public LevelAdapter(AdActivity adActivity, ArrayList arrayList, LevelAdapterListener levelAdapterListener) {
        this.levels = arrayList;
        this.context = adActivity;
        this.listener = levelAdapterListener;
    }

    @Override
    public final LevelViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.level_item_view, recyclerView, false);
        return new LevelViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        return this.levels.size();
    }

    @Override
    public final void onBindViewHolder(LevelViewHolder viewHolder, int i) {
        LevelViewHolder levelViewHolder = (LevelViewHolder) viewHolder;
        // Example: position 0 shows level 1, position 4 shows level 5.
        int i2 = this.offset + i + 1;
        levelViewHolder.levelNumber.setText(i2 + "");
        ImageView imageView = levelViewHolder.image;
        Glide.with(imageView).load(this.levels.get(i).imageUrl).placeholder(R.drawable.loading).centerCrop().into(imageView);
        ImageView imageView2 = levelViewHolder.overlay;
        Glide.with(imageView2).load(this.levels.get(i).imageOverlay).centerCrop().placeholder(R.drawable.loading).into(imageView2);
        // Read on every bind, so a raised max only shows once the row is bound again.
        int maxLevel = MyApplication.instance.getPrefInt("max");
        // The listener captures maxLevel now; a click uses this value even if the preference
        // changes before the row is rebound.
        levelViewHolder.itemView.setOnClickListener(new LevelClickListener(this, i2, maxLevel, i));
        RelativeLayout relativeLayout = levelViewHolder.lockContainer;
        View view = levelViewHolder.lockVisibility;
        TextView textView = levelViewHolder.adText;
        // Levels at or below max are unlocked: the lock container, dim view and ad text are all
        // hidden (8 is View.GONE).
        if (i2 <= maxLevel) {
            relativeLayout.setVisibility(8);
            view.setVisibility(8);
            textView.setVisibility(8);
            return;
        }
        int i3 = i2 - 1;
        // True when the level is max + 1, the next playable one; example with max 3: level 4 shows
        // the play icon and no dim or ad text.
        if (i3 == maxLevel) {
            relativeLayout.setVisibility(0);
            // Hidden explicitly because view holders are recycled and may still carry the
            // visibility set for an earlier row.
            if (textView.getVisibility() != 8) {
                textView.setVisibility(8);
            }
            if (view.getVisibility() != 8) {
                view.setVisibility(8);
            }
            levelViewHolder.unlockIcon.setImageResource(R.drawable.play_button);
            return;
        }
        // Every remaining level is beyond max + 1, so the lock container and dim view are shown (0
        // is View.VISIBLE).
        relativeLayout.setVisibility(0);
        view.setVisibility(0);
        // Only level max + 2 shows the ad text; with max 3, level 5 shows it while level 6 and
        // above hide it, matching the ad branch in the click handler.
        if (i2 == maxLevel + 2) {
            if (textView.getVisibility() != 0) {
                textView.setVisibility(0);
            }
        } else if (textView.getVisibility() != 8) {
            textView.setVisibility(8);
        }
        levelViewHolder.unlockIcon.setImageResource(R.drawable.ic_lock);
    }

    /**
     * Looks up each child view once so binds avoid repeated findViewById calls.
     */
    public final class LevelViewHolder extends RecyclerView.ViewHolder {
        public final TextView adText;
        public final ImageView image;
        public final TextView levelNumber;
        public final RelativeLayout lockContainer;
        public final View lockVisibility;
        public final ImageView overlay;
        public final ImageView unlockIcon;

        public LevelViewHolder(View view) {
            super(view);
            this.unlockIcon = (ImageView) view.findViewById(R.id.unlock);
            this.lockVisibility = view.findViewById(R.id.lock_visibility);
            this.adText = (TextView) view.findViewById(R.id.text_ad);
            this.overlay = (ImageView) view.findViewById(R.id.overlay);
            this.image = (ImageView) view.findViewById(R.id.image);
            this.levelNumber = (TextView) view.findViewById(R.id.level_num);
            RelativeLayout levelUnlocked = (RelativeLayout) view.findViewById(R.id.level_unlocked);
            this.lockContainer = (RelativeLayout) view.findViewById(R.id.lock_container);
        }
    }
}
