/*
 * Publishes the outcome of a Retrofit request for a list of VideoPreviewListItem as a Resource on
 * the repository's videoListData stream. onResponse runs for every HTTP answer and onFailure for
 * requests that got none. Only the 2xx-with-body case and the failure case change the stream. The
 * other numbered VideoList callbacks post to the same stream, so the last value set replaces
 * earlier ones.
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

    public final class VideoListFirstCallback implements Callback<List<VideoPreviewListItem>> {
        /**
         * Shared repository. Its videoListData field is also written by the other VideoList
         * callbacks.
         */
        public final DataRepository viewModel;

        public VideoListFirstCallback(DataRepository viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onResponse(Call<List<VideoPreviewListItem>> call, Response<List<VideoPreviewListItem>> response) {
            // A result is posted only when response.isSuccessful() is set and the body is non-null. A null
            // body posts nothing.
            if (response.isSuccessful()) {
                List<VideoPreviewListItem> body = response.body();
                if (body != null) {
                    Logger2.log("reportSuccessResponse :" + response.toString());
                    viewModel.videoListData.setValue(Resource.success(body));
                }
            } else {
                // Both branches build the same "error :" prefix. The error body is not read, and
                // only the Response's string form is logged.
                StringBuilder errorPrefix;
                if (response.errorBody() != null) {
                    errorPrefix = new StringBuilder("error :");
                } else {
                    errorPrefix = new StringBuilder("error :");
                }

                // videoListData is untouched here. The response is only handed to the error log with an
                // "error :" prefix.
                Log.e("status", errorPrefix.toString() + response);
            }
        }

        @Override
        public void onFailure(Call<List<VideoPreviewListItem>> call, Throwable t) {
            // getLocalizedMessage() can be null, so a fixed message is substituted and every
            // failure still reaches observers as an error Resource.
            String errorMessage = t.getLocalizedMessage();
            if (errorMessage != null) {
                viewModel.videoListData.setValue(Resource.error(errorMessage));
            } else {
                viewModel.videoListData.setValue(Resource.error("Something went worng. Please try again"));
            }

        }
    }
