/*
 * Feeds the result of a Retrofit call for a list of VideoPreviewListItem into the repository's
 * videoListData stream. The First through Sixth VideoList callbacks all write that one stream with
 * the same branching, so observers see whichever call set it last. A 2xx response with a body
 * becomes Resource.success, a non-2xx response is only logged, and a call with no response becomes
 * Resource.error.
 */
package app.greetings.callbacks;

import com.zalvovel.greetings.helpers.Resource;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem;

import java.util.List;

import logging.Logger2;

import android.util.Log;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

    public final class VideoListFifthCallback implements Callback<List<VideoPreviewListItem>> {
        /**
         * Repository whose videoListData this callback and its five sibling VideoList callbacks
         * all write.
         */
        public final DataRepository viewModel;

        public VideoListFifthCallback(DataRepository viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onResponse(Call<List<VideoPreviewListItem>> call, Response<List<VideoPreviewListItem>> response) {
            // Both a set response.isSuccessful() and a non-null body are needed before anything is published.
            // Otherwise nothing changes.
            if (response.isSuccessful()) {
                // Retrofit gives a null body for a 2xx answer without content, such as 204, so the
                // null check below is needed before publishing.
                List<VideoPreviewListItem> body = response.body();
                if (body != null) {
                    Logger2.log("reportSuccessResponse :" + response);
                    viewModel.videoListData.setValue(Resource.success(body));
                }
            } else {
                StringBuilder errorPrefix;
                if (response.errorBody() != null) {
                    errorPrefix = new StringBuilder("error :");
                } else {
                    errorPrefix = new StringBuilder("error :");
                }

                // The shared stream is not updated on this path. The response is only handed to
                // the error log.
                Log.e("status", errorPrefix.toString() + response);
            }
        }

        @Override
        public void onFailure(Call<List<VideoPreviewListItem>> call, Throwable t) {
            // A throwable built without a message yields null here, and the fallback text keeps
            // the error Resource's message non-null.
            String errorMessage = t.getLocalizedMessage();
            if (errorMessage != null) {
                viewModel.videoListData.setValue(Resource.error(errorMessage));
            } else {
                viewModel.videoListData.setValue(Resource.error("Something went worng. Please try again"));
            }

        }
    }
