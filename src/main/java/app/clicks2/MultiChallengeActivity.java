/*
 * Runs the single-picture challenge whose image comes from levelData.imageOverlay, with a
 * horizontal row of tile previews that shows which targets are found. MultiTouchListener tags the
 * image as touched and feeds each event to gestureDetector. MultiGestureListener.onDown then
 * stores the touch position and time in touchX, touchY and lastTouchTime. onEvent is the Callback
 * registered with the zoom layout. It scales a recent touch into picture pixels and either marks a
 * hit tile or counts a miss out of ten. Finding all tiles starts confetti, whose start plays a
 * medal sound through MultiParticleListener, and one second later MultiDelayedExit shows an
 * interstitial before leaving.
 */
package app.clicks2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.widget.ImageScaleView;
import com.zalvovel.greetings.widget.ZoomLayout;

import ads.manager.AdActivity;
import app.clicks.MultiClickListener;
import app.clicks.SecondaryClickListener;
import app.clicks3.ClickHandler;
import app.levels2.PreviewAdapter;
import app.listener.Callback;
import app.model.Level2;
import app.model.Tile;

import java.util.concurrent.TimeUnit;

import logging.Logger2;
import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class MultiChallengeActivity extends AdActivity implements Callback {
    public ZoomLayout zoomLayout;
    public KonfettiView konfettiView;
    public ImageView soundButton;
    public TextView retryCountText;
    public TextView titleText;
    public LinearLayout levelContainer;
    public RecyclerView completionList;
    public PreviewAdapter adapter;
    public ImageScaleView imageScaleView;

    public ImageView rewardButton;

    /**
     * Must be set before the activity is created; onCreate reads it without a null check, and
     * onEvent raises tile radii inside it.
     */
    public static Level2 levelData;
    /**
     * Found-tile count, reloaded from the image view's point count at each judged tap; reaching
     * the tile count ends the challenge.
     */
    public int completedCount = 0;
    public int retryCount = 0;

    public boolean musicEnabled = true;
    public AlertDialog menuDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_multi_challenge);
        // Gates every effect sound from playSound; read once, defaulting to true when the
        // preference is unset.
        musicEnabled = MyApplication.instance2.prefs.getBoolean("music", true);

        zoomLayout = findViewById(R.id.container);
        konfettiView = findViewById(R.id.konfettiView);
        soundButton = findViewById(R.id.btn_sound);
        retryCountText = findViewById(R.id.retry_count);
        titleText = findViewById(R.id.title);
        levelContainer = findViewById(R.id.level_container);
        completionList = findViewById(R.id.completion_list);
        imageScaleView = findViewById(R.id.img1);

        rewardButton = findViewById(R.id.btn_reward);

        // Routes taps on the zoomable area to onEvent, where all hit and miss logic lives.
        zoomLayout.setCustomClickListener(this);

        this.bannerContainer = findViewById(R.id.rl_banner_holder);

        soundButton.setOnClickListener(new MultiClickListener(this, 3));
        rewardButton.setOnClickListener(new ViewClickListener(this, 1));

        // Both senders (FcmServices, SplashActivity) put the multi challenge's one picture in
        // imageOverlay.
        if (levelData.imageOverlay != null && !levelData.imageOverlay.isEmpty()) {
            Glide.with(this).load(levelData.imageOverlay).placeholder(R.drawable.loading).centerInside().into(imageScaleView);
            // MultiLayoutListener re-centres the image view once it has been measured.
            imageScaleView.getViewTreeObserver().addOnGlobalLayoutListener(new MultiLayoutListener(this));
        }

        if (levelData.title != null && !levelData.title.isEmpty()) {
            titleText.setText(levelData.title);
        } else {
            titleText.setVisibility(View.GONE);
        }
        Log.d("status", "title :" + levelData.title);

        gestureDetector = new GestureDetector(this, new MultiGestureListener(this));
        // Touches on the image go to gestureDetector, whose MultiGestureListener.onDown records
        // the position and time that onEvent reads.
        imageScaleView.setOnTouchListener(new MultiTouchListener(this));

        // The found state of tile i is read from adapter.items at the same index, so both lists
        // are expected to share one order.
        adapter = new PreviewAdapter(levelData.tiles);
        // Previews scroll in one horizontal row, so any number of tiles fits.
        completionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        completionList.setAdapter(adapter);

        // Sets the layout to match the orientation at creation: landscape gives a horizontal
        // container and a hidden banner, portrait gives vertical stacking and a visible banner.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (levelContainer != null) {
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape, ensure we are horizontal
                if (levelContainer.getOrientation() != LinearLayout.HORIZONTAL) {
                    levelContainer.setOrientation(LinearLayout.HORIZONTAL);
                }
            } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                // In portrait mode, enable vertical stacking
                if (levelContainer.getOrientation() == LinearLayout.HORIZONTAL) {
                    // Change to vertical orientation
                    levelContainer.setOrientation(LinearLayout.VERTICAL);
                }
            }
            levelContainer.invalidate();
        }
        if (bannerContainer != null) {
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape, hide the bannerContainer
                if (bannerContainer.getVisibility() == View.VISIBLE) {
                    bannerContainer.setVisibility(View.GONE);
                }
            } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                // In portrait mode, show the bannerContainer if it's hidden
                if (bannerContainer.getVisibility() != View.VISIBLE) {
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Background music is owned by the application object and follows this screen's
        // visibility.
        MyApplication.instance2.pauseMusic();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.instance2.playMusic();
    }

    public GestureDetector gestureDetector;
    /**
     * Set on each touch down; a touch counts only if onEvent runs within 500 ms of it.
     */
    public long lastTouchTime;
    /**
     * Touch position in view pixels; zero marks no pending touch.
     */
    public float touchX;
    public float touchY;

    @Override
    public void onEvent() {
        // A tap shorter than 500 ms counts as a guess
        if (System.currentTimeMillis() - lastTouchTime <= 500 && touchX > 0f && touchY > 0f) {
            // The tap is truncated to whole view pixels before matching.
            int x = (int) touchX;
            int y = (int) touchY;
            // Counting restarts from the markers already drawn on the image view.
            completedCount = imageScaleView.points.size();
            imageScaleView.selectedPoint = null;
            // Tiles are checked in list order, and the first whose box holds the tap decides the
            // result; an empty list does nothing.
            for (int i = 0; i < levelData.tiles.size(); i++) {
                Tile tile = levelData.tiles.get(i);
                // Radius is floored at 80 picture pixels, and the raised value is written back
                // into levelData.
                if (tile.radius < 80) tile.radius = 80;
                // Example: a 1600 by 1200 picture in an 800 by 600 view gives 2.0 on both axes, so
                // view x 300 maps to picture x 600.
                scaleX = ((double) levelData.imageDimen.width) / (double) imageScaleView.getWidth();
                scaleY = ((double) ((double) levelData.imageDimen.height)) / (double) imageScaleView.getHeight();
                double dx = (double) tile.x - (((double) x) * scaleX);
                double dy = (double) tile.y - (((double) y) * scaleY);
                if (dx < 0.0d) dx = -dx;
                if (dy < 0.0d) dy = -dy;

                int size = tile.radius;
                // Radius 80 at scaleX 2.0 gives 40, not above 50, so the marker is 100 view
                // pixels; radius 120 at scaleX 1.0 gives 125. The drawn radius is half.
                int markerSize = size / scaleX > 50.0d ? (int) (size / scaleX) + 5 : 100;
                double halfSize = size / 2;
                // A hit needs both distances below radius/2 in integer division; radius 80 gives
                // 40, so picture x 600 against tile x 620 (dx 20) qualifies if dy also stays under
                // 40.
                if (dx < halfSize && dy < halfSize) {
                    // Tapping a tile already found does nothing, and it costs no retry.
                    if (!adapter.items.get(i).selected) {
                        Tile tile1 = new Tile();
                        // The marker goes at the tile centre converted back to view pixels.
                        tile1.x = (int) (tile.x / scaleX);
                        tile1.y = (int) (tile.y / scaleY);
                        tile1.radius = (int) (markerSize / 2.0f);

                        imageScaleView.addPoint(tile1, true);
                        completedCount++;

                        // The preview flag is updated only when the adapter has an entry at index
                        // i.
                        if (i <= adapter.items.size() - 1) {
                            adapter.items.get(i).selected = true;
                            adapter.notifyItemChanged(i);
                        }
                        // After the last tile, MultiDelayedExit runs one second later, shows an
                        // interstitial through AdManager and calls onBackPressed when that ends.
                        if (completedCount >= levelData.tiles.size()) {
                            Toast.makeText(this, "Challenge Completed", Toast.LENGTH_SHORT).show();
                            konfettiView.setOnParticleSystemUpdateListener(new MultiParticleListener(this));
                            konfettiView.start(new PartyFactory(new Emitter(100L, TimeUnit.MILLISECONDS).max(100)).build());
                            konfettiView.postDelayed(new MultiDelayedExit(this), 1000);
                        } else {
                            playSound(this, "sound/Button.mp3");
                        }
                    }
                    // break leaves the loop, so the log and position reset below still run after a
                    // hit.
                    break;
                }
                // Reached only when no earlier tile matched; records a miss.
                if (i == levelData.tiles.size() - 1) {
                    Tile tile2 = new Tile();
                    tile2.x = x;
                    tile2.y = y;
                    tile2.radius = 50;

                    // The tag is set to true by MultiTouchListener on every touch, so a miss
                    // marker is drawn at the tapped view point.
                    if (imageScaleView.getTag() instanceof Boolean && (Boolean) imageScaleView.getTag()) {
                        imageScaleView.addPoint(tile2, false);
                    }

                    try {
                        retryCount++;
                        // The counter shows 9 after the first miss, and the dialog opens when the
                        // tenth miss reaches exactly 0.
                        int remaining = 10 - retryCount;
                        retryCountText.setText(remaining + "");
                        if (remaining == 0) showGameOverDialog();
                    } catch (Exception e) {
                        Logger2.logError(e, new StringBuilder("checkRetry e : "));
                    }
                    playSound(this, "sound/Difference_not_found.mp3");
                }
            }
        }
        Logger2.log("onLongPress1 :" + (System.currentTimeMillis() - lastTouchTime));
        // Resetting the position means a later onEvent without a fresh touch down fails the
        // above-zero test.
        touchX = touchY = 0f;
    }

    /**
     * Picture pixels per view pixel, recomputed for every tile during onEvent.
     */
    public double scaleX;
    public double scaleY;

    // A method to play sound from assets in Android
    public void playSound(Context context, String str) {
        // Each call builds a new MediaPlayer for one asset path such as sound/Button.mp3, and
        // plays nothing while musicEnabled is false.
        if (musicEnabled) {
            try {
                // Create a new MediaPlayer object
                MediaPlayer mediaPlayer = new MediaPlayer();
                // Retrieve an AssetFileDescriptor for the given asset file path
                android.content.res.AssetFileDescriptor descriptor = context.getAssets().openFd(str);
                // Set the data source for the MediaPlayer, specifying the file descriptor, start offset, and length
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                // Safe to close once setDataSource returns, since the player holds its own
                // reference.
                descriptor.close();
                mediaPlayer.prepare();
                mediaPlayer.setVolume(1.0f, 1.0f);
                mediaPlayer.setLooping(false);
                mediaPlayer.start();
                // The completion listener is built with exitOnComplete false, so the end of a
                // sound leaves the screen open.
                mediaPlayer.setOnCompletionListener(new MultiSoundCompletionListener(this));
            } catch (Exception e) {
                // A missing asset only prints the stack trace and the sound is skipped.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back action, a screen opened with is_from equal to notification starts
        // HomeActivity in a new task.
        if (getIntent().hasExtra("is_from") && getIntent().getStringExtra("is_from").equals("notification")) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    /* Handling rotation of the layout */

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.log("onConfigurationChanged : " + newConfig.orientation);
        // Check the orientation
        // Change the layout based on the new orientation
        if (null != levelContainer) {
            // Any orientation other than landscape gives a vertical container; the banner changes
            // only for landscape or portrait.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                levelContainer.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                levelContainer.setOrientation(LinearLayout.VERTICAL);
            }
            // Request a redraw
            levelContainer.invalidate();
        }
        if (null != bannerContainer) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape, hide the bannerContainer
                if (bannerContainer.getVisibility() == View.VISIBLE) {
                    bannerContainer.setVisibility(View.GONE);
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // In portrait mode, show the bannerContainer if it's hidden
                if (bannerContainer.getVisibility() != View.VISIBLE) {
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showGameOverDialog() {
        playSound(this, "sound/game_fail.mp3");
        // The fail sound plays on every call, but no second dialog is built while one is already
        // showing.
        if (menuDialog == null || !menuDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
            View menuView = getLayoutInflater().inflate(R.layout.level_menu, null);
            ((TextView) menuView.findViewById(R.id.text_restart)).setOnClickListener(new ClickHandler(this, 2));
            ((TextView) menuView.findViewById(R.id.text_home)).setOnClickListener(new SecondaryClickListener(this, 2));
            builder.setView(menuView);
            menuDialog = builder.create();
            // The dialog cannot be dismissed by back or an outside tap, only through its restart
            // or home entries.
            menuDialog.setCancelable(false);
            menuDialog.show();
        }
    }
}
