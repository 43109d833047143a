/*
 * Runs a find-the-spots challenge on one picture. The static levelData supplies the image, an
 * optional header image and title, and a list of target tiles given in the picture's own pixels.
 * onEvent is the Callback this activity registers with the zoom layout. It reads a touch position
 * and time kept in touchX, touchY and lastTouchTime and passes a recent touch to checkDifference.
 * That method scales the touch into picture pixels and then either marks a found tile on the image
 * and in the progress row, or counts a miss against ten allowed. Finding every tile starts
 * confetti and a delayed runnable, and the tenth miss opens the game-over dialog.
 */
package app.clicks2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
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
import app.levels2.PointerAdapter;
import app.listener.Callback;
import app.model.Level2;
import app.model.Tile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.Logger2;
import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class ChallengeActivity extends AdActivity implements Callback {
    public ZoomLayout zoomLayout;
    public KonfettiView konfettiView;
    public ImageView soundButton;
    public TextView retryCountText;
    public TextView titleText;
    public LinearLayout levelContainer;
    public RecyclerView completionList;
    public PointerAdapter adapter;
    public ImageScaleView imageScaleView;
    public ImageView headerImage;

    public ImageView rewardButton;
    public RewardedAd rewardedAd;

    /**
     * Must be assigned before this activity is created, since onCreate reads it with no null
     * check; checkDifference also raises tile radii inside this shared object.
     */
    public static Level2 levelData;
    /**
     * Number of tiles found; checkDifference reloads it from the image view's point count before
     * each check, and reaching levelData.tiles.size() ends the challenge.
     */
    public int completedCount = 0;
    /**
     * Misses so far; the counter text shows 10 minus this value.
     */
    public int retryCount = 0;

    public boolean musicEnabled = true;
    public AlertDialog menuDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_challenge);
        // Effect sounds from playSound play only when the shared "music" preference is true,
        // defaulting to true when unset; it is read once here, so a change made elsewhere applies
        // on the next create.
        musicEnabled = MyApplication.instance2.prefs.getBoolean("music", true);

        zoomLayout = findViewById(R.id.container);
        konfettiView = findViewById(R.id.konfettiView);
        soundButton = findViewById(R.id.btn_sound);
        retryCountText = findViewById(R.id.retry_count);
        titleText = findViewById(R.id.title);
        levelContainer = findViewById(R.id.level_container);
        completionList = findViewById(R.id.completion_list);
        imageScaleView = findViewById(R.id.img1);
        headerImage = findViewById(R.id.image);

        rewardButton = findViewById(R.id.btn_reward);

        // Makes this activity's onEvent the entry point for judging a tap on the zoomable area.
        zoomLayout.setCustomClickListener(this);

        this.bannerContainer = findViewById(R.id.rl_banner_holder);

        soundButton.setOnClickListener(new MultiClickListener(this, 2));
        rewardButton.setOnClickListener(new ViewClickListener(this, 0));

        // Header image and title are both optional; a null or empty value leaves the header
        // untouched and removes the title from the layout.
        if (levelData.imageOverlay != null && !levelData.imageOverlay.isEmpty()) {
            Glide.with(this).load(levelData.imageOverlay).into(headerImage);
        }

        if (levelData.title != null && !levelData.title.isEmpty()) {
            titleText.setText(levelData.title);
        } else {
            titleText.setVisibility(View.GONE);
        }

        if (levelData.imageUrl != null && !levelData.imageUrl.isEmpty()) {
            // The picture is fitted inside the view, and checkDifference converts between view and
            // picture pixels with levelData.imageDimen, so that size must describe this same
            // picture.
            Glide.with(this).load(levelData.imageUrl).placeholder(R.drawable.loading).centerInside().into(imageScaleView);
            imageScaleView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutCenterListener(this));
        }

        gestureDetector = new GestureDetector(this, new SwipeGestureListener(this));
        imageScaleView.setOnTouchListener(new TouchTagListener(this));

        // One found flag per tile, all false at start; index i matches levelData.tiles.get(i), and
        // checkDifference flips the flag at that index.
        List<Boolean> tiles = new ArrayList<>(levelData.tiles.size());

        for (int i = 0; i < levelData.tiles.size(); ++i) {
            tiles.add(false);
        }

        adapter = new PointerAdapter(tiles);
        // Using the tile count as span count puts every indicator in one row; GridLayoutManager
        // rejects a span count below one, so a level needs at least one tile.
        LinearLayoutManager manager = new GridLayoutManager(this, tiles.size());
        manager.setOrientation(GridLayoutManager.VERTICAL);
        completionList.setLayoutManager(
                manager
        );

        completionList.setAdapter(adapter);

        // The reward button starts invisible while a rewarded ad is requested with the unit id
        // from resources; the load result goes to a RewardedAdLoader holding this activity.
        rewardButton.setVisibility(View.INVISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, this.getResources().getString(R.string.admob_rewarded), adRequest, new RewardedAdLoader(this));

        // Matches the layout to the orientation at creation: landscape lays the container out
        // horizontally and hides the banner, portrait stacks it vertically and shows the banner,
        // and any other value leaves both as inflated.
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
        // Background music belongs to the application object, so it follows this screen's
        // visibility.
        MyApplication.instance2.pauseMusic();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.instance2.playMusic();
    }

    // A method to play sound from assets in Android
    public void playSound(Context context, String str) {
        // Each call builds a new MediaPlayer for one path inside the app's assets, such as
        // sound/Button.mp3; nothing plays while musicEnabled is false.
        if (musicEnabled) {
            try {
                // Create a new MediaPlayer object
                MediaPlayer mediaPlayer = new MediaPlayer();
                // Retrieve an AssetFileDescriptor for the given asset file path
                android.content.res.AssetFileDescriptor descriptor = context.getAssets().openFd(str);
                // Set the data source for the MediaPlayer, specifying the file descriptor, start offset, and length
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                // The descriptor can be closed once setDataSource returns, because the player
                // keeps its own reference to the data.
                descriptor.close();
                // prepare loads synchronously, so the sound is ready before start is called.
                mediaPlayer.prepare();
                mediaPlayer.setVolume(1.0f, 1.0f);
                mediaPlayer.setLooping(false);
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MusicCompletionListener(this));
            } catch (Exception e) {
                // A missing or unreadable asset only prints the stack trace; the game goes on
                // without that sound.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super runs first, so the normal back action always happens; when the screen was opened
        // with is_from equal to notification, HomeActivity is then started in a new task so the
        // user lands on the home screen.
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
            // Here every orientation other than landscape gives a vertical container, while the
            // banner changes only for landscape or portrait.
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
        // The fail sound plays on every call, but no second dialog is built while one is showing.
        if (menuDialog == null || !menuDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
            View menuView = getLayoutInflater().inflate(R.layout.level_menu, null);
            ((TextView) menuView.findViewById(R.id.text_restart)).setOnClickListener(new ClickHandler(this, 1));
            ((TextView) menuView.findViewById(R.id.text_home)).setOnClickListener(new SecondaryClickListener(this, 1));
            builder.setView(menuView);
            menuDialog = builder.create();
            // Not cancelable, so the dialog closes only through its restart or home entries.
            menuDialog.setCancelable(false);
            menuDialog.show();
        }
    }

    public GestureDetector gestureDetector;
    /**
     * Time of the last touch; onEvent compares it with the current time to accept only a recent
     * touch.
     */
    public long lastTouchTime;
    /**
     * Touch position in view pixels; zero means no pending touch, because onEvent needs both
     * values above zero.
     */
    public float touchX;
    public float touchY;

    @Override
    public void onEvent() {
        // A tap shorter than 500 ms counts as a guess
        if (System.currentTimeMillis() - lastTouchTime <= 500 && touchX > 0f && touchY > 0f) {
            checkDifference((int) touchX, (int) touchY);
        }
        Logger2.log("onLongPress1 :" + (System.currentTimeMillis() - lastTouchTime));
        // Clearing the position makes a later onEvent with no fresh touch fail the above-zero
        // test, so each touch is judged at most once.
        touchX = touchY = 0f;
    }

    /**
     * Picture pixels per view pixel on each axis, recomputed inside checkDifference for every
     * tile.
     */
    public double scaleX;
    public double scaleY;

    /**
     * Matches one tap, given in view pixels, against the tiles in list order. The first tile whose
     * box holds the tap ends the search, and a miss is counted only after the last tile is checked
     * without a hit. An empty tile list does nothing.
     */
    public void checkDifference(int x, int y) {
        // Starts from the number of points already drawn on the image view, not from a separate
        // running total.
        completedCount = imageScaleView.points.size();
        imageScaleView.selectedPoint = null;
        for (int i = 0; i < levelData.tiles.size(); i++) {
            Tile tile = levelData.tiles.get(i);
            // Each tile gets a radius of at least 80 picture pixels, and the raised value stays in
            // levelData.
            if (tile.radius < 80) tile.radius = 80;
            // Example: a 1600 by 1200 picture in an 800 by 600 view gives scaleX and scaleY of
            // 2.0, so a tap at view x 300 becomes picture x 600.
            scaleX = ((double) levelData.imageDimen.width) / (double) imageScaleView.getWidth();
            scaleY = ((double) ((double) levelData.imageDimen.height)) / (double) imageScaleView.getHeight();
            double dx = (double) tile.x - (((double) x) * scaleX);
            double dy = (double) tile.y - (((double) y) * scaleY);
            if (dx < 0.0d) dx = -dx;
            if (dy < 0.0d) dy = -dy;

            int size = tile.radius;
            // Marker size in view pixels: radius 80 at scaleX 2.0 gives 40, which is not above 50,
            // so the size is 100; radius 120 at scaleX 1.0 gives 125. The drawn radius is half of
            // this.
            int markerSize = size / scaleX > 50.0d ? (int) (size / scaleX) + 5 : 100;
            double halfSize = size / 2;
            // The hit area is a square around the tile with half-side radius/2 in integer
            // division; radius 80 gives 40, so tile x 620 against picture x 600 gives dx 20 and
            // hits if dy is also below 40.
            if (dx < halfSize && dy < halfSize) {
                // A tile already found returns with no effect, so it neither counts twice nor
                // costs a retry.
                if (!adapter.pointerList.get(i)) {
                    Tile tile1 = new Tile();
                    // The marker sits at the tile centre converted back to view pixels, not at the
                    // tapped spot.
                    tile1.x = (int) (tile.x / scaleX);
                    tile1.y = (int) (tile.y / scaleY);
                    tile1.radius = (int) (markerSize / 2.0f);

                    imageScaleView.addPoint(tile1, true);
                    completedCount++;

                    adapter.pointerList.set(i, true);
                    adapter.notifyItemChanged(i);

                    // The last tile brings the celebration: a toast, confetti emitting up to 100
                    // particles over 100 ms with a listener holding this activity, and a
                    // MobileAdsInitRunnable posted one second later.
                    if (completedCount >= levelData.tiles.size()) {
                        Toast.makeText(this, "Challenge Completed", Toast.LENGTH_SHORT).show();
                        konfettiView.setOnParticleSystemUpdateListener(new MedalSoundCallbackAlt(this));
                        konfettiView.start(new PartyFactory(new Emitter(100L, TimeUnit.MILLISECONDS).max(100)).build());
                        konfettiView.postDelayed(new MobileAdsInitRunnable(this), 1000);
                    } else {
                        playSound(this, "sound/Button.mp3");
                    }
                }
                return;
            }
            // Reached only when no earlier tile matched, because a hit returns; this branch
            // records a miss.
            if (i == levelData.tiles.size() - 1) {
                Tile tile2 = new Tile();
                tile2.x = x;
                tile2.y = y;
                tile2.radius = 50;

                // The miss marker, a radius-50 circle at the tapped view point, is drawn only when
                // the view's tag is Boolean true.
                if (imageScaleView.getTag() instanceof Boolean && (Boolean) imageScaleView.getTag()) {
                    imageScaleView.addPoint(tile2, false);
                }

                try {
                    retryCount++;
                    // Ten misses are allowed: the counter shows 9 after the first miss, and the
                    // dialog opens when the tenth miss brings it to exactly 0.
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

}
