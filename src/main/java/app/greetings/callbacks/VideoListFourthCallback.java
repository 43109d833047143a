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
     * This writes the same viewModel.videoListData as the other five list callbacks. The most
     * recent completion overwrites any earlier value.
     */
    public final class VideoListFourthCallback implements d_2<List<VideoPreviewListItem>> {
        public final DataRepository viewModel;

        public VideoListFourthCallback(DataRepository viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void a(b_2<List<VideoPreviewListItem>> call,  a0_2<List<VideoPreviewListItem>> response) {
            // Success is published only for a set response.a.v and a non-null body. A null body
            // leaves observers' data as it was.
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

                // videoListData receives nothing here. The response is given only to c7_2.h.
                c7_2.h(errorPrefix, response);
            }
        }

        @Override
        public void b(b_2<List<VideoPreviewListItem>> call,  Throwable t) {
            // getLocalizedMessage can be null, so a fixed text is used instead. This error
            // replaces whatever any sibling list callback posted.
            String errorMessage = t.getLocalizedMessage();
            if (errorMessage != null) {
                viewModel.videoListData.setValue(Resource.error(errorMessage));
            } else {
                viewModel.videoListData.setValue(Resource.error("Something went worng. Please try again"));
            }

        }
    }
