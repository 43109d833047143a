/*
 * Turns a Retrofit result for a list of VideoPreviewListItem into a Resource on videoListData, the
 * stream shared by all six numbered VideoList callbacks. A successful response with a body is
 * posted as success, a response with a non-2xx status is logged without posting, and a request
 * that ends without any response is posted as an error. Because the stream is shared, the most
 * recent call to set it decides what observers see.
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

    public final class VideoListFourthCallback implements Callback<List<VideoPreviewListItem>> {
        /**
         * Repository written by this callback. The reference is fixed at construction.
         */
        public final DataRepository viewModel;

        public VideoListFourthCallback(DataRepository viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onResponse(Call<List<VideoPreviewListItem>> call, Response<List<VideoPreviewListItem>> response) {
            // Success is published only for a set response.isSuccessful() and a non-null body. A null body
            // leaves observers' data as it was.
            if (response.isSuccessful()) {
                List<VideoPreviewListItem> body = response.body();
                if (body != null) {
                    // Concatenating the Response calls its toString(), so the log text is the same
                    // as with an explicit toString().
                    Logger2.log("reportSuccessResponse :" + response);
                    viewModel.videoListData.setValue(Resource.success(body));
                }
            } else {
                StringBuilder errorPrefix;
                // The prefix is "error :" whether or not an error body exists, and the body's
                // contents are never read.
                if (response.errorBody() != null) {
                    errorPrefix = new StringBuilder("error :");
                } else {
                    errorPrefix = new StringBuilder("error :");
                }

                // videoListData receives nothing here. The response is given only to the error log.
                Log.e("status", errorPrefix.toString() + response);
            }
        }

        @Override
        public void onFailure(Call<List<VideoPreviewListItem>> call, Throwable t) {
            // A null localized message, as from an exception thrown without text, is replaced by
            // fixed text so that the posted error is never empty of a message.
            String errorMessage = t.getLocalizedMessage();
            if (errorMessage != null) {
                viewModel.videoListData.setValue(Resource.error(errorMessage));
            } else {
                viewModel.videoListData.setValue(Resource.error("Something went worng. Please try again"));
            }

        }
    }
