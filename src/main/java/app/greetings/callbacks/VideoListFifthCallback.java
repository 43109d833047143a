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
     * This callback writes viewModel.videoListData, the same stream the other five list callbacks
     * write. The order of completion decides the visible result.
     */
    public final class VideoListFifthCallback implements d_2<List<VideoPreviewListItem>> {
        public final DataRepository viewModel;

        public VideoListFifthCallback(DataRepository viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void a(b_2<List<VideoPreviewListItem>> call, a0_2<List<VideoPreviewListItem>> response) {
            // Both a set response.a.v and a non-null body are needed before anything is published.
            // Otherwise nothing changes.
            if (response.a.v) {
                List<VideoPreviewListItem> body = response.b;
                if (body != null) {
                    Logger2.log("reportSuccessResponse :" + response);
                    viewModel.videoListData.setValue(Resource.success(body));
                }
            } else {
                StringBuilder errorPrefix;
                if (response.c != null) {
                    errorPrefix = new StringBuilder("error :");
                } else {
                    errorPrefix = new StringBuilder("error :");
                }

                // The shared stream is not updated on this path. The response is only handed to
                // c7_2.h.
                c7_2.h(errorPrefix, response);
            }
        }

        @Override
        public void b(b_2<List<VideoPreviewListItem>> call, Throwable t) {
            // A fixed text stands in when the message is null. The posted error overrides any
            // earlier list result.
            String errorMessage = t.getLocalizedMessage();
            if (errorMessage != null) {
                viewModel.videoListData.setValue(Resource.error(errorMessage));
            } else {
                viewModel.videoListData.setValue(Resource.error("Something went worng. Please try again"));
            }

        }
    }
