package com.zalvovel.greetings.statusMaker.activities;

import android.net.Uri;

import androidx.activity.h_2;

import functions.Function2;

import kotlin.jvm.internal.Ref;

import helpers.NavigationHelper;

import java.io.File;

import scopes.CoroutineScope;

import app.mediaprocessing.VideoCompressor;

import continuations.DebugMetadata;
import continuations.SuspendLambda;

import coroutines.Continuation;

import app.support.functional.Unit;

/**
 * Coroutine body that compresses the picked image into a cache file for the selected slot.
 */
@DebugMetadata(
        c = "com.zalvovel.greetings.statusMaker.activities.ImageFrameFilterActivity$startForImageResult$1$2",
        f = "ImageFrameFilterActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ImageSaveTask extends SuspendLambda implements Function2 {
    public final ImageFrameFilterActivity activity;
    public final Uri uri;

    public ImageSaveTask(ImageFrameFilterActivity activity, Uri uri, Continuation<? super ImageSaveTask> completion) {
        super(completion);
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        NavigationHelper.throwOnFailure(result);
        Ref.ObjectRef<File> holder = new Ref.ObjectRef<>();
        ImageFrameFilterActivity activity = this.activity;
        // Named after the slot, e.g. slot 2 gives path2.jpg.
        File file = new File(activity.getCacheDir(), h_2.b(new StringBuilder("path"), activity.selectedPosition, ".jpg"));
        holder.element = file;
        // do not overwrite an image that is already in use
        if (activity.imagePaths.contains(file.getAbsolutePath())) {
            // Switches between the two names on each edit: if path2.jpg is listed, pathTemp2.jpg
            // is used, and next time path2.jpg again.
            holder.element = new File(activity.getCacheDir(), h_2.b(new StringBuilder("pathTemp"), activity.selectedPosition, ".jpg"));
        }

        // Created on first use and then shared.
        if (VideoCompressor.instance == null) {
            VideoCompressor.instance = new VideoCompressor();
        }
        VideoCompressor compressor = VideoCompressor.instance;
        // The holder carries the chosen file to the callback, which stores it for the slot.
        ImageSaveCallback onImageSaved = new ImageSaveCallback(activity, holder);
        String absolutePath = holder.element.getAbsolutePath();
        compressor.compressImage(uri, activity, onImageSaved, absolutePath);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ImageSaveTask) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ImageSaveTask(this.activity, this.uri, (Continuation) completion);
    }
}
