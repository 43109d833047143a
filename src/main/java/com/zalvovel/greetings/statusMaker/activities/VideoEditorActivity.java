/*
 * Lets the user preview a video, choose a span of it and cut that span out with ffmpeg, then
 * return the result to the caller. The source comes from the "path" extra or from a system picker.
 * loadVideo builds a looping ExoPlayer for it, stores its length in the DurationAdapter and resets
 * the time labels. runTrimCommand turns the pin percentages into a stream-copy ffmpeg command and
 * runs it asynchronously behind a progress dialog. A VideoTrimCommandCallback then makes the
 * output the new sourcePath. binding, durationAdapter and videoPath are set late, in onCreate,
 * onPostCreate and runTrimCommand, and their guards throw until then.
 */
package com.zalvovel.greetings.statusMaker.activities;

import ads.manager.AdActivity;
import ads.manager.AdManager;

import adapters.DurationAdapter;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.MultiClickListener;
import app.clicks.SecondaryClickListener;
import app.clicks2.ActionClickListener;
import app.clicks2.ViewClickListener;
import app.filter.callbacks.DialogReferenceClearer;
import app.filter.callbacks.VideoTrimRangeListener;
import app.imagecustom.ClickHandler;


import com.arthenica.mobileffmpeg.Config;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.widget.RangeSlider;








import java.io.File;
import java.util.Arrays;

import kotlin.time.DurationUnit;

import logging.Logger2;



import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.viewbinding.ViewBindings;
import app.media2.FilePathResolver;
import binding.ActivityVideoPickerBinding;
import binding.VideoProgressDialogBinding;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import processing.CommandCallback;

/**
 * The activity registers itself as the player's listener in preparePlayer, so the play handle
 * follows play, pause and readiness changes.
 */
public final class VideoEditorActivity extends AdActivity implements Player.Listener {
    /**
     * Built by hand in onCreate; each access checks it and throws
     * UninitializedPropertyAccessException if onCreate has not run yet.
     */
    public ActivityVideoPickerBinding binding;
    public DurationAdapter durationAdapter;
    /**
     * Length of the current video in ms. It is 10000 until loadVideo reads the real value, and
     * runTrimCommand copies the adapter's durationMs into it.
     */
    public int videoDuration = 10000;
    /**
     * Set from the picker's result or the "path" extra; the player itself is fed sourcePath.
     */
    public Uri videoUri;
    /**
     * Set to true once a trim command is started.
     */
    public boolean trimStarted;
    /**
     * Read by runTrimCommand, together with rightPinIndex, as percentages of durationMs that mark
     * the start and end of the span.
     */
    public int leftPinIndex;
    public int rightPinIndex;
    /**
     * Id returned by FFmpeg.executeAsync for the running trim. The dialog card's tap uses it to
     * cancel; it stays null before the first run, so a tap then does nothing.
     */
    public Long executionId;
    /**
     * Callback of the current run; the statistics callback forwards progress to whichever instance
     * is stored here.
     */
    public CommandCallback commandCallback;
    /**
     * Null when no player exists. loadVideo creates it and releasePlayer clears it, so each use
     * checks for null.
     */
    public ExoPlayer player;
    /**
     * Output file of the latest trim, chosen by runTrimCommand and read by
     * VideoTrimCommandCallback on success.
     */
    public String videoPath;

    /**
     * Path of the video being shown and trimmed; after a successful trim it is switched to that
     * trim's output.
     */
    public String sourcePath;

    public String lastPath;

    /**
     * The template with its placeholders filled for the latest run.
     */
    public String command;


    /**
     * The words t1, t2, input and output are placeholders filled in runTrimCommand; -c copy cuts
     * without re-encoding and -y overwrites an existing output file.
     */
    public final String commandTemplate = "-y -i input -ss t1 -to t2 -c copy output";

