/*
 * Writes the outcome of a Retrofit call for a list of VideoPreviewListItem into the repository's
 * videoListData stream as a Resource. Retrofit calls onResponse for any HTTP answer and onFailure
 * when there is none. Here only a 2xx answer with a body, or a failure, reaches the stream. The
 * same stream is set by the other numbered VideoList callbacks, so a later result from any of them
 * overwrites this one.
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

    public final class VideoListSecondCallback implements Callback<List<VideoPreviewListItem>> {
        /**
         * Repository reference. It is final, so it is the same repository for every call this
         * callback handles.
         */
        public final DataRepository viewModel;

        public VideoListSecondCallback(DataRepository viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onResponse(Call<List<VideoPreviewListItem>> call, Response<List<VideoPreviewListItem>> response) {
            // Posting needs a set response.isSuccessful() and a non-null body. An empty-bodied success
            // changes nothing for observers.
            if (response.isSuccessful()) {
                // Retrofit leaves the body null on a 2xx without content, such as 204, so it is
                // read once and checked before use.
                List<VideoPreviewListItem> body = response.body();
                if (body != null) {
                    Logger2.log("reportSuccessResponse :" + response.toString());
                    viewModel.videoListData.setValue(Resource.success(body));
                }
            } else {
                // The logged text is "error :" plus the Response's string form in both branches.
                // The error body itself is ignored.
                StringBuilder errorPrefix;
                if (response.errorBody() != null) {
                    errorPrefix = new StringBuilder("error :");
                } else {
                    errorPrefix = new StringBuilder("error :");
                }

                // Nothing reaches videoListData on this path. The only effect shown is the call to
                // the error log.
                Log.e("status", errorPrefix.toString() + response);
            }
        }

        @Override
        public void onFailure(Call<List<VideoPreviewListItem>> call, Throwable t) {
            // Falling back to fixed text covers throwables whose getLocalizedMessage() returns
            // null, so failures are still reported.
            String errorMessage = t.getLocalizedMessage();
            if (errorMessage != null) {
                viewModel.videoListData.setValue(Resource.error(errorMessage));
            } else {
                viewModel.videoListData.setValue(Resource.error("Something went worng. Please try again"));
            }

        }
    }
