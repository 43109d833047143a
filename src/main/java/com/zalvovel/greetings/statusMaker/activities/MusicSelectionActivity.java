/*
 * Lets the user pick an audio or video file, plays it on a loop as a preview, and cuts out a span
 * chosen with two percentage pins using FFmpeg. onCreate builds the view binding, and onPostCreate
 * wires the listeners, creates the DurationAdapter, and then either plays the "path" extra or
 * opens the system picker. trimAndSave turns the pins into start and end times, writes into the
 * cache directory and shows a progress dialog whose CommandCallback handles the end of the run.
 * The fields selectedPath, outputPath, the pin indices and durationAdapter.durationMs are shared
 * between these steps. Because the adapter only exists after onPostCreate, the duration and trim
 * code needs that call to have run first.
 */
package com.zalvovel.greetings.statusMaker.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.manager.AdActivity;
import ads.manager.AdManager;

import adapters.DurationAdapter;

import app.callback.DispatchListener;
import app.callbacks.CallbackHandler;
import app.clicks.MultiClickListener;
import app.clicks.SecondaryClickListener;
import app.clicks2.ActionClickListener;
import app.clicks2.ViewClickListener;
import app.clicks3.ClickHandler;
import app.filter.callbacks.MusicCompletionListener;
import app.filter.callbacks.MusicPickerResultListener;
import app.filter.callbacks.MusicPreparedListener;

import binding.MusicSelectionBinding;
import binding.VideoProgressDialogBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.arthenica.mobileffmpeg.Config;
import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.fragments.DismissDispatcher;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.widget.RangeSlider;

import java.io.File;
import java.util.Objects;

import kotlin.time.DurationUnit;


import api.ApiClient;
import android.view.ViewGroup;
import android.util.Log;
import views.ViewInflater;
import logging.Logger2;
import androidx.viewbinding.ViewBindings;
import com.arthenica.mobileffmpeg.FFmpeg;




public final class MusicSelectionActivity extends AdActivity {
   public static final int DEFAULT_STATE = 0;
   // ffmpeg command templates; input, t1, t2 and output are placeholders replaced before execution
   public final String audioCommandTemplate = "-y -i input -ss t1 -to t2 -c:a copy output";
   public final String videoCommandTemplate = "-y -i input -ss t1 -to t2 -vn -acodec aac output";
   public String selectedPath;
   /**
    * Holds the id returned by FFmpeg.executeAsync for the run currently in progress.
    */
   public Long executionId;
   public MusicSelectionBinding binding;
   public DurationAdapter durationAdapter;
   /**
    * Pin positions as percentages from 0 to 100 of durationMs; trimAndSave and formatDuration
    * convert them into times.
    */
   public int rightPinIndex;
   public int leftPinIndex;
   /**
    * The cache file a trim writes to; after success, selectedPath is set to this path.
    */
   public String outputPath;
   public Uri pickedUri;
   public MediaPlayer mediaPlayer;
   /**
    * Overwritten with getDurationAdapter().durationMs each time a trim starts.
    */
   public int lastDurationMs = 10000;
   public final ActivityResultLauncher<Intent> pickerLauncher;
   public CommandCallback commandCallback;
   /**
    * Set to true as a trim starts and after the 30-second check passes.
    */
   public boolean isTrimming;
   public String commandText;
   public String savedPath;
   /**
    * The trim's progress as a whole percentage, in text; written by the statistics callback.
    */
   public String progressPercent = "0";

