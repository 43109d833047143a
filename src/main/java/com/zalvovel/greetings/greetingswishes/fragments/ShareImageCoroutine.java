package com.zalvovel.greetings.greetingswishes.fragments;

import android.graphics.Bitmap;

import androidx.activity.g_2;

import app.support.functional.Unit;
import com.zalvovel.greetings.utils.Utils;
import continuation.Resumable;
import coroutines.ActiveHandle;
import coroutines.ScopeHandle;
import coroutinesupport.DebugInfo;
import coroutinesupport.SuspendBlock;
import functions.Callback2;
import helpers.Logger2;
import navigation.NavigationHelper;
import tasks.UiTask;

import java.io.File;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Coroutine body that captures the FiltersFragment preview into the cache directory for sharing.
 */
@DebugInfo(c = "com.zalvovel.greetings.greetingswishes.fragments.FiltersFragment$shareImage$2", f = "FiltersFragment.kt", l = {}, m = "invokeSuspend")
public final class ShareImageCoroutine extends SuspendBlock implements Callback2 {
    public final FiltersFragment fragment;
    public Object scope;

    public ShareImageCoroutine(FiltersFragment filtersFragment, Resumable<? super ShareImageCoroutine> continuation) {
        super(continuation);
        this.fragment = filtersFragment;
    }

    @Override
    public final Resumable<Unit> create(Object obj, Resumable<?> continuation) {
        ShareImageCoroutine shareImageCoroutine = new ShareImageCoroutine(this.fragment, (Resumable) continuation);
        shareImageCoroutine.scope = obj;
        return (Resumable<Unit>) (Resumable) shareImageCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ShareImageCoroutine) (Object) create((ScopeHandle) obj, (Resumable) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        NavigationHelper.throwOnFailure(obj);
        ScopeHandle scopeHandle = (ScopeHandle) this.scope;
        FiltersFragment filtersFragment = this.fragment;
        Bitmap capturedBitmap = Utils.captureView(filtersFragment.getBinding().previewLayout);
        // A failed capture posts a UI task only while the fragment is ready and visible, then
        // cancels the scope.
        if (capturedBitmap == null && FiltersFragment.isUiReady(filtersFragment) && filtersFragment.isVisible()) {
            filtersFragment.requireActivity().runOnUiThread(new g_2(filtersFragment, 12));
            Logger2.cancelScope(scopeHandle);
        } else if (FiltersFragment.isUiReady(filtersFragment) && filtersFragment.isVisible() && capturedBitmap != null) {
            // The name is fixed, so each share overwrites the previous temp.png.
            File file = new File(filtersFragment.requireActivity().getCacheDir(), "temp.png");
            Utils.saveBitmap(capturedBitmap, file);
            ActiveHandle activeJob = filtersFragment.job;
            boolean active = false;
            if (activeJob != null && activeJob.isActive()) {
                active = true;
            }
            // The share step is posted only while the fragment's job is active. With no job or a
            // finished job, the file is written but nothing follows.
            if (active) {
                filtersFragment.requireActivity().runOnUiThread(new UiTask(8, filtersFragment, file));
            }
        }
        return Unit.INSTANCE;
    }
}
