package adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Declares no members of its own; all behavior comes from the adapter base.
 */
public final class PlaceholderAdapter extends RecyclerView.Adapter<Object> {
}
