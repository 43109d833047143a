package app.greetings.callbacks;

import com.google.android.gms.internal.ads.c7_2;
import com.zalvovel.greetings.helpers.Resource;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem;

import java.util.List;

import logging.Logger2;

import ph.a0_2;
import ph.b_2;
import ph.d_2;

    /**
     * This is one of six list callbacks that all write viewModel.videoListData. Whichever request
     * completes last decides what observers finally see.
     */
    public final class VideoListFirstCallback implements d_2<List<VideoPreviewListItem>> {
        public final DataRepository viewModel;

        public VideoListFirstCallback(DataRepository viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void a(b_2<List<VideoPreviewListItem>> call, a0_2<List<VideoPreviewListItem>> response) {
            // A result is posted only when response.a.v is set and the body is non-null. A null
            // body posts nothing.
            if (response.a.v) {
                List<VideoPreviewListItem> body = response.b;
                if (body != null) {
                    Logger2.log("reportSuccessResponse :" + response.toString());
                    viewModel.videoListData.setValue(Resource.success(body));
                }
            } else {
                StringBuilder errorPrefix;
                if (response.c != null) {
                    errorPrefix = new StringBuilder("error :");
                } else {
                    errorPrefix = new StringBuilder("error :");
                }

                // videoListData is untouched here. The response is only handed to c7_2.h with an
                // "error :" prefix.
                c7_2.h(errorPrefix, response);
            }
        }

        @Override
        public void b(b_2<List<VideoPreviewListItem>> call, Throwable t) {
            // A null localized message is replaced by a fixed text. The posted error can still
            // overwrite a success posted by a sibling list callback.
            String errorMessage = t.getLocalizedMessage();
            if (errorMessage != null) {
                viewModel.videoListData.setValue(Resource.error(errorMessage));
            } else {
                viewModel.videoListData.setValue(Resource.error("Something went worng. Please try again"));
            }

        }
    }
