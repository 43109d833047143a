/*
 * Routes the result of a Retrofit call for a list of VideoPreviewItemDetail into the repository's
 * videoDetailsData stream as a Resource. onResponse is reached for every HTTP answer: only a 2xx
 * with a body is published as success, and a non-2xx goes to the error log. onFailure is reached
 * when the request produced no response, for example after a network error, and it always posts
 * Resource.error.
 */
package app.greetings.callbacks;

import com.zalvovel.greetings.helpers.Resource;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewItemDetail;

import java.util.List;

import logging.Logger2;

import android.util.Log;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

    public final class VideoDetailsCallback implements Callback<List<VideoPreviewItemDetail>> {
        /**
         * Target repository. It is final, so a callback instance always writes to the repository
         * it was built with.
         */
        public final DataRepository viewModel;

        public VideoDetailsCallback(DataRepository viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onResponse(Call<List<VideoPreviewItemDetail>> call, Response<List<VideoPreviewItemDetail>> response) {
            // Success requires both a successful response and a non-null body. Otherwise nothing is
            // posted and observers keep the last value.
            if (response.isSuccessful()) {
                List<VideoPreviewItemDetail> body = response.body();
                if (body != null) {
                    Logger2.log("reportSuccessResponse :" + response.toString());
                    viewModel.videoDetailsData.setValue(Resource.success(body));
                }
            } else {
                StringBuilder errorPrefix;
                if (response.errorBody() != null) {
                    errorPrefix = new StringBuilder("error :");
                } else {
                    errorPrefix = new StringBuilder("error :");
                }

                // No Resource is posted on this branch. The response is only logged with its
                // "error :" prefix.
                Log.e("status", errorPrefix.toString() + response);
            }
        }

        @Override
        public void onFailure(Call<List<VideoPreviewItemDetail>> call, Throwable t) {
            // Throwable.getLocalizedMessage() returns null when no message was given, which is why
            // the fallback text is needed.
            String errorMessage = t.getLocalizedMessage();
            if (errorMessage != null) {
                viewModel.videoDetailsData.setValue(Resource.error(errorMessage));
            } else {
                viewModel.videoDetailsData.setValue(Resource.error("Something went worng. Please try again"));
            }

        }
    }
