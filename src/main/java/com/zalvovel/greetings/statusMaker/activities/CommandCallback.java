/*
 * Receives the outcome of an asynchronous FFmpeg trim started by MusicSelectionActivity and drives
 * the progress dialog built for that run. Progress updates fill the bar and the percentage text.
 * On success it dismisses the dialog, has the media scanner pick up the output file, and then
 * either confirms that file as the selection or plays it again. A stop or a failure leaves the
 * dialog open with a message and replaces the card's click listener.
 */
package com.zalvovel.greetings.statusMaker.activities;

import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.filter.callbacks.DialogDismissListener;
import app.filter.callbacks.ExitDialogClickListener2;

import binding.VideoProgressDialogBinding;

import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.utils.Utils;

import java.util.Arrays;

import logging.Logger2;


public final class CommandCallback implements processing.CommandCallback {
   public final VideoProgressDialogBinding binding;
   public final AlertDialog dialog;
   /**
    * True means a successful run ends the screen through confirmSelection; false means the output
    * is loaded for another preview instead.
    */
   public final boolean trim;
   public final MusicSelectionActivity activity;

   public CommandCallback(VideoProgressDialogBinding binding, AlertDialog dialog, boolean trim, MusicSelectionActivity activity) {
      this.binding = binding;
      this.dialog = dialog;
      this.trim = trim;
      this.activity = activity;
   }

   @Override
   public final void onSuccess(String outputPath) {
      this.dialog.dismiss();
      Logger2.log("Async command execution completed successfully.");
      // Both branches point selectedPath at the output file first, so confirmSelection returns the
      // trimmed file and any further trim reads it as its input.
      if (this.trim) {
         Utils.sendMediaScanBroadcast(this.activity, this.activity.getMusicPath());
         this.activity.selectedPath = this.activity.getMusicPath();
         this.activity.confirmSelection();
      } else {
         Utils.sendMediaScanBroadcast(this.activity, this.activity.getMusicPath());
         this.activity.selectedPath = this.activity.getMusicPath();
         Uri uri = Uri.parse(this.activity.getMusicPath());
         this.activity.playMusic(uri);
      }
   }

   @Override
   public final void onStopped() {
      this.binding.exitMessage.setText("Process has stopped");
      ((MaterialCardView) this.binding.rootLayout).setOnClickListener(new ExitDialogClickListener2(this.dialog, 2));
   }

   @Override
   public final void onFailure(int returnCode) {
      Object[] args = new Object[]{returnCode};
      // For example, returnCode 1 gives "Process failed with returnCode=1.".
      String message = String.format("Process failed with returnCode=%d.", Arrays.copyOf(args, args.length));
      this.binding.exitMessage.setText(message);
      ((MaterialCardView) this.binding.rootLayout).setOnClickListener(new DialogDismissListener(this.dialog, 1));
   }

   @Override
   public final void onLogOutput(String s) {
   }

   @Override
   public final void onProgress(int progress) {
      // Values of 100 and above are skipped, so the bar and text keep their last lower value until
      // success dismisses the dialog; for example, 42 shows as "42%".
      if (progress < 100) {
         ((ProgressBar) this.binding.progressBar).setProgress(progress);
         Object[] args = new Object[]{progress};
         String format = String.format("%d", Arrays.copyOf(args, args.length));
         TextView progressText = this.binding.progressText;
         progressText.setText(format.concat("%"));
      }
   }
}
