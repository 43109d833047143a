package app.imagecustom;

import android.graphics.Bitmap;

import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;
import com.zalvovel.greetings.utils.Utils;

import data.RecentFile;
import filetasks.FileUiRunnable;

import java.io.File;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Coroutine body that saves the bitmap to the file. Only if the activity is still resumed does it
 * then record a recent file and update the UI.
 */
@yf.e_2(c = "com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity$createImage$1", f = "CreateOwnActivity.kt", l = {}, m = "invokeSuspend")
public final class CreateImageCoroutine extends yf.i_2 implements dg.p_2 {
    public final CreateOwnActivity activity;
    public final Bitmap bitmap;
    public final File file;

    public CreateImageCoroutine(Bitmap bitmap, File file, CreateOwnActivity createOwnActivity, wf.d_2<? super CreateImageCoroutine> continuation) {
        super(continuation);
        this.bitmap = bitmap;
        this.file = file;
        this.activity = createOwnActivity;
    }

    @Override
    public final wf.d_2<tf.h_2> a(Object obj, wf.d_2<?> continuation) {
        return (wf.d_2<tf.h_2>) (wf.d_2) new CreateImageCoroutine(this.bitmap, this.file, this.activity, (wf.d_2) continuation);
    }

    @Override
    public final Object l(Object scope, Object completion) {
        return ((CreateImageCoroutine) (Object) a((ng.v_2) scope, (wf.d_2) completion)).g(tf.h_2.a);
    }

    @Override
    public final Object g(Object runningTask) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ja.d_2.G(runningTask);
        // The save runs before the resumed check, so the file is written even when the screen has
        // left the foreground.
        Utils.saveBitmap(this.bitmap, this.file);
        tf.h_2 unit = tf.h_2.a;
        CreateOwnActivity createOwnActivity = this.activity;
        // When not resumed, the insert and the UI update are both skipped. The saved file stays on
        // disk without a recent-file entry.
        if (createOwnActivity.resumed) {
            createOwnActivity.getContentListViewModel().insert(new RecentFile(0, this.file.getAbsolutePath()));
            createOwnActivity.runOnUiThread(new FileUiRunnable(7, createOwnActivity, this.file));
        }
        return unit;
    }
}
