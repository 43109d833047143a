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
     * This callback shares viewModel.videoListData with five sibling callbacks. Its success or
     * error replaces whatever any of them posted before.
     */
    public final class VideoListSecondCallback implements d_2<List<VideoPreviewListItem>> {
        public final DataRepository viewModel;

        public VideoListSecondCallback(DataRepository viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void a(b_2<List<VideoPreviewListItem>> call, a0_2<List<VideoPreviewListItem>> response) {
            // Posting needs a set response.a.v and a non-null body. An empty-bodied success
            // changes nothing for observers.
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

                // Nothing reaches videoListData on this path. The only effect shown is the call to
                // c7_2.h.
                c7_2.h(errorPrefix, response);
            }
        }

        @Override
        public void b(b_2<List<VideoPreviewListItem>> call,  Throwable t) {
            // getLocalizedMessage may be null, so a fixed text is substituted. An error is always
            // posted and can replace a sibling's data.
            String errorMessage = t.getLocalizedMessage();
            if (errorMessage != null) {
                viewModel.videoListData.setValue(Resource.error(errorMessage));
            } else {
                viewModel.videoListData.setValue(Resource.error("Something went worng. Please try again"));
            }

        }
    }
