/*
 * Shows ten rows of mm:ss times that split durationMs into equal steps, with row i showing
 * (i+1)/10 of the total. There is no data list: the row count is fixed and each label is computed
 * from durationMs at bind time. After durationMs changes, the adapter must be notified so the
 * labels refresh.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.R;

import java.util.Arrays;

import kotlin.time.DurationUnit;
import java.util.concurrent.TimeUnit;

import binding.TextOnlyBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DurationAdapter extends RecyclerView.Adapter<DurationAdapter.DurationViewHolder> {

    /**
     * Fixed row count, and also the divisor that splits durationMs into equal steps.
     */
    public final int count = 10;
    /**
     * Total length in milliseconds. It defaults to 0, which makes every row read 00:00.
     */
    public int durationMs;

    public final class DurationViewHolder extends RecyclerView.ViewHolder {

    public final TextOnlyBinding binding;

    public DurationViewHolder(View view) {
        super(view);
        TextView textView = (TextView) view;
        this.binding = new TextOnlyBinding(textView);
    }
    }

    @Override
    public final DurationViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_duration_view, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new DurationViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(DurationViewHolder durationViewHolder, int index) {
        String formatted;
        TextView textView = durationViewHolder.binding.textView;
        // Integer division comes first: durationMs 25000 with count 10 gives steps of 2500, so row 3
        // uses 4 × 2500 = 10000, read as milliseconds; a durationMs below 10 gives 0 on every row.
        long millis = (index + 1) * (this.durationMs / this.count);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        // Seconds are taken modulo 60 because the minutes already hold the rest. For example,
        // 10000 ms gives 0 minutes and 10 seconds, shown as 00:10. Minutes are not capped, so
        // 3600000 ms shows as 60:00.
        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
        formatted = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Integer.valueOf(seconds)}, 2));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
        textView.setText(formatted);
    }

    @Override
    public final int getItemCount() {
        return this.count;
    }
}
