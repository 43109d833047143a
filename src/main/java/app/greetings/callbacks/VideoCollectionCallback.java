package app.greetings.callbacks;

import android.util.Log;

import com.google.android.gms.internal.ads.c7_2;
import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData;
import com.zalvovel.greetings.helpers.Resource;

import java.util.List;


import ph.a0_2;
import ph.b_2;
import ph.d_2;

/**
 * Writes viewModel.videoCollectionData, which VideoCollectionAltCallback also writes. If both
 * requests run, the later completion wins.
 */
public final class VideoCollectionCallback implements d_2<List<VideoCollectionData>> {
    public final  DataRepository viewModel;

    public VideoCollectionCallback(DataRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(b_2<List<VideoCollectionData>> call, a0_2<List<VideoCollectionData>> response) {
        // A result is published only when response.a.v is set and the body is non-null. Otherwise
        // the stream is unchanged.
        if (response.a.v) {
            List<VideoCollectionData> body = response.b;
            if (body != null) {
                Log.d("status", "reportSuccessResponse :" + response.toString());
                viewModel.videoCollectionData.setValue(Resource.success(body));
            }
        } else {
            StringBuilder errorPrefix;
            if (response.c != null) {
                errorPrefix = new StringBuilder("error :");
            } else {
                errorPrefix = new StringBuilder("error :");
            }

            // Nothing is posted here. The response with its "error :" prefix is handed to c7_2.h.
            c7_2.h(errorPrefix, response);
        }
    }

    @Override
    public void b(b_2<List<VideoCollectionData>> call, Throwable t) {
        // A fixed text stands in for a null message. This error can overwrite data posted by the
        // Alt callback.
        String errorMessage = t.getLocalizedMessage();
        if (errorMessage != null) {
            viewModel.videoCollectionData.setValue(Resource.error(errorMessage));
        } else {
            viewModel.videoCollectionData.setValue(Resource.error("Something went worng. Please try again"));
        }

    }
}
