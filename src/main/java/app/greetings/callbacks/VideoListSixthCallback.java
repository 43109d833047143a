/*
 * Maps a Retrofit result for a list of VideoPreviewListItem onto a Resource in the repository's
 * videoListData stream. A 2xx response with a body is published as success, a response with
 * another status is logged only, and a call that got no response is published as an error. Since
 * the six VideoList callbacks share this stream and this logic, the value seen by observers comes
 * from whichever of them set it most recently.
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

    public final class VideoListSixthCallback implements Callback<List<VideoPreviewListItem>> {
        /**
         * Repository shared with the other VideoList callbacks. Only its videoListData is written
         * here.
         */
        public final DataRepository viewModel;

        public VideoListSixthCallback(DataRepository viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onResponse(Call<List<VideoPreviewListItem>> call, Response<List<VideoPreviewListItem>> response) {
            // Publishing requires a set response.isSuccessful() and a non-null body. A null body keeps the
            // previous value.
            if (response.isSuccessful()) {
                List<VideoPreviewListItem> body = response.body();
                if (body != null) {
                    // The Response is concatenated, which uses its toString(), so the log line has
                    // the same form as in the callbacks that call toString() explicitly.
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

                // No Resource is posted here. The only effect shown is the call to the error log with the
                // "error :" prefix.
                Log.e("status", errorPrefix.toString() + response);
            }
        }

        @Override
        public void onFailure(Call<List<VideoPreviewListItem>> call, Throwable t) {
            // getLocalizedMessage() can return null, and the fallback text guarantees a message in
            // the posted error Resource.
            String errorMessage = t.getLocalizedMessage();
            if (errorMessage != null) {
                viewModel.videoListData.setValue(Resource.error(errorMessage));
            } else {
                viewModel.videoListData.setValue(Resource.error("Something went worng. Please try again"));
            }

        }
    }
