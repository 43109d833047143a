/*
 * Publishes the result of a Retrofit call for a list of VideoCollectionData on the repository's
 * videoCollectionData stream, which VideoCollectionAltCallback also writes. A 2xx response with a
 * body becomes Resource.success, and a call that produced no HTTP response becomes Resource.error.
 * Unlike the other callbacks here, this one logs a non-2xx response at debug level rather than
 * error level.
 */
package app.greetings.callbacks;

import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData;
import com.zalvovel.greetings.helpers.Resource;

import java.util.List;

import logging.Logger2;

import android.util.Log;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VideoCollectionCallback implements Callback<List<VideoCollectionData>> {
    public final  DataRepository viewModel;

    public VideoCollectionCallback(DataRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<List<VideoCollectionData>> call, Response<List<VideoCollectionData>> response) {
        // A result is published only when the response is successful and the body is non-null. Otherwise
        // the stream is unchanged.
        if (response.isSuccessful()) {
            List<VideoCollectionData> body = response.body();
            if (body != null) {
                Logger2.log("reportSuccessResponse :" + response.toString());
                viewModel.videoCollectionData.setValue(Resource.success(body));
            }
        } else {
            // The builder is appended to directly, so the logged text is "error :" followed by
            // String.valueOf(response), which is the Response's toString().
            StringBuilder errorPrefix;
            if (response.errorBody() != null) {
                errorPrefix = new StringBuilder("error :");
            } else {
                errorPrefix = new StringBuilder("error :");
            }

            // Nothing is posted here. The response is only logged with its "error :" prefix.
            Log.d("status", errorPrefix.append(response).toString());
        }
    }

    @Override
    public void onFailure(Call<List<VideoCollectionData>> call, Throwable t) {
        // getLocalizedMessage() may be null, and the fallback text keeps the posted error message
        // non-null.
        String errorMessage = t.getLocalizedMessage();
        if (errorMessage != null) {
            viewModel.videoCollectionData.setValue(Resource.error(errorMessage));
        } else {
            viewModel.videoCollectionData.setValue(Resource.error("Something went worng. Please try again"));
        }

    }
}
