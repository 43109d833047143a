package app.greetings.callbacks;

import com.google.android.gms.internal.ads.c7_2;
import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData;
import com.zalvovel.greetings.helpers.Resource;

import java.util.List;

import logging.Logger2;

import ph.a0_2;
import ph.b_2;
import ph.d_2;

/**
 * Shares viewModel.videoCollectionData with VideoCollectionCallback. Each one's result replaces
 * the other's, so the last to complete is what observers see.
 */
public final class VideoCollectionAltCallback implements d_2<List<VideoCollectionData>>  {
    public final  DataRepository viewModel;

    public VideoCollectionAltCallback(DataRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(b_2<List<VideoCollectionData>> call, a0_2<List<VideoCollectionData>> response) {
        // Posting needs both a set response.a.v and a non-null body. A null body keeps the
        // previous value.
        if (response.a.v) {
            List<VideoCollectionData> body = response.b;
            if (body != null) {
                Logger2.log("reportSuccessResponse :" + response);
                viewModel.videoCollectionData.setValue(Resource.success(body));
            }
        } else {
            StringBuilder errorPrefix;
            if (response.c != null) {
                errorPrefix = new StringBuilder("error :");
            } else {
                errorPrefix = new StringBuilder("error :");
            }

            // The shared stream is untouched on this path. The response goes only to c7_2.h.
            c7_2.h(errorPrefix, response);
        }
    }

    @Override
    public void b(b_2<List<VideoCollectionData>> call, Throwable t) {
        // getLocalizedMessage can be null, so a fixed text is used. The error replaces any earlier
        // value in the shared stream.
        String errorMessage = t.getLocalizedMessage();
        if (errorMessage != null) {
            viewModel.videoCollectionData.setValue(Resource.error(errorMessage));
        } else {
            viewModel.videoCollectionData.setValue(Resource.error("Something went worng. Please try again"));
        }

    }
}
