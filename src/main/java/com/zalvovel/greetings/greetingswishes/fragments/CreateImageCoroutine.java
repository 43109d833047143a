package com.zalvovel.greetings.greetingswishes.fragments;

import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.appcompat.widget.b1_2;

import app.background.SaveImageRunnable;
import app.support.functional.Unit;
import common.ViewInflater;
import com.zalvovel.greetings.utils.Utils;
import continuation.Resumable;
import coroutines.ScopeHandle;
import coroutinesupport.DebugInfo;
import coroutinesupport.SuspendBlock;
import functions.Callback2;
import helpers.Logger2;
import navigation.NavigationHelper;

import java.io.File;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Coroutine body that captures the FiltersFragment preview and saves it as a PNG. It has no
 * suspension points and runs straight through.
 */
@DebugInfo(c = "com.zalvovel.greetings.greetingswishes.fragments.FiltersFragment$createImage$1", f = "FiltersFragment.kt", l = {}, m = "invokeSuspend")
public final class CreateImageCoroutine extends SuspendBlock implements Callback2 {
    public final FiltersFragment fragment;
    public Object scope;

    public CreateImageCoroutine(FiltersFragment filtersFragment, Resumable<? super CreateImageCoroutine> continuation) {
        super(continuation);
        this.fragment = filtersFragment;
    }

    @Override
    public final Resumable<Unit> create(Object obj, Resumable<?> continuation) {
        CreateImageCoroutine createImageCoroutine = new CreateImageCoroutine(this.fragment, (Resumable) continuation);
        // The scope is kept so it can be cancelled when capture fails.
        createImageCoroutine.scope = obj;
        return (Resumable<Unit>) (Resumable) createImageCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((CreateImageCoroutine) (Object) create((ScopeHandle) obj, (Resumable) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        NavigationHelper.throwOnFailure(obj);
        ScopeHandle scopeHandle = (ScopeHandle) this.scope;
        FiltersFragment filtersFragment = this.fragment;
        Bitmap capturedBitmap = Utils.captureView(filtersFragment.getBinding().previewLayout);
        // A failed capture shows a toast and posts a UI task only while the fragment is ready and
        // visible. When it is not, nothing happens.
        if (capturedBitmap == null && FiltersFragment.isUiReady(filtersFragment) && filtersFragment.isVisible()) {
            try {
                Toast.makeText(filtersFragment.requireContext(), "Can't save image", 0).show();
                filtersFragment.requireActivity().runOnUiThread(new b1_2(filtersFragment, 7));
            } catch (Exception e) {
                ViewInflater.logException(e, new StringBuilder("e:"));
            }
            Logger2.cancelScope(scopeHandle);
        } else if (FiltersFragment.isUiReady(filtersFragment) && capturedBitmap != null && filtersFragment.isVisible()) {
            // The file name is "Piczy" plus the current epoch milliseconds, so two saves in the
            // same millisecond share a name.
            File imageFile = Utils.getImageFile("Piczy" + System.currentTimeMillis() + ".png");
            Utils.saveBitmap(capturedBitmap, imageFile);
            // Checked again after the write, since the fragment can leave the screen while the
            // file is saved.
            if (filtersFragment.isVisible() && FiltersFragment.isUiReady(filtersFragment)) {
                filtersFragment.requireActivity().runOnUiThread(new SaveImageRunnable(filtersFragment, imageFile, capturedBitmap, 2));
            }
        }
        return Unit.INSTANCE;
    }
}
