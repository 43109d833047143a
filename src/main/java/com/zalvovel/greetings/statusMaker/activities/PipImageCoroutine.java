package com.zalvovel.greetings.statusMaker.activities;

import android.net.Uri;

import app.mediaprocessing.VideoCompressor;

import dg.p_2;

import java.io.File;

import ng.v_2;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import yf.e_2;
import yf.i_2;

@e_2(
        c = "com.zalvovel.greetings.statusMaker.activities.ImageEditingActivity$startForPIPImageResult$1$2",
        f = "ImageEditingActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class PipImageCoroutine extends i_2 implements p_2 {
    public final String selectedPath;
    public final Uri uri;
    public final ImageEditingActivity activity;

    @Override
    public final Object g(Object result) {
        Ref.ObjectRef<File> compPath = new Ref.ObjectRef();
        File cacheFile = new File(this.activity.getCacheDir(), androidx.activity.h_2.b(new StringBuilder("path"), this.activity.position, ".jpg"));
        compPath.element = cacheFile;
        // A separate target is used when the picked file already is the cache file
        if (Intrinsics.areEqual(this.selectedPath, ((File) compPath.element).getAbsolutePath())) {
            compPath.element = new File(this.activity.getCacheDir(), androidx.activity.h_2.b(new StringBuilder("pathTemp"), this.activity.position, ".jpg"));
        }

        // Created on first use and then shared through the static field.
        if (VideoCompressor.instance == null) {
            VideoCompressor.instance = new VideoCompressor();
        }

        VideoCompressor compressor = VideoCompressor.instance;
        // The holder rather than the File is passed, so the callback reads whichever target was
        // chosen above.
        compressor.compressImage(this.uri, this.activity, (VideoCompressor.FileCallback) (new PipImageFileCallback(this.activity, compPath, this.selectedPath)), (String) ((File) compPath.element).getAbsolutePath());

        return tf.h_2.a;
    }

    @Override
    public final Object l(Object scope, Object completion) {
        return ((PipImageCoroutine) (Object) this.a((v_2) scope, (wf.d_2) completion)).g(tf.h_2.a);
    }

    @Override
    public final wf.d_2<tf.h_2> a(Object value, wf.d_2<?> completion) {
        return (wf.d_2<tf.h_2>) (wf.d_2) new PipImageCoroutine(this.activity, this.selectedPath, this.uri, (wf.d_2) completion);
    }

    public PipImageCoroutine(ImageEditingActivity activity, String selectedPath, Uri uri, wf.d_2<? super PipImageCoroutine> completion) {
        super(completion);
        this.activity = activity;
        this.selectedPath = selectedPath;
        this.uri = uri;
    }
}
