/*
 * Saves the edited image from the filters screen. It captures the imageSave view as a bitmap. On
 * failure it dismisses the progress, shows a toast and cancels the fragment's job. On success it
 * writes a timestamped PNG, then on the UI thread closes the progress and asks the media scanner
 * to index the file. UI work is posted with runOnUiThread, so run can execute off the main thread.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.graphics.Bitmap;
import android.widget.Toast;


import app.support.functional.Unit;
import com.zalvovel.greetings.utils.Utils;

import java.io.File;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import android.util.Log;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;


public final class CreateImageCoroutine implements Runnable {
    public final FiltersFragment fragment;

    public CreateImageCoroutine(FiltersFragment filtersFragment) {
        this.fragment = filtersFragment;
    }



    @Override
    public final void run() {
        FiltersFragment filtersFragment = this.fragment;
        Bitmap capturedBitmap = Utils.captureView(filtersFragment.getBinding().imageSave);
        // Both branches need the fragment to be ready and visible; when it is hidden, nothing
        // happens and the job is not cancelled.
        if (capturedBitmap == null && FiltersFragment.isUiReady(filtersFragment) && filtersFragment.isVisible()) {
            try {
                // requireActivity throws when the fragment is detached; that error is logged
                // instead of ending the run.
                filtersFragment.requireActivity().runOnUiThread(() -> {
                    ((HomeActivity) filtersFragment.requireActivity()).dismissProgress();
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(filtersFragment.requireContext(), "Can't save image", 0).show();
                });
            } catch (Exception e) {
                Log.e("status", "e:", e);
            }
            filtersFragment.getJob().cancel(null);
        } else if (FiltersFragment.isUiReady(filtersFragment) && capturedBitmap != null && filtersFragment.isVisible()) {
            // The name includes the current milliseconds, for example Piczy123456789.png, so each
            // save creates a new file.
            File imageFile = Utils.getImageFile("Piczy" + System.currentTimeMillis() + ".png");
            Utils.saveBitmap(capturedBitmap, imageFile);
            // Visibility is checked again because the write can take time, and the fragment may
            // have left the screen in the meantime.
            if (filtersFragment.isVisible() && FiltersFragment.isUiReady(filtersFragment)) {
                filtersFragment.requireActivity().runOnUiThread(() -> {
                    // Saved: the progress closes, the gallery learns of the file, the user is told.
                    HomeActivity activity = (HomeActivity) filtersFragment.requireActivity();
                    activity.dismissProgress();
                    Utils.scanMediaFile(activity, imageFile.getAbsolutePath());
                    Toast.makeText(activity, "Image saved", Toast.LENGTH_SHORT).show();
                });
            }
        }
    }
}