    /**
     * Throws until onPostCreate has created the adapter, so loadVideo and formatTime must only run
     * after that.
     */
    public final DurationAdapter getDurationAdapter() {
        DurationAdapter durationAdapter = this.durationAdapter;
        if (durationAdapter != null) {
            return durationAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("durationAdapter");
        throw null;
    }


    /**
     * Throws until runTrimCommand has chosen an output path.
     */
    public final String getVideoPath() {
        String str = this.videoPath;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("videoPath");
        throw null;
    }




    /**
     * Registered in the constructor because an activity result launcher has to be registered
     * before the activity is started.
     */
    public final ActivityResultLauncher<Intent> pickVideoLauncher;

    public VideoEditorActivity() {

        // A picked video becomes the source and is loaded at once.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled pick, or a result without a Uri, changes nothing, so any video already
            // loaded stays loaded.
            if (result.getResultCode() == RESULT_OK && result.getData() != null && result.getData().getData() != null) {
                this.videoUri = result.getData().getData();
                // The player and the metadata reader are fed this resolved path, not the content
                // Uri.
                this.sourcePath = FilePathResolver.getFilePath(this, this.videoUri);
                loadVideo();
            }
        });
        this.pickVideoLauncher = launcher;

    }

    /**
     * Shows the play handle (visibility 0 is VISIBLE) and pauses by clearing playWhenReady; with
     * no player only the handle changes.
     */
    public final void pausePlayer() {
        ActivityVideoPickerBinding viewBinding = this.binding;

        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (viewBinding.playHandler.getVisibility() != 0) {
            ActivityVideoPickerBinding viewBinding2 = this.binding;

            if (viewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            viewBinding2.playHandler.setVisibility(0);
        }
        ExoPlayer mediaPlayerWrapper = this.player;
        if (mediaPlayerWrapper != null) {
            boolean playing = false;
            if (mediaPlayerWrapper != null) {
                boolean value = mediaPlayerWrapper.getPlayWhenReady();

                if (value) {
                    playing = true;
                } else {
                    playing = false;
                }
            }
            if (playing && (mediaPlayerWrapper = this.player) != null) {
                mediaPlayerWrapper.setPlayWhenReady(false);
            }
        }
    }

    /**
     * Mirror of pausePlayer: hides the handle as GONE (8) and sets playWhenReady only if playback
     * was paused.
     */
    public final void resumePlayer() {
        ActivityVideoPickerBinding viewBinding = this.binding;
        boolean z;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (viewBinding.playHandler.getVisibility() == 0) {
            ActivityVideoPickerBinding viewBinding2 = this.binding;
            if (viewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            viewBinding2.playHandler.setVisibility(8);
        }
        ExoPlayer mediaPlayerWrapper = this.player;

        if (mediaPlayerWrapper != null && !mediaPlayerWrapper.getPlayWhenReady()) {
            z = true;
        } else {
            z = false;
        }

        if (z && (mediaPlayerWrapper = this.player) != null) {
            mediaPlayerWrapper.setPlayWhenReady(true);
        }
    }

    /**
     * Needs player to be built beforehand, as loadVideo does; with a null player only the view
     * wiring below runs.
     */
    public final void preparePlayer(Uri uri) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        // Local files and content Uris are read through DefaultDataSource; the HTTP factory, which
        // uses the app name as its user agent, serves remote Uris.
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this, new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(this, getString(R.string.app_name)))).setTransferListener(bandwidthMeter);
        DefaultLoadErrorHandlingPolicy sourceConfig = new DefaultLoadErrorHandlingPolicy();
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setLoadErrorHandlingPolicy(sourceConfig).createMediaSource(MediaItem.fromUri(uri));
        // Wrapping the source in LoopingMediaSource makes the preview start over at the end
        // instead of stopping.
        LoopingMediaSource loopingSource = new LoopingMediaSource(mediaSource);

        ExoPlayer mediaPlayerWrapper = this.player;
        if (mediaPlayerWrapper != null) {
            mediaPlayerWrapper.setMediaSource(loopingSource);
            mediaPlayerWrapper.prepare();
        }
        ExoPlayer mediaPlayerWrapper2 = this.player;
        if (mediaPlayerWrapper2 != null) {
            mediaPlayerWrapper2.setPlayWhenReady(true);
        }
        ExoPlayer mediaPlayerWrapper3 = this.player;
        if (mediaPlayerWrapper3 != null) {
            // Player events from here on drive the play handle in onPlayerStateChanged.
            mediaPlayerWrapper3.addListener(this);
        }


        ActivityVideoPickerBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        viewBinding.videoView.setPlayer(this.player);
        ActivityVideoPickerBinding viewBinding2 = this.binding;

        if (viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        PlayerView playerView = viewBinding2.videoView;
        // Shows the playback controls at once instead of waiting for a tap on the video.
        playerView.showController();


    }

    /**
     * The steps run in a fixed order: detach from the view, stop if it was playing, release, clear
     * the surface, drop the reference. A second call does nothing because player is then null.
     */
    public final void releasePlayer() {
        if (this.player != null) {
            ActivityVideoPickerBinding viewBinding = this.binding;

            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            viewBinding.videoView.setPlayer(null);

            ExoPlayer mediaPlayerWrapper = this.player;
            boolean value;
            if (mediaPlayerWrapper != null) {
                boolean value1 = mediaPlayerWrapper.getPlayWhenReady();

                value = !value1 ? false : true;
            } else {
                value = false;
            }
            if (value) {
                ExoPlayer player = this.player;
                if (player != null) {
                    player.stop();
                }
            }

            ExoPlayer player2 = this.player;
            if (player2 != null) {
                player2.release();
            }

            ExoPlayer player3 = this.player;
            if (player3 != null) {
                player3.clearVideoSurface();
            }
            this.player = null;
        }
    }

    /**
     * Asks the system for one openable video; the chosen file arrives in pickVideoLauncher's
     * callback.
     */
    public final void pickVideo() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("video/*");
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);

        this.pickVideoLauncher.launch(intent);
    }

    /**
     * Replaces any current player, so each call starts fresh playback of sourcePath. The length
     * comes from the file's metadata in ms: "65000" sets durationMs to 65000, the end label to
     * formatTime(100) = 00:01:05 and the length label to "65 sec".
     */
    public final void loadVideo() {
        if (this.player != null) {
            releasePlayer();
        }
        // Any exception in these steps, such as an unreadable source or non-numeric metadata, is
        // only logged, so the screen can be left with a player but stale labels.
        try {
            Uri uri = Uri.parse(this.sourcePath);
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();

            AdaptiveTrackSelection.Factory trackSelectorFactory = new AdaptiveTrackSelection.Factory();

            DefaultTrackSelector trackSelector = new DefaultTrackSelector(this, trackSelectorFactory);
            // Each call builds a new player with adaptive track selection and a bandwidth meter;
            // preparePlayer then attaches the looping source.
            this.player = new ExoPlayer.Builder(this, new DefaultRenderersFactory(this)).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
            Intrinsics.checkNotNullExpressionValue(uri, "uri");
            preparePlayer(uri);

            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            String duration;
            try {
                mediaMetadataRetriever.setDataSource(this, uri);

                duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } finally {
                mediaMetadataRetriever.release();
            }
            // Without a duration entry the adapter, the slider and the labels keep their previous
            // values.
            if (duration != null) {
                String parseInt = duration;
                Integer duration1 = Integer.parseInt(parseInt);
                this.videoDuration = duration1;

                Logger2.log("music path duration " + this.videoDuration);

                int storedDuration = this.videoDuration;
                DurationAdapter durationAdapter = getDurationAdapter();
                final int videoLength = storedDuration;
                durationAdapter.durationMs = videoLength;
                // The adapter is told its data changed so it redraws for the new length.
                durationAdapter.notifyDataSetChanged();

                ActivityVideoPickerBinding viewBinding = this.binding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // After the reset, the labels below describe the whole video, from 0% to 100%.
                viewBinding.rangeSelector.resetRange();

                ActivityVideoPickerBinding viewBinding2 = this.binding;
                if (viewBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                viewBinding2.selectStart.setText(formatTime(0));

                ActivityVideoPickerBinding viewBinding3 = this.binding;
                if (viewBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                viewBinding3.selectEnd.setText(formatTime(100));

                ActivityVideoPickerBinding viewBinding4 = this.binding;
                if (viewBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Integer division drops the remainder, so 65999 ms shows as "65 sec".
                viewBinding4.selectDuration.setText((videoLength / 1000) + " sec");
            }
        } catch (Exception unused) {
            Logger2.log("unable to find video path duration ");
        }
    }

    /**
     * Only a non-empty sourcePath is returned, otherwise a toast asks the user to choose. The
     * result is set and the activity finished inside the callback passed to showInterstitial.
     */
    public final void onTrimRequested() {
        String str = this.sourcePath;


        boolean hasMusic = (str != null && str.length() > 0);


        if (hasMusic) {
            // After the ad the trimmed video goes back to the caller under "video".
            AdManager.getInstance().showInterstitial(this, () -> {
                Intent data = new Intent();
                data.putExtra("video", this.sourcePath);
                setResult(RESULT_OK, data);
                finish();
            });
        } else {
            showToast("please select music");

        }
    }

    /**
     * z is passed on to VideoTrimCommandCallback: true ends the screen with the trimmed video
     * after success, false reloads the output for another preview.
     */
    public final void runTrimCommand(boolean z) {
        DurationAdapter durationAdapter = getDurationAdapter();
        int rightPinIndex = this.rightPinIndex;
        // The span length is the right pin's offset minus the left pin's, each a percentage of
        // durationMs. For example, durationMs 65000 with left 20 and right 60 gives 39000 - 13000
        // = 26000 ms.
        int rightTime = (durationAdapter.durationMs * rightPinIndex) / 100;

        durationAdapter = getDurationAdapter();
        int leftPinIndex = this.leftPinIndex;
        rightTime -= (durationAdapter.durationMs * leftPinIndex) / 100;

        Logger2.log("rightPinIndex:" + this.rightPinIndex + ",leftPinIndex:" + this.leftPinIndex + ", selectedDuration :" + rightTime);
        // The limit is checked in whole seconds, so 30999 ms passes and 31000 ms is refused.
        if ((rightTime / 1000) > 30) {
            showToast("Video can't be more than 30 second");

        } else {
            this.trimStarted = true;
            File cacheDir = getCacheDir();
            // The output goes to the app cache, and -y lets each run overwrite the file left by an
            // earlier one.
            String time = new File(cacheDir, "outputVideo.mp4").getAbsolutePath();


            final String str = "File(cacheDir,\"outputVideo.$ext\").absolutePath";
            Intrinsics.checkNotNullExpressionValue(time, str);

            this.videoPath = time;
            String str2 = this.sourcePath;

            // Avoid writing over the file that is being trimmed
            if (str2 != null && str2.equals(getVideoPath())) {
                File cacheDir2 = getCacheDir();
                // Trimming a previous output alternates the two files: a source of outputVideo.mp4
                // writes outputVideo1.mp4, and a source of outputVideo1.mp4 writes
                // outputVideo.mp4.
                String time1 = new File(cacheDir2, "outputVideo1.mp4").getAbsolutePath();

                final String str4 = "File(cacheDir,\"outputVideo1.$ext\").absolutePath";
                Intrinsics.checkNotNullExpressionValue(time1, str4);

                this.videoPath = time1;
            }

            // Fill the template's placeholders with the trim times first, then the paths
            String input5 = getVideoPath();

            this.command = this.commandTemplate;


            ActivityVideoPickerBinding viewBinding = this.binding;

            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The times are the label texts as displayed, hh:mm:ss from formatTime, so they must
            // stay in a form ffmpeg accepts for -ss and -to.
            this.command = this.command.replace("t1", String.valueOf(viewBinding.selectStart.getText()));

            ActivityVideoPickerBinding viewBinding2 = this.binding;

            if (viewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            this.command = this.command.replace("t2", String.valueOf(viewBinding2.selectEnd.getText()));

            // output is filled before input because the source can be a previous output such as
            // outputVideo.mp4; filling input first would let this replace rewrite the word
            // "output" inside that path.
            this.command = this.command.replace("output", input5);

            // The source path is quoted, so a name with spaces or quotes stays one argument.
            this.command = this.command.replace("input", quoteArgument(String.valueOf(this.sourcePath)));

            String cmd = "command :" + this.command;


            Logger2.log(cmd);
            // The progress dialog cannot be closed by back or by an outside tap, only from code or
            // through the listeners set on its card.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
            VideoProgressDialogBinding dialogBinding = VideoProgressDialogBinding.inflate(getLayoutInflater());
            ConstraintLayout progressLayout = (ConstraintLayout) dialogBinding.progressLayout;
            builder.setView(progressLayout);
            AlertDialog dialog = builder.create();
            // A tap on the card while the command runs cancels it.
            ((MaterialCardView) dialogBinding.rootLayout).setOnClickListener(v -> {
                if (this.executionId != null) FFmpeg.cancel(this.executionId);
            });
            dialog.setOnDismissListener(new DialogReferenceClearer(this, 0));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            ((ProgressBar) dialogBinding.progressBar).setProgress(0);
            TextView textView = dialogBinding.progressText;
            String defaultFlags = String.format("%d", Arrays.copyOf(new Object[]{0}, 1));

            Intrinsics.checkNotNullExpressionValue(defaultFlags, "format(format, *args)");
            String motAndCode = defaultFlags + "%";
            textView.setText(motAndCode);
            // Stored before the statistics callback is enabled, since that callback reads
            // commandCallback.
            this.commandCallback = new VideoTrimCommandCallback(dialogBinding, dialog, z, this);

            String commandText = this.command;
            if (commandText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("command");
                throw null;
            }
            // videoDuration is refreshed from the adapter, which holds the length that the pin
            // percentages refer to.
            this.videoDuration = getDurationAdapter().durationMs;
            final int selectedDuration = rightTime;
            // ffmpeg's time in the output, in percent of the selected span, goes to the dialog.
            Config.enableStatisticsCallback(statistics -> runOnUiThread(() -> {
                // Statistics arrive off the main thread, so the update is posted to it. getTime is
                // ffmpeg's position in the output in ms, so 13000 of a 26000 ms span gives 50.
                // Math.max keeps an empty span, where both pins match, from dividing by zero.
                if (this.commandCallback != null) this.commandCallback.onProgress(statistics.getTime() * 100 / Math.max(selectedDuration, 1));
            }));

            VideoTrimRangeListener trimCallback = new VideoTrimRangeListener(this);

            // The returned id is kept for the cancel tap; VideoTrimRangeListener is the execute
            // callback that mobile-ffmpeg calls when the run ends.
            this.executionId = FFmpeg.executeAsync(commandText, trimCallback);
        }

    }

    public static final int defaultFlags = 0;

    // Wraps a value in single quotes so that it stays one argument; embedded single quotes are placed inside double quotes
    private static String quoteArgument(String value) {
        // For example, it's.mp4 becomes 'it'"'"'s.mp4'.
        return "'" + value.replace("'", "'\"'\"'") + "'";
    }


    // Formats the given percentage of the video length as hh:mm:ss
    public final String formatTime(int percentage) {
        // The value is truncated to whole seconds: durationMs 65000 at 50% gives 32500 ms, shown
        // as 00:00:32. The product is int arithmetic and is exact only while durationMs ×
        // percentage stays below 2^31.
        int offset = getDurationAdapter().durationMs * percentage / 100;
        long millis = offset;
        // Hours are not wrapped and can run past two digits; minutes and seconds wrap at 60.
        long hours = TimeUnit.MILLISECONDS.toHours(millis);

        int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(millis) % 60);
        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
        Object[] objArr = {Long.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)};

        String defaultFlags = "%02d:%02d:%02d";

        Object[] copyOf = Arrays.copyOf(objArr, 3);
        String format = String.format(defaultFlags, copyOf);
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return format;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int layoutId = R.layout.activity_video_picker;
        View videoPickerLayoutView = getLayoutInflater().inflate(layoutId, null, false);

        int viewId = R.id.change;
        ImageView changeView = (ImageView) Logger2.findChildViewById(videoPickerLayoutView, viewId);
        if (changeView != null) {
            viewId = R.id.duration_list;
            RecyclerView durationListView = (RecyclerView) Logger2.findChildViewById(videoPickerLayoutView, viewId);
            if (durationListView != null) {
                viewId = R.id.ok;
                TextView okView = (TextView) Logger2.findChildViewById(videoPickerLayoutView, viewId);
                if (okView != null) {
                    viewId = R.id.play_handler;
                    ImageView playHandlerView = (ImageView) Logger2.findChildViewById(videoPickerLayoutView, viewId);
                    if (playHandlerView != null) {
                        viewId = R.id.range_selector;
                        RangeSlider rangeSelectorView = (RangeSlider) Logger2.findChildViewById(videoPickerLayoutView, viewId);
                        if (rangeSelectorView != null) {
                            viewId = R.id.reset;
                            TextView resetView = (TextView) Logger2.findChildViewById(videoPickerLayoutView, viewId);
                            if (resetView != null) {
                                viewId = R.id.rl_banner_holder;
                                FrameLayout rlBannerHolderView = (FrameLayout) Logger2.findChildViewById(videoPickerLayoutView, viewId);
                                if (rlBannerHolderView != null) {
                                    viewId = R.id.select_duration;
                                    TextView textView2 = (TextView) Logger2.findChildViewById(videoPickerLayoutView, viewId);
                                    if (textView2 != null) {
                                        viewId = R.id.select_end;
                                        TextView selectEndView = (TextView) Logger2.findChildViewById(videoPickerLayoutView, viewId);
                                        if (selectEndView != null) {
                                            viewId = R.id.select_start;
                                            TextView selectStartView = (TextView) Logger2.findChildViewById(videoPickerLayoutView, viewId);
                                            if (selectStartView != null) {
                                                viewId = R.id.tick;
                                                ImageView tickView = (ImageView) Logger2.findChildViewById(videoPickerLayoutView, viewId);
                                                if (tickView != null) {
                                                    viewId = R.id.video_view;
                                                    PlayerView videoPlayerView = (PlayerView) Logger2.findChildViewById(videoPickerLayoutView, viewId);
                                                    if (videoPlayerView != null) {

                                                        ConstraintLayout constraintLayout = (ConstraintLayout) videoPickerLayoutView;
                                                        ActivityVideoPickerBinding bindingInstance = new ActivityVideoPickerBinding(constraintLayout, changeView, durationListView, okView, playHandlerView, rangeSelectorView, resetView, rlBannerHolderView, textView2, selectEndView, selectStartView, tickView, videoPlayerView);
                                                        this.binding = bindingInstance;
                                                        setContentView((View) constraintLayout);

                                                        ActionBar actionBar = getSupportActionBar();
                                                        if (actionBar != null) {
                                                            actionBar.setDisplayHomeAsUpEnabled(true);
                                                        }
                                                        // Reports the activity's local class name through
                                                        // MyApplication.instance.logContentSelect.
                                                        String contentLabel = getLocalClassName();
                                                        MyApplication.instance.logContentSelect(contentLabel);

                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = videoPickerLayoutView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        ActivityVideoPickerBinding videoEditorBindingInstance = this.binding;

        if (videoEditorBindingInstance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The same VideoTrimRangeListener type also serves as the ffmpeg execute callback in
        // runTrimCommand.
        VideoTrimRangeListener rangeListener = new VideoTrimRangeListener(this);
        videoEditorBindingInstance.rangeSelector.setRangeChangeListener(rangeListener);
        ActivityVideoPickerBinding videoEditorBindingInstance2 = this.binding;
        if (videoEditorBindingInstance2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ActionClickListener clickListener = new ActionClickListener(this, 9);
        videoEditorBindingInstance2.playHandler.setOnClickListener(clickListener);
        ActivityVideoPickerBinding videoEditorBindingInstance3 = this.binding;
        if (videoEditorBindingInstance3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        videoEditorBindingInstance3.videoView.getVideoSurfaceView().setOnClickListener(new ClickHandler(this, 11));
        this.durationAdapter = new DurationAdapter();

        int spanCount = 10;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);

        // Orientation 1 is vertical: ten columns, with rows added downward.
        gridLayoutManager.setOrientation(1);
        ActivityVideoPickerBinding videoEditorBindingInstance4 = this.binding;

        if (videoEditorBindingInstance4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        videoEditorBindingInstance4.durationList.setLayoutManager(gridLayoutManager);
        ActivityVideoPickerBinding videoEditorBindingInstance5 = this.binding;
        if (videoEditorBindingInstance5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        DurationAdapter durationAdapter = getDurationAdapter();

        videoEditorBindingInstance5.durationList.setAdapter(durationAdapter);
        ActivityVideoPickerBinding videoEditorBindingInstance6 = this.binding;
        if (videoEditorBindingInstance6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        MultiClickListener multiClickListener = new MultiClickListener(this, 17);

        videoEditorBindingInstance6.ok.setOnClickListener(multiClickListener);
        ActivityVideoPickerBinding videoEditorBindingInstance7 = this.binding;
        if (videoEditorBindingInstance7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewClickListener clickListener2 = new ViewClickListener(this, 11);
        videoEditorBindingInstance7.reset.setOnClickListener(clickListener2);
        ActivityVideoPickerBinding videoEditorBindingInstance8 = this.binding;
        if (videoEditorBindingInstance8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        app.clicks3.ClickHandler clickListener3 = new app.clicks3.ClickHandler(this, 13);

        videoEditorBindingInstance8.tick.setOnClickListener(clickListener3);
        ActivityVideoPickerBinding videoEditorBindingInstance9 = this.binding;
        if (videoEditorBindingInstance9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SecondaryClickListener clickListener4 = new SecondaryClickListener(this, 10);

        videoEditorBindingInstance9.change.setOnClickListener(clickListener4);
        // A "path" extra loads that video at once. Without it the picker opens, and nothing plays
        // until a video is chosen.
        if (getIntent().hasExtra("path")) {
            String stringExtra = getIntent().getStringExtra("path");

            this.sourcePath = stringExtra;
            Object parse = Uri.parse(this.sourcePath);

            this.videoUri = (Uri) parse;
            loadVideo();
        } else {
            pickVideo();
        }
    }

    @Override
    public final void onDestroy() {
        // The player is released at destroy; onPause only pauses it, so play works on return.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        pausePlayer();
        super.onPause();
    }



    /**
     * The empty listener methods leave other player events without effect; only
     * onPlayerStateChanged changes this screen.
     */
    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {


    }

    @Override
    public final void onLoadingChanged(boolean z) {
    }



    @Override
    public final void onPlayerStateChanged(boolean z, int playbackState) {
        if (z && playbackState == 3) {
            ActivityVideoPickerBinding viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            if (viewBinding.playHandler.getVisibility() != 0) {
                return;
            }
            ActivityVideoPickerBinding viewBinding2 = this.binding;
            if (viewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            viewBinding2.playHandler.setVisibility(4);
            return;
        }
        if (z) {
            return;
        }
        ActivityVideoPickerBinding viewBinding3 = this.binding;
        if (viewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (viewBinding3.playHandler.getVisibility() == 0) {
            return;
        }
        ActivityVideoPickerBinding viewBinding4 = this.binding;
        if (viewBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        viewBinding4.playHandler.setVisibility(0);
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    public final void onSeekProcessed() {
    }
}
