/*
 * Delivers the result of a Retrofit request for a list of VideoPreviewListItem to the repository's
 * videoListData stream as a Resource. onResponse handles every HTTP answer: only a 2xx with a body
 * becomes Resource.success. onFailure handles requests that got no answer and posts
 * Resource.error. The other five numbered VideoList callbacks set the same stream the same way, so
 * the latest setter wins.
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

    public final class VideoListThirdCallback implements Callback<List<VideoPreviewListItem>> {
        /**
         * Repository that this callback and its sibling VideoList callbacks write to. It is
         * assigned once in the constructor.
         */
        public final DataRepository viewModel;

        public VideoListThirdCallback(DataRepository viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onResponse(Call<List<VideoPreviewListItem>> call, Response<List<VideoPreviewListItem>> response) {
            // Only a set response.isSuccessful() with a non-null body is published. Otherwise the previous
            // value stays visible.
            if (response.isSuccessful()) {
                // The body is null when a 2xx answer carries no content, such as 204, which is why
                // it is checked before publishing.
                List<VideoPreviewListItem> body = response.body();
                if (body != null) {
                    Logger2.log("reportSuccessResponse :" + response.toString());
                    viewModel.videoListData.setValue(Resource.success(body));
                }
            } else {
                StringBuilder errorPrefix;
                if (response.errorBody() != null) {
                    errorPrefix = new StringBuilder("error :");
                } else {
                    errorPrefix = new StringBuilder("error :");
                }

                // No value is set on this path. The response is passed to the error log after the "error
                // :" prefix is built.
                Log.e("status", errorPrefix.toString() + response);
            }
        }

        @Override
        public void onFailure(Call<List<VideoPreviewListItem>> call, Throwable t) {
            // Throwables created without a message return null here, so a fixed message is used
            // instead and the failure still reaches observers.
            String errorMessage = t.getLocalizedMessage();
            if (errorMessage != null) {
                viewModel.videoListData.setValue(Resource.error(errorMessage));
            } else {
                viewModel.videoListData.setValue(Resource.error("Something went worng. Please try again"));
            }

        }
    }
