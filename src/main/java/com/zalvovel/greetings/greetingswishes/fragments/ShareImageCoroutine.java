/*
 * Shares the edited image from the filters screen. It captures the imageSave view as a bitmap. On
 * failure it shows a toast and cancels the share job. On success it writes the bitmap to temp.png
 * in the cache directory and, if the share job is still active, dismisses the progress and opens
 * sharing on the UI thread.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.graphics.Bitmap;


import app.support.functional.Unit;
import com.zalvovel.greetings.utils.Utils;

import java.io.File;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import android.widget.Toast;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;
import kotlinx.coroutines.Job;


public final class ShareImageCoroutine implements Runnable {
    public final FiltersFragment fragment;

    public ShareImageCoroutine(FiltersFragment filtersFragment) {
        this.fragment = filtersFragment;
    }



    @Override
    public final void run() {
        FiltersFragment filtersFragment = this.fragment;
        Bitmap capturedBitmap = Utils.captureView(filtersFragment.getBinding().imageSave);
        // A failed capture posts a UI task only while the fragment is ready and visible, then
        // cancels the share job.
        if (capturedBitmap == null && FiltersFragment.isUiReady(filtersFragment) && filtersFragment.isVisible()) {
            filtersFragment.requireActivity().runOnUiThread(() -> {
                ((HomeActivity) filtersFragment.requireActivity()).dismissProgress();
                Toast.makeText(filtersFragment.requireContext(), "Can't share image", Toast.LENGTH_SHORT).show();
            });
            filtersFragment.getShareJob().cancel(null);
        } else if (FiltersFragment.isUiReady(filtersFragment) && filtersFragment.isVisible() && capturedBitmap != null) {
            // A fixed name, so each share overwrites the previous file.
            File file = new File(filtersFragment.requireActivity().getCacheDir(), "temp.png");
            Utils.saveBitmap(capturedBitmap, file);
            Job activeJob = filtersFragment.getShareJob();
            boolean active = false;
            // A share job that is missing or no longer active means the file is written but no
            // share is opened.
            if (activeJob != null && activeJob.isActive()) {
                active = true;
            }
            if (active) {
                filtersFragment.requireActivity().runOnUiThread(() -> {
                    HomeActivity activity = (HomeActivity) filtersFragment.requireActivity();
                    activity.dismissProgress();
                    Utils.shareImage(activity, file.getAbsolutePath());
                });
            }
        }
    }
}
