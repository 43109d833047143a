/*
 * Handles a tap on a music preview row. Tapping the row that is already selected clears the
 * selection and pauses playback. Tapping another row selects it and streams its track through the
 * application's shared MediaPlayer, with the adapter registered as the application's prepared
 * listener. Either way the adapter's isPreparing flag is set and the whole list is refreshed.
 */
package adapters;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaPlayer;
import android.view.View;

import com.zalvovel.greetings.utils.MyApplication;

import app.media2.NoopCompletionListener;
import app.media2.PreparedForwarder;

import music.MusicTrack;

public final class ItemClickListener implements View.OnClickListener {

    public final MusicPreviewAdapter adapter;

    /**
     * Must be a MusicTrack, because onClick casts it when a new row is chosen.
     */
    public final Object item;

    public final int position;

    public ItemClickListener(MusicPreviewAdapter musicPreviewAdapter, int position, Object item) {
        this.adapter = musicPreviewAdapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        MusicPreviewAdapter musicPreviewAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(musicPreviewAdapter, "this$0");
        Object obj = this.item;
        Intrinsics.checkNotNullParameter(obj, "$item");
        // Set before either branch runs, including the branch that only pauses.
        musicPreviewAdapter.isPreparing = true;
        int selected = musicPreviewAdapter.selectedPosition;
        int clicked = this.position;
        if (selected == clicked) {
            // -1 matches no row, so afterwards no row shows as selected.
            musicPreviewAdapter.selectedPosition = -1;
            MyApplication.instance2.pauseMusic();
        } else {
            musicPreviewAdapter.selectedPosition = clicked;
            MyApplication app = MyApplication.instance2;
            String url = ((MusicTrack) obj).getUrl();
            app.onPreparedListener = musicPreviewAdapter;
            // Release any previous player before starting the selected track.
            MediaPlayer player = app.mediaPlayer;
            if (player != null) {
                if (player.isPlaying()) {
                    app.mediaPlayer.stop();
                }
                app.mediaPlayer.reset();
                app.mediaPlayer.release();
                app.mediaPlayer = null;
            }
            try {
                (app.mediaPlayer = new MediaPlayer()).setAudioStreamType(3);
                app.mediaPlayer.setDataSource(url);
                app.mediaPlayer.setLooping(true);
                app.mediaPlayer.setOnCompletionListener(new NoopCompletionListener());
                app.mediaPlayer.setOnPreparedListener(new PreparedForwarder(app));
                // Preparation runs asynchronously. When it ends, the callback goes to the
                // PreparedForwarder built with the app.
                app.mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A full refresh is used because both the previously selected row and the tapped row may
        // change how they look.
        musicPreviewAdapter.notifyDataSetChanged();
    }
}
