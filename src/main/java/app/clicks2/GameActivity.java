/*
 * Plays one level in which the player taps spots on either of two images to find the level's
 * tiles. onPostCreate looks up the views, attaches the listeners, builds one found flag per tile
 * and loads both images, queuing any uncached image for download. A touch is handled in three
 * steps: Img1TouchListener or Img2TouchListener tags the touched image and feeds a gesture
 * detector, its onDown stores downX, downY and touchTime, then zoomLayout calls onEvent, which
 * runs checkTouch. checkTouch marks hits on both images, counts misses against ten retries, and on
 * the last find shows confetti and leaves the level. The static currentLevel must be set before
 * the activity starts.
 */
package app.clicks2;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.widget.ImageScaleView;
import com.zalvovel.greetings.widget.ZoomLayout;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import ads.manager.AdActivity;
import ads.manager.AdManager;
import app.levels2.PointerAdapter;
import app.listener.Callback;
import app.clicks.MultiClickListener;
import app.media2.ImageDownloadTask;
import app.model.Level2;
import app.model.Tile;

import logging.Logger2;

import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class GameActivity extends AdActivity implements Callback {
    public TextView retryCountText;
    /**
     * Number of found tiles. checkTouch first reloads it from primaryImage's points and then adds
     * one per new hit; the level is complete when it reaches the tile count.
     */
    public int matchedCount = 0;
    /**
     * Misses so far. The retry text shows 10 minus this value.
     */
    public int retryCount = 0;
    /**
     * Static and shared with whatever starts this activity; when it is null, onPostCreate backs
     * out at once.
     */
    public static Level2 currentLevel;
    public boolean soundEnabled = true;
    /**
     * Lets the repeating hint runnable continue. It is set only for level 1 and cleared on
     * completion and in onStop.
     */
    public boolean hintActive = false;
    /**
     * Level-image units per displayed pixel of secondaryImage, recomputed for every tile in
     * checkTouch.
     */
    public double scaleX;
    public double scaleY;
    public ZoomLayout zoomLayout;
    public ImageScaleView primaryImage;
    public PointerAdapter pointerAdapter;
    public ImageScaleView secondaryImage;
    public RecyclerView recyclerView;
    public KonfettiView konfettiView;
    public ImageView soundButton, rewardButton;
    /**
     * Kept so that onStop can cancel the delayed exit after confetti.
     */
    public Runnable confettiRunnable;
    public AlertDialog dialog;
    public LinearLayout linearLayout;
    public GestureDetector gestureDetector;
    public GestureDetector secondGestureDetector;
    /**
     * URLs that are not yet in the cache; startDownloads drains this list.
     */
    public final ArrayList<String> pathsToCreate = new ArrayList();
    public ImageDownloadTask task;
    /**
     * Press position and time, written by both gesture listeners' onDown and read and then zeroed
     * by onEvent.
     */
    public float downY;
    public float downX;
    public long touchTime;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
    }
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        boolean enabled = true;
        try {
            // If the preferences can't be read, sound stays enabled by default.
            enabled = MyApplication.instance2.prefs.getBoolean("music", true);
        } catch (Exception e) {
        }
        this.soundEnabled = enabled;
        this.zoomLayout = (ZoomLayout) findViewById(R.id.container);
        this.konfettiView = (KonfettiView) findViewById(R.id.konfettiView);
        this.soundButton = (ImageView) findViewById(R.id.btn_sound);
        this.retryCountText = (TextView) findViewById(R.id.retry_count);
        this.linearLayout = (LinearLayout) findViewById(R.id.level_container);
        this.recyclerView = (RecyclerView) findViewById(R.id.completion_list);
        this.secondaryImage = (ImageScaleView) findViewById(R.id.img2);
        this.primaryImage = (ImageScaleView) findViewById(R.id.img1);
        this.rewardButton = (ImageView) findViewById(R.id.btn_reward);
        // zoomLayout reports taps back through onEvent.
        this.zoomLayout.setCustomClickListener(this);
        this.bannerContainer = (ViewGroup) findViewById(R.id.rl_banner_holder);
        // Mode 0 of ClickAction toggles sound.
        this.soundButton.setOnClickListener(new ClickAction(this,0));
        this.rewardButton.setOnClickListener(new ActionClickListener(this,0));
        this.gestureDetector = new GestureDetector(this, new FirstGestureListener(this));
        this.secondGestureDetector = new GestureDetector(this, new SecondGestureListener(this));
        // The detectors are crossed: secondaryImage feeds gestureDetector and primaryImage feeds
        // secondGestureDetector. Both listeners write the same fields.
        this.secondaryImage.setOnTouchListener(new Img2TouchListener(this));
        this.primaryImage.setOnTouchListener(new Img1TouchListener(this));
        // Without a level the activity backs out. The orientation setup and ad preload below still
        // run.
        if (currentLevel == null) {
            onBackPressed();
        } else {
            try{
            // One false flag per tile, at the same index as the tile; checkTouch sets a flag to
            // true once that tile is found.
            ArrayList list = new ArrayList(currentLevel.tiles.size());
            for (int i = 0; i < currentLevel.tiles.size(); i++) {
                list.add(false);
            }
            this.pointerAdapter = new PointerAdapter(list);
            // The span count equals the tile count, so every indicator sits in one row. An empty
            // tile list gives a span count of 0, which GridLayoutManager rejects; the catch below
            // logs that.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, list.size());
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            this.recyclerView.setLayoutManager(gridLayoutManager);
            this.recyclerView.setAdapter(this.pointerAdapter);
            loadLevelImages(currentLevel, false);
            // The next level's images are only queued for download, never shown here. levelNumber
            // is 1-based and getItem 0-based, so getItem(levelNumber) is the next level.
            Level2 level = MyApplication.instance2.getItem(currentLevel.levelNumber);
            if (level != null) {
                loadLevelImages(level, true);
            }
            }catch (Exception e){e.printStackTrace();Logger2.logError(e,new StringBuilder("setupInit e:"));}
            MyApplication.instance.playMusic();
            this.soundButton.setImageResource(this.soundEnabled ?  com.zalvovel.greetings.R.drawable.ic_sound_enabled :  com.zalvovel.greetings.R.drawable.ic_sound_off);
            // This runs after both loadLevelImages calls, so one task downloads the uncached
            // images of the current level and the next.
            startDownloads();
        }
        // Configuration orientation 2 is landscape and 1 is portrait. LinearLayout orientation 0
        // is horizontal and 1 is vertical. Visibility 0 is VISIBLE and 8 is GONE.
        int orientation = getResources().getConfiguration().orientation;
        if (this.linearLayout != null) {
            // In landscape the two images sit side by side; in portrait they are stacked.
            if (orientation == 2 && this.linearLayout.getOrientation() != 0) {
                this.linearLayout.setOrientation(0);
            } else if (orientation == 1 && this.linearLayout.getOrientation() == 0) {
                this.linearLayout.setOrientation(1);
            }
            this.linearLayout.invalidate();
        }
        // The banner is hidden in landscape and shown in portrait.
        if (this.bannerContainer != null) {
            if (orientation == 2 && this.bannerContainer.getVisibility() == 0) {
                this.bannerContainer.setVisibility(8);
            } else if (orientation == 1 && this.bannerContainer.getVisibility() != 0) {
                this.bannerContainer.setVisibility(0);
            }
        }
        // Only the first level gets automatic hints, the first one after 10 seconds.
        if (currentLevel != null && currentLevel.levelNumber == 1) {
            this.hintActive = true;
            this.primaryImage.postDelayed(this.runnable, 10000L);
        }
        AdManager.getInstance().preloadAds(this);
    }

    public final Runnable runnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            // The runnable reschedules itself before it gives a hint, so hints repeat every 10
            // seconds. Once hintActive or the resumed flag is false, nothing is rescheduled and
            // the chain ends.
            if (GameActivity.this.hintActive && GameActivity.this.resumed) {
                GameActivity.this.primaryImage.postDelayed(GameActivity.this.runnable, 10000L);
                GameActivity.this.hintNextTile();
                GameActivity.this.rewardButton.startAnimation(AnimationUtils.loadAnimation(GameActivity.this, R.anim.zoomout));
            }
        }
    };

    /**
     * Puts imageUrl into primaryImage and imageOverlay into secondaryImage, skipping null or empty
     * URLs. With preloadOnly nothing is displayed; uncached URLs are only queued.
     */
    public final void loadLevelImages(Level2 level, boolean preloadOnly) {
        if (level != null && level.imageUrl != null && !level.imageUrl.isEmpty()) {
            loadImage(level.imageUrl, this.primaryImage, preloadOnly);
        }
        if (level != null && level.imageOverlay != null && !level.imageOverlay.isEmpty()) {
            loadImage(level.imageOverlay, this.secondaryImage, preloadOnly);
        }
    }

    /**
     * Finds the first tile whose flag is still false and calls checkTouch at its spot, converted
     * to view pixels. For example, x=500 in a 1000-wide image shown 400 px wide gives 200, and
     * checkTouch maps 200×2.5 back to 500, which is a hit. When every tile is found, nothing
     * happens.
     */
    public final void hintNextTile() {
        int i = 0;
        while (true) {
            if (i >= currentLevel.tiles.size()) {
                break;
            }else if (this.pointerAdapter.pointerList.get(i)) {
                i++;
            } else {
                Tile tile = currentLevel.tiles.get(i);
                checkTouch((int) ((tile.x * this.secondaryImage.getWidth()) / currentLevel.imageDimen.width), (int) ((tile.y * this.secondaryImage.getHeight()) / currentLevel.imageDimen.height));
                break;
            }
        }
    }

    public final void loadImage(String url, ImageScaleView imageScaleView, boolean preloadOnly) {
        try {
            Context applicationContext = getApplicationContext();
            // The cache file is the last segment of the URL path inside the external cache
            // directory, so a path ending in /3/pic.jpg gives pic.jpg. Two URLs with the same file
            // name map to the same file.
            String file = applicationContext.getExternalCacheDir() + "/" + new URL(url).getPath().substring(new URL(url).getPath().lastIndexOf('/') + 1);
            Logger2.log(" file check :"+file);
            // An uncached image is shown from the network (unless preloading) and queued for
            // download. A cached one is loaded from the local file.
            if (!new File(file).exists()) {
                if (!preloadOnly) {
                    Glide.with(this).load(url).placeholder(R.drawable.loading).centerInside().into(imageScaleView);
                    Logger2.log("loading url :" + url);
                }
                pathsToCreate.add(url);
            } else {
                Logger2.log("exist file :" + file);
                if (!preloadOnly) {
                    Glide.with(this).load(file).placeholder(R.drawable.loading).centerInside().into(imageScaleView);
                    Logger2.log("loading file :" + file);
                }
            }
            // A listener is added on every call, preload calls included. Each one removes itself
            // after the first measured layout.
            this.primaryImage.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        MyApplication.instance.playMusic();
    }

    @Override
    public final void onPause() {
        super.onPause();
        MyApplication.instance.pauseMusic();
    }



    public final void playSound(Context context, String path) {
        if (this.soundEnabled) {
            try {
                // Each sound gets its own MediaPlayer. Nothing plays while sound is off, and asset
                // or playback errors are only printed.
                MediaPlayer mediaPlayer = new MediaPlayer();
                AssetFileDescriptor descriptor = context.getAssets().openFd(path);
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                mediaPlayer.prepare();
                mediaPlayer.setVolume(1.0f, 1.0f);
                mediaPlayer.setLooping(false);
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new SoundCompletionListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // Hit-tests the tiles; reaching the last tile without a hit counts as a miss
    public final void checkTouch(int x, int y) {
        // The first tile, in list order, whose square contains the tap wins. A miss is counted
        // only after every tile fails.
        TextView textView = this.retryCountText;
        this.matchedCount = this.primaryImage.points.size();
        this.primaryImage.selectedPoint = null;
        this.secondaryImage.selectedPoint = null;
        int index = 0;
        while (true) {
            // The marker size resets to 100 for each tile. It grows to the scaled radius plus 5
            // only when that radius exceeds 50 view pixels.
            int markSize = 100;
            if (index < currentLevel.tiles.size()) {
                Tile tile = currentLevel.tiles.get(index);
                // The minimum radius of 80 level units is written back into the tile, so it
                // persists for later taps.
                if (tile.radius < 80) {
                    tile.radius = 80;
                }
                // Both images are assumed to share secondaryImage's size. For example, a 1000-wide
                // level image shown at 500 px gives scaleX 2.0, so a tap at x=100 maps to 200.
                this.scaleX = (double) currentLevel.imageDimen.width / this.secondaryImage.getWidth();
                this.scaleY = (double) currentLevel.imageDimen.height / this.secondaryImage.getHeight();
                // dx and dy are absolute distances in level-image units once the sign is flipped
                // below.
                double dx = (tile.x - (x * this.scaleX)) - 0.0d;
                double dy = (tile.y - (y * this.scaleY)) - 0.0d;
                if (dx < 0.0d) {
                    dx = -dx;
                }
                if (dy < 0.0d) {
                    dy = -dy;
                }
                int radius = tile.radius;
                double radiusValue = radius;
                double scale = this.scaleX;
                double scaledRadius = radiusValue / scale;
                if (scaledRadius > 50.0d) {
                    markSize = ((int) scaledRadius) + 5;
                }
                // The hit area is a square: both dx and dy must be under radius/2, and that
                // division is integer division, so radius 85 gives 42.
                double halfRadius = radius / 2;
                if (!(dx < halfRadius && dy < halfRadius)) {
                    // Each earlier tile that fails only advances the index. Reaching the last tile
                    // without a hit is the single miss.
                    if (index == currentLevel.tiles.size() - 1) {
                        // The miss marker uses view coordinates. It is drawn on whichever image
                        // the touch listeners tagged TRUE, and the other image is redrawn.
                        Tile missTile = new Tile();
                        missTile.x = x;
                        missTile.y = y;
                        missTile.radius = 50;
                        if (this.primaryImage.getTag() instanceof Boolean && ((Boolean) this.primaryImage.getTag()).booleanValue()) {
                            this.primaryImage.addPoint(missTile, false);
                            this.secondaryImage.invalidate();
                        } else if (this.secondaryImage.getTag() instanceof Boolean && ((Boolean) this.secondaryImage.getTag()).booleanValue()) {
                            this.secondaryImage.addPoint(missTile, false);
                            this.primaryImage.invalidate();
                        }
                        try {
                            this.retryCount++;
                            // For example, the third miss shows 7. The fail dialog opens when the
                            // count reaches exactly 0.
                            int remaining = 10 - this.retryCount;
                            textView.setText(remaining + "");
                            if (remaining == 0) {
                                showFailDialog();
                            }
                        } catch (Exception e) {
                            Logger2.logError(e,new StringBuilder("checkRetry e : "));
                        }
                        playSound(this, "sound/Difference_not_found.mp3");
                    }
                    index++;
                } else {
                    // A tap on a tile that is already found changes nothing but still breaks the
                    // loop, so it isn't counted as a miss.
                    if (!this.pointerAdapter.pointerList.get(index)) {
                        Tile hitTile = new Tile();
                        // The marker sits at the tile centre in view pixels, with radius
                        // markSize/2. With radius 80 and scaleX 2 the scaled radius is 40, so the
                        // marker radius is 50; with radius 200 it is 100, so markSize is 105 and
                        // the marker radius is 52.
                        hitTile.x = (int) (tile.x / this.scaleX);
                        hitTile.y = (int) (tile.y / this.scaleY);
                        hitTile.radius = (int) (markSize / 2.0f);
                        // The same marker object is added to both images.
                        this.primaryImage.addPoint(hitTile, true);
                        this.secondaryImage.addPoint(hitTile, true);
                        this.matchedCount++;
                        this.pointerAdapter.pointerList.set(index, true);
                        this.pointerAdapter.notifyItemChanged(index);
                        if (this.matchedCount >= currentLevel.tiles.size()) {
                            this.hintActive = false;
                            // Levels opened from a notification are reported as challenges.
                            if (currentLevel.source != null && currentLevel.source.equalsIgnoreCase("notification")) {
                                Toast.makeText(this, "Challenge Completed", 0).show();
                                MyApplication.instance.logContentSelect("ChallengeCompleted");
                            } else {
                                Toast.makeText(this, "Level Completed", 0).show();
                                MyApplication.instance.logContentSelect("LevelCompleted");
                            }
                            // "max" holds the highest completed level number and is only ever
                            // raised.
                            int prefInt = MyApplication.instance.getPrefInt("max");
                            if (currentLevel.levelNumber > prefInt) {
                                MyApplication.instance.putPrefInt(currentLevel.levelNumber, "max");
                            }
                            this.konfettiView.setOnParticleSystemUpdateListener(new MedalSoundCallback(this));
                            // Particles are emitted for 100 ms, with at most 100 of them.
                            this.konfettiView.start(new PartyFactory(new Emitter(100L, TimeUnit.MILLISECONDS).max(100)).build());
                            // After the confetti the player leaves for the level list, through an
                            // interstitial every other time (ClickAction's leave branch).
                            this.confettiRunnable = () -> new ClickAction(this, 1).onClick(this.konfettiView);
                            // The exit fires 2 seconds later unless onStop removes it first.
                            this.konfettiView.postDelayed(this.confettiRunnable, 2000L);
                        } else {
                            playSound(this, "sound/Button.mp3");
                        }
                    }
                    break;
                }
            } else {
                // Past the end of the tile list; with no tiles at all the method returns without
                // counting a miss.
                return;
            }
        }
    }

    /**
     * The fail sound and the log entry happen on every call. A dialog is built only if none is
     * showing. It can't be cancelled, so the player must pick one of its two options.
     */
    public final void showFailDialog() {
        playSound(this, "sound/game_fail.mp3");
        MyApplication.instance.logContentSelect("levelFailed");
        AlertDialog dialog = this.dialog;
        if (dialog == null || !dialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this,  com.zalvovel.greetings.R.style.CustomDialog);
            View view = getLayoutInflater().inflate( R.layout.level_menu, null);
            ((TextView) view.findViewById(R.id.text_restart)).setOnClickListener(new MultiClickListener(this,4));
            ((TextView) view.findViewById(R.id.text_home)).setOnClickListener(new ViewClickListener(this,2));
            builder.setView(view);
            this.dialog = builder.create();
            this.dialog.setCancelable(false);
            this.dialog.show();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The default back navigation runs first. A level opened from a notification then also
        // starts HomeActivity with 268435456 (FLAG_ACTIVITY_NEW_TASK) and finishes.
        if (getIntent().hasExtra("is_from") && getIntent().getStringExtra("is_from").equals("notification")) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(268435456);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Ends the hint chain and cancels any pending exit after confetti, so neither fires while the
     * activity is stopped.
     */
    @Override
    public final void onStop() {
        this.hintActive = false;
        Runnable runnable = this.confettiRunnable;
        if (runnable != null) {
            try {
                this.konfettiView.removeCallbacks(runnable);
            } catch (Exception e) {
                Logger2.log("onStop e:");
            }
        }
        super.onStop();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Logger2.log("onConfigurationChanged : " + configuration.orientation);
        // Unlike onPostCreate, this sets the orientation every time, whatever the current value
        // is.
        if (this.linearLayout != null) {
            if (configuration.orientation == 2) {
                this.linearLayout.setOrientation(0);
            } else {
                this.linearLayout.setOrientation(1);
            }
            this.linearLayout.invalidate();
        }
        if (this.bannerContainer != null) {
            if (configuration.orientation == 2 && this.bannerContainer.getVisibility() == 0) {
                this.bannerContainer.setVisibility(8);
            } else if (configuration.orientation == 1 && this.bannerContainer.getVisibility() != 0) {
                this.bannerContainer.setVisibility(0);
            }
        }
    }

    public final void startDownloads() {
        ImageDownloadTask imageDownloadTask = this.task;
        // While a download is still running, queued URLs stay in the list for a later call.
        if (imageDownloadTask != null && imageDownloadTask.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        if (pathsToCreate.size() > 0) {
            this.task = new ImageDownloadTask();
            String[] urls = new String[pathsToCreate.size()];
            pathsToCreate.toArray(urls);
            this.task.execute(urls);
            Logger2.log("download started for size:" + pathsToCreate.size());
            // The list is cleared once it has been handed to the task, so the same URLs aren't
            // queued twice.
            pathsToCreate.clear();
        }
    }

    /**
     * zoomLayout calls this when it detects a tap, through the Callback interface.
     */
    @Override
    public final void onEvent() {
        // A tap counts only if the press began within 1000 ms. For example, a press at t=0 and an
        // event at t=800 passes. A press with x or y at 0 is ignored.
        if (System.currentTimeMillis() - this.touchTime <= 1000) {
            float x = this.downX;
            if (x > 0.0f) {
                float y = this.downY;
                if (y > 0.0f) {
                    checkTouch((int) x, (int) y);
                }
            }
        }
        Logger2.log("onLongPress1 :" + (System.currentTimeMillis() - this.touchTime));
        // The press is cleared, so a later event without a new onDown does nothing.
        this.downY = 0.0f;
        this.downX = 0.0f;
    }
}