   /**
    * The picker launcher is registered in the constructor because androidx requires registration
    * before the activity reaches STARTED; results go to MusicPickerResultListener.
    */
   public MusicSelectionActivity() {
      this.pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MusicPickerResultListener(this));
   }

   public final DurationAdapter getDurationAdapter() {
      return this.durationAdapter;
   }

   public final String getMusicPath() {
      return this.outputPath;
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      View view = this.getLayoutInflater().inflate(R.layout.activity_music_selection, null, false);
      // id always names the view being looked up, so if a lookup returns null the exception below
      // reports that view. For example, a missing ok view reports R.id.ok.
      int id = R.id.change;
      ImageView change = (ImageView) Logger2.findChildViewById(view, R.id.change);
      if (change != null) {
         id = R.id.duration_list;
         RecyclerView durationList = (RecyclerView) Logger2.findChildViewById(view, R.id.duration_list);
         if (durationList != null) {
            id = R.id.lottie_view;
            LottieAnimationView lottieView = (LottieAnimationView) Logger2.findChildViewById(view, R.id.lottie_view);
            if (lottieView != null) {
               id = R.id.media_view;
               // media_view has to exist, but it is not kept in the binding.
               if ((MediaController) Logger2.findChildViewById(view, R.id.media_view) != null) {
                  id = R.id.music_view;
                  ImageView musicView = (ImageView) Logger2.findChildViewById(view, R.id.music_view);
                  if (musicView != null) {
                     id = R.id.ok;
                     TextView ok = (TextView) Logger2.findChildViewById(view, R.id.ok);
                     if (ok != null) {
                        id = R.id.play_handler;
                        ImageView playHandler = (ImageView) Logger2.findChildViewById(view, R.id.play_handler);
                        if (playHandler != null) {
                           id = R.id.range_selector;
                           RangeSlider rangeSelector = (RangeSlider) Logger2.findChildViewById(view, R.id.range_selector);
                           if (rangeSelector != null) {
                              id = R.id.reset;
                              TextView reset = (TextView) Logger2.findChildViewById(view, R.id.reset);
                              if (reset != null) {
                                 id = R.id.rl_banner_holder;
                                 FrameLayout bannerHolder = (FrameLayout) Logger2.findChildViewById(view, R.id.rl_banner_holder);
                                 if (bannerHolder != null) {
                                    id = R.id.select_duration;
                                    TextView selectDuration = (TextView) Logger2.findChildViewById(view, R.id.select_duration);
                                    if (selectDuration != null) {
                                       id = R.id.select_end;
                                       TextView selectEnd = (TextView) Logger2.findChildViewById(view, R.id.select_end);
                                       if (selectEnd != null) {
                                          id = R.id.select_start;
                                          TextView selectStart = (TextView) Logger2.findChildViewById(view, R.id.select_start);
                                          if (selectStart != null) {
                                             id = R.id.tick;
                                             ImageView tick = (ImageView) Logger2.findChildViewById(view, R.id.tick);
                                             if (tick != null) {
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                this.binding = new MusicSelectionBinding(root, change, durationList, lottieView, musicView, ok, playHandler, rangeSelector, reset, bannerHolder, selectDuration, selectEnd, selectStart, tick);
                                                this.setContentView(root);
                                                ActionBar actionBar = this.getSupportActionBar();
                                                if (actionBar != null) {
                                                   actionBar.setDisplayHomeAsUpEnabled(true);
                                                }

                                                // Loads the animation from a path under ApiClient's
                                                // base URL.
                                                this.binding.lottieView.setAnimationFromUrl(ApiClient.getBaseUrl() + "animations/lf30_fjln45y5%20(2).json");
                                                MyApplication.instance2.logContentSelect(this.getLocalClassName());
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
         }
      }

      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
      throw new NullPointerException(message);
   }

   @Override
   public final void onPostCreate(Bundle bundle) {
      super.onPostCreate(bundle);
      this.binding.rangeSelector.setRangeChangeListener(new DispatchListener(this, 13));
      this.binding.playHandler.setOnClickListener(new ClickHandler(this, 11));
      this.binding.musicView.setOnClickListener(new SecondaryClickListener(this, 8));
      // The adapter is created here and not in onCreate, so getDurationAdapter returns null until
      // onPostCreate has run.
      this.durationAdapter = new DurationAdapter();
      // A vertical grid of 10 columns for the duration list.
      LinearLayoutManager manager = new GridLayoutManager(this, 10);
      manager.setOrientation(RecyclerView.VERTICAL);
      this.binding.durationList.setLayoutManager(manager);
      this.binding.durationList.setAdapter(this.getDurationAdapter());
      this.binding.ok.setOnClickListener(new ActionClickListener(this, 8));
      this.binding.reset.setOnClickListener(new app.imagecustom.ClickHandler(this, 9));
      this.binding.tick.setOnClickListener(new MultiClickListener(this, 15));
      this.binding.change.setOnClickListener(new ViewClickListener(this, 9));
      // When the caller passes a "path" extra, that file is played right away and the picker is
      // skipped.
      if (this.getIntent().hasExtra("path")) {
         this.selectedPath = this.getIntent().getStringExtra("path");
         Uri uri = Uri.parse(this.selectedPath);
         this.pickedUri = uri;
         Objects.requireNonNull(uri);
         this.playMusic(uri);
      } else {
         this.openMusicPicker();
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // The player is released and cleared at destroy; onPause only pauses it, so the play button
      // works on return. Other code must treat mediaPlayer as possibly null; playMusic builds one.
      if (this.mediaPlayer != null) {
         if (this.mediaPlayer.isPlaying()) {
            MediaPlayer player = this.mediaPlayer;
            if (player != null) {
               player.stop();
            }
         }

         MediaPlayer player = this.mediaPlayer;
         if (player != null) {
            player.release();
         }

         this.mediaPlayer = null;
      }
   }

   @Override
   public final void onPause() {
      super.onPause();
      // Pausing also makes the play button visible, so the user can resume with it after
      // returning.
      this.pausePreview();
   }

   public final void openMusicPicker() {
      Intent intent = new Intent("android.intent.action.GET_CONTENT");
      intent.addCategory("android.intent.category.OPENABLE");
      // The single type string is paired with EXTRA_MIME_TYPES so the picker offers both audio and
      // video files, one file at a time.
      intent.setType("audio/* video/*");
      intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
      intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"audio/*", "video/*"});
      this.pickerLauncher.launch(intent);
   }

   public final void playMusic(Uri uri) {
      // Resets the pins to the full track, from 0 to 100, for each newly loaded file.
      this.binding.rangeSelector.setPinIndices(0, 100);
      Log.d("status", "playingPath : " + this.selectedPath);
      MediaPlayer player = this.mediaPlayer;
      if (player != null) {
         if (player.isPlaying()) {
            MediaPlayer current = this.mediaPlayer;
            if (current != null) {
               current.pause();
            }

            current = this.mediaPlayer;
            if (current != null) {
               current.stop();
            }
         }

         MediaPlayer current = this.mediaPlayer;
         if (current != null) {
            current.release();
         }
      }

      try {
         // 0 and 4 are View.VISIBLE and View.INVISIBLE; the play button is shown because the new
         // player is not started here.
         if (this.binding.playHandler.getVisibility() != 0) {
            this.binding.playHandler.setVisibility(0);
         }

         // MediaPlayer.create returns null when the uri cannot be prepared, which is why each step
         // below checks for null. Exceptions are logged and swallowed, leaving the screen without
         // a player.
         this.mediaPlayer = MediaPlayer.create(this, uri);
         MediaPlayer created = this.mediaPlayer;
         if (created != null) {
            created.setLooping(true);
         }

         created = this.mediaPlayer;
         if (created != null) {
            created.setOnCompletionListener(new MusicCompletionListener(this));
         }

         created = this.mediaPlayer;
         if (created != null) {
            created.setOnPreparedListener(new MusicPreparedListener(this));
         }
      } catch (Exception e) {
         e.printStackTrace();
         Log.e("status", "playMenuMusic e : ", e);
      }
   }

   // Formats the given percentage of the track duration as hh:mm:ss
   public final String formatDuration(int percent) {
      // percent is a 0 to 100 share of durationMs, worked out in int arithmetic. For
      // example, durationMs 180000 and percent 25 give 45000 ms.
      long duration = this.getDurationAdapter().durationMs * percent / 100;
      // Hours are not capped, while minutes and seconds wrap at 60. For example, 3725000 ms gives
      // 1, 62 % 60 = 2 and 3725 % 60 = 5, which formats as "01:02:05".
      long hours = duration / 3600000;
      int minutes;
      minutes = (int) ((duration / 60000) % 60);

      int seconds = (int) ((duration / 1000) % 60);
      return String.format("%02d:%02d:%02d", hours, minutes, seconds);
   }

   public final void resumePreview() {
      // Hides the play button (INVISIBLE) and starts the player only if it is not already playing;
      // with no player, only the button changes.
      if (this.binding.playHandler.getVisibility() == 0) {
         this.binding.playHandler.setVisibility(4);
      }

      MediaPlayer player = this.mediaPlayer;
      if (player != null && !player.isPlaying()) {
         player = this.mediaPlayer;
         if (player != null) {
            player.start();
         }
      }
   }

   public final void pausePreview() {
      // The reverse of resumePreview: it shows the button and pauses only a player that is
      // playing.
      if (this.binding.playHandler.getVisibility() != 0) {
         this.binding.playHandler.setVisibility(0);
      }

      MediaPlayer player = this.mediaPlayer;
      if (player != null && player.isPlaying()) {
         player = this.mediaPlayer;
         if (player != null) {
            player.pause();
         }
      }
   }

   public final void trimAndSave(boolean sendBack) {
      // Pin indices are percentages of durationMs, so both ends come out in milliseconds. For
      // example, durationMs 120000 with left 10 and right 50 gives 12000 and 60000, a span of 48000
      // ms.
      int rightMs = this.getDurationAdapter().durationMs * this.rightPinIndex / 100;
      int selectedDuration = rightMs - this.getDurationAdapter().durationMs * this.leftPinIndex / 100;
      Logger2.log("rightPinIndex:" + this.rightPinIndex + ",leftPinIndex:" + this.leftPinIndex + ", selectedDuration :" + selectedDuration);
      // Integer division drops the milliseconds, so 30999 ms passes while 31000 ms is refused; in
      // that case the method returns before any state changes.
      if (selectedDuration / 1000 > 30) {
         this.showToast("Music can't be more than 30 second");
         return;
      }

      this.isTrimming = true;
      this.pausePreview();
      String authority = this.getPackageName() + ".provider";
      // The path is read as a file on disk, and FileProvider throws IllegalArgumentException if it
      // lies outside the provider's configured roots.
      Uri uri = FileProvider.getUriForFile(this, authority, new File(this.selectedPath));
      String type = this.getContentResolver().getType(uri);
      MediaType mediaType;
      // The MIME type comes from the content resolver; a null type or one with any other prefix
      // counts as Unknown and falls through to the audio template.
      if (type != null && type.startsWith("audio")) {
         mediaType = MediaType.MediaTypeAudio;
      } else if (type != null && type.startsWith("video")) {
         mediaType = MediaType.MediaTypeVideo;
      } else {
         mediaType = MediaType.Unknown;
      }

      String template = this.audioCommandTemplate;
      // Video input, or any path ending in ".aac", uses the template that drops video and encodes
      // to AAC; everything else uses the stream-copy template.
      if (mediaType == MediaType.MediaTypeVideo || this.selectedPath != null && this.selectedPath.endsWith(".aac")) {
         template = this.videoCommandTemplate;
      }

      String extension;
      // The extension follows the chosen template: the copy template writes .mp3 and the encoding
      // template writes .aac.
      if (template.equals(this.audioCommandTemplate)) {
         extension = "mp3";
      } else {
         extension = "aac";
      }

      this.outputPath = new File(this.getCacheDir(), "outputMusic." + extension).getAbsolutePath();
      // outputPath was assigned just above, so this checks whether the input is itself the last
      // output. For example, trimming cache/outputMusic.mp3 writes cache/outputMusic1.mp3, and
      // trimming that file writes outputMusic.mp3 again, which keeps the input and output apart.
      if (Objects.equals(this.selectedPath, this.getMusicPath())) {
         this.outputPath = new File(this.getCacheDir(), "outputMusic1." + extension).getAbsolutePath();
      }

      // The input path is single-quoted by quoteArgument before it goes in; the output path goes
      // in unquoted.
      // The text of selectStart and selectEnd is passed to -ss and -to exactly as shown, and goes
      // in before the paths.
      this.commandText = template.replace("t1", String.valueOf(this.binding.selectStart.getText()));
      this.commandText = this.commandText.replace("t2", String.valueOf(this.binding.selectEnd.getText()));
      this.commandText = this.commandText.replace("output", this.getMusicPath()).replace("input", quoteArgument(this.selectedPath));
      Logger2.log("command :" + this.commandText);
      AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
      VideoProgressDialogBinding dialogBinding = VideoProgressDialogBinding.inflate(this.getLayoutInflater());
      ViewGroup dialogRoot = dialogBinding.progressLayout;
      builder.setView(dialogRoot);
      // The dialog cannot be cancelled by a back press or an outside touch, so only its card
      // listener, the dismiss dispatcher wiring and the callbacks can close it.
      AlertDialog dialog = builder.create();
      ((MaterialCardView) dialogBinding.rootLayout).setOnClickListener(new app.adapters.ActionClickListener(7, dialog, this));
      dialog.setOnDismissListener(new DismissDispatcher(this, 3));
      dialog.setCanceledOnTouchOutside(false);
      dialog.setCancelable(false);
      dialog.show();
      ((ProgressBar) dialogBinding.progressBar).setProgress(0);
      String percentText = String.format("%d", 0);
      dialogBinding.progressText.setText(percentText + "%");
      // sendBack becomes the callback's trim flag: true returns the file to the caller after
      // success, while false reloads it for preview.
      this.commandCallback = new CommandCallback(dialogBinding, dialog, sendBack, this);
      String command = this.commandText;
      // Keeps the duration this trim was computed from.
      this.lastDurationMs = this.getDurationAdapter().durationMs;
      // The statistics callback is registered before executeAsync so that updates from this run
      // reach it.
      Config.enableStatisticsCallback(new MusicPickerResultListener(this));
      this.executionId = FFmpeg.executeAsync(command, new CallbackHandler(this, 9));
   }

   private static String quoteArgument(String value) {
      // Trailing backslashes are cut out of the quoted part and appended after the closing quote,
      // so they can never escape that quote. For example, a value of a followed by one backslash
      // gives 'a' followed by the backslash.
      int end = value.length();
      while (end > 0 && value.charAt(end - 1) == '\\') {
         end--;
      }

      StringBuilder quoted = new StringBuilder("'");
      for (int i = 0; i < end; i++) {
         char c = value.charAt(i);
         // A single quote not preceded by a backslash closes the quoting, adds a double-quoted
         // quote and reopens; for example, it's becomes 'it'"'"'s'. A quote that follows a
         // backslash is copied unchanged. A null value throws NullPointerException at length().
         if (c == '\'' && (i == 0 || value.charAt(i - 1) != '\\')) {
            quoted.append("'\"'\"'");
         } else {
            quoted.append(c);
         }
      }

      quoted.append('\'').append(value, end, value.length());
      return quoted.toString();
   }

   public final void confirmSelection() {
      String path = this.selectedPath;
      boolean hasPath = false;
      // A null or empty selectedPath only shows a toast, and the screen stays open.
      if (path != null && path.length() > 0) {
         hasPath = true;
      }

      if (hasPath) {
         // After the interstitial the trimmed music goes back to the screen that asked for it.
         AdManager.getInstance().showInterstitial(this, () -> {
            this.setResult(RESULT_OK, new Intent().putExtra("music", this.selectedPath));
            this.finish();
         });
      } else {
         this.showToast("please select music");
      }
   }

   /**
    * The classification trimAndSave derives from the content resolver's MIME prefix; only
    * MediaTypeVideo changes which template is used.
    */
   public enum MediaType {
      MediaTypeAudio,
      MediaTypeVideo,
      Unknown
   }
}
