package app.greetings.callbacks;

import com.google.android.gms.internal.ads.c7_2;
import com.zalvovel.greetings.helpers.Resource;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewItemDetail;

import java.util.List;

import logging.Logger2;

import ph.a0_2;
import ph.b_2;
import ph.d_2;

    /**
     * Writes detail items to viewModel.videoDetailsData. The list callbacks use a separate stream,
     * so this result never overwrites theirs.
     */
    public final class VideoDetailsCallback implements d_2<List<VideoPreviewItemDetail>> {
        public final DataRepository viewModel;

        public VideoDetailsCallback(DataRepository viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void a(b_2<List<VideoPreviewItemDetail>> call, a0_2<List<VideoPreviewItemDetail>> response) {
            // Success requires both a set response.a.v and a non-null body. Otherwise nothing is
            // posted and observers keep the last value.
            if (response.a.v) {
                List<VideoPreviewItemDetail> body = response.b;
                if (body != null) {
                    Logger2.log("reportSuccessResponse :" + response.toString());
                    viewModel.videoDetailsData.setValue(Resource.success(body));
                }
            } else {
                StringBuilder errorPrefix;
                if (response.c != null) {
                    errorPrefix = new StringBuilder("error :");
                } else {
                    errorPrefix = new StringBuilder("error :");
                }

                // No Resource is posted on this branch. The response with its "error :" prefix is
                // only passed to c7_2.h.
                c7_2.h(errorPrefix, response);
            }
        }

        @Override
        public void b(b_2<List<VideoPreviewItemDetail>> call, Throwable t) {
            // This falls back to a fixed text when getLocalizedMessage is null, so the error
            // Resource always carries a message.
            String errorMessage = t.getLocalizedMessage();
            if (errorMessage != null) {
                viewModel.videoDetailsData.setValue(Resource.error(errorMessage));
            } else {
                viewModel.videoDetailsData.setValue(Resource.error("Something went worng. Please try again"));
            }

        }
    }
