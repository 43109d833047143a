package events;

import com.downloader.OnPauseListener;

/**
 * Pause callback of a card download. kind tells which download it belongs to; a paused download
 * needs nothing done, it is resumed or cancelled by its owner.
 */
public final class EventCallback implements OnPauseListener {
    public final int kind;

    public EventCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onPause() {
    }
}
