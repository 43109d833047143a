package com.zalvovel.greetings.statusMaker.activities;

import android.net.Uri;

import androidx.activity.h_2;

import app.mediaprocessing.VideoCompressor;
import app.support.functional.Unit;

import coroutine.context.Continuation;

import coroutines.DebugInfo;
import coroutines.SuspendTask;

import functions.TwoArgFunction;

import kotlin.jvm.internal.Ref;

import java.io.File;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import navigation.NavigationHelper;

import scope.TaskScope;

@DebugInfo(c = "com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity$startForImageResult$1$1", f = "MultiImageFilterActivity.kt", l = {}, m = "invokeSuspend")
public final class ImageSaveTask extends SuspendTask implements TwoArgFunction {
    public final MultiImageFilterActivity activity;
    public final Uri uri;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        NavigationHelper.throwOnFailure(result);
        Ref.ObjectRef<File> compPath = new Ref.ObjectRef<>();
        MultiImageFilterActivity activity = this.activity;
        File file = new File(activity.getCacheDir(), h_2.b(new StringBuilder("path"), activity.selectedIndex, ".jpg"));
        compPath.element = file;
        // A different name avoids overwriting a file that is still in the selection
        if (activity.mSelected.contains(file.getAbsolutePath())) {
            compPath.element = new File(activity.getCacheDir(), h_2.b(new StringBuilder("pathTemp"), activity.selectedIndex, ".jpg"));
        }
        if (VideoCompressor.instance == null) {
            VideoCompressor.instance = new VideoCompressor();
        }
        VideoCompressor compressor = VideoCompressor.instance;
        CompressCallback callback = new CompressCallback(activity, compPath);
        String absolutePath = compPath.element.getAbsolutePath();
        compressor.compressImage(uri, activity, callback, absolutePath);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ImageSaveTask) (Object) create((TaskScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public ImageSaveTask(MultiImageFilterActivity activity, Uri uri, Continuation<? super ImageSaveTask> completion) {
        super(completion);
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ImageSaveTask(activity, uri, (Continuation) completion);
    }
}
