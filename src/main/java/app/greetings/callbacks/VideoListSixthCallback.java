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
     * This is the last of six callbacks sharing viewModel.videoListData. Any of them completing
     * later will replace what this one posts.
     */
    public final class VideoListSixthCallback implements d_2<List<VideoPreviewListItem>> {
        public final DataRepository viewModel;

        public VideoListSixthCallback(DataRepository viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void a(b_2<List<VideoPreviewListItem>> call, a0_2<List<VideoPreviewListItem>> response) {
            // Publishing requires a set response.a.v and a non-null body. A null body keeps the
            // previous value.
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

                // No Resource is posted here. The only effect shown is the call to c7_2.h with the
                // "error :" prefix.
                c7_2.h(errorPrefix, response);
            }
        }

        @Override
        public void b(b_2<List<VideoPreviewListItem>> call, Throwable t) {
            // A null localized message is swapped for a fixed text, so observers always receive an
            // error with a message.
            String errorMessage = t.getLocalizedMessage();
            if (errorMessage != null) {
                viewModel.videoListData.setValue(Resource.error(errorMessage));
            } else {
                viewModel.videoListData.setValue(Resource.error("Something went worng. Please try again"));
            }

        }
    }
