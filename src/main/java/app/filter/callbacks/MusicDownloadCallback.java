package app.filter.callbacks;

import android.widget.ProgressBar;
import android.widget.TextView;

import binding.VideoProgressDialogBinding;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import eg.h_2;

import java.io.File;
import java.util.Arrays;

/**
 * Completion callback for the music download. It records the saved file as musicPath and starts
 * the render command with it.
 */
public final class MusicDownloadCallback implements f4.c_2 {
    public final SingleImageFilterActivity activity;
    public final l4.a_2 request;
    public final VideoProgressDialogBinding binding;

    @Override
    public final void a() {
        l4.a_2 downloadRequest = this.request;
        String savePath = new File(downloadRequest.c, downloadRequest.d).getAbsolutePath();
        SingleImageFilterActivity mActivity = this.activity;
        // musicPath is set before buildAndRunCommand is called with it.
        mActivity.musicPath = savePath;
        VideoProgressDialogBinding videoProgressDialogBinding = this.binding;
        ((ProgressBar) videoProgressDialogBinding.progressBar).setProgress(0);
        TextView textView = videoProgressDialogBinding.progressText;
        String format = String.format("%d", Arrays.copyOf(new Object[]{0}, 1));
        h_2.e(format, "format(format, *args)");
        textView.setText(format.concat("%"));
        String videoPath = mActivity.getVideoPath();
        String musicPath = mActivity.musicPath;
        h_2.c(musicPath);
        mActivity.buildAndRunCommand(videoPath, musicPath);
    }

    @Override
    public final void b(f4.a_2 fumoError) {
        // Apart from this call, an error changes no state and no command runs.
        h_2.f(fumoError, "error");
    }

    public MusicDownloadCallback(SingleImageFilterActivity activity, l4.a_2 request, VideoProgressDialogBinding binding) {
        this.activity = activity;
        this.request = request;
        this.binding = binding;
    }
}
