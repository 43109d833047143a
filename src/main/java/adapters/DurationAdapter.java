package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.R;

import java.util.Arrays;

import kotlin.time.DurationUnit;

import y3.QuotesBgSelectorBinding;

public final class DurationAdapter extends RecyclerView.Adapter<DurationAdapter.DurationViewHolder> {

    /**
     * Fixed row count, and also the divisor that splits position into equal steps.
     */
    public final int count = 10;
    public int position;

    public final class DurationViewHolder extends RecyclerView.b0_2 {

    public final QuotesBgSelectorBinding binding;

    public DurationViewHolder(View view) {
        super(view);
        TextView textView = (TextView) view;
        this.binding = new QuotesBgSelectorBinding(textView, textView, 10);
    }
    }

    @Override
    public final RecyclerView.b0_2 n(RecyclerView parent, int viewType) {
        eg.h_2.f(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_duration_view, parent, false);
        eg.h_2.e(view, "view");
        return new DurationViewHolder(view);
    }

    @Override
    public final void l(int index, RecyclerView.b0_2 viewHolder) {
        String formatted;
        DurationViewHolder durationViewHolder = (DurationViewHolder) viewHolder;
        TextView textView = (TextView) durationViewHolder.binding.label;
        DurationUnit durationUnit = DurationUnit.MILLISECONDS;
        // Integer division comes first: position 25000 with count 10 gives steps of 2500, so row 3
        // uses 4 × 2500 = 10000, read as milliseconds; a position below 10 gives 0 on every row.
        long millis = ja.d_2.H((index + 1) * (this.position / this.count), durationUnit);
        // Static read kept as in the compiled code; the value is not used.
        int ignored = mg.a_2.j;
        long minutes = mg.a_2.d(millis, DurationUnit.MINUTES);
        int seconds = mg.a_2.b(millis);
        mg.a_2.a(millis);
        // Each field is padded to two digits, so 1 and 5 print as 01:05.
        formatted = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Integer.valueOf(seconds)}, 2));
        eg.h_2.e(formatted, "format(format, *args)");
        textView.setText(formatted);
    }

    @Override
    public final int c() {
        return this.count;
    }
}
