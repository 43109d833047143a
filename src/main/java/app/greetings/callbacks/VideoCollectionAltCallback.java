/*
 * Converts the outcome of a Retrofit call for a list of VideoCollectionData into a Resource on the
 * repository's videoCollectionData stream. VideoCollectionCallback writes the same stream, so when
 * both are used, observers see whichever result was set last. A successful response with a body
 * becomes Resource.success, a non-2xx response is only logged, and a call that fails without a
 * response becomes Resource.error.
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

public final class VideoCollectionAltCallback implements Callback<List<VideoCollectionData>> {
    public final  DataRepository viewModel;

    public VideoCollectionAltCallback(DataRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<List<VideoCollectionData>> call, Response<List<VideoCollectionData>> response) {
        // Posting needs both a set response.isSuccessful() and a non-null body. A null body keeps the
        // previous value.
        if (response.isSuccessful()) {
            List<VideoCollectionData> body = response.body();
            if (body != null) {
                // Concatenating the Response calls its toString(), so the logged text matches the
                // explicit toString() used in the other callbacks.
                Logger2.log("reportSuccessResponse :" + response);
                viewModel.videoCollectionData.setValue(Resource.success(body));
            }
        } else {
            StringBuilder errorPrefix;
            if (response.errorBody() != null) {
                errorPrefix = new StringBuilder("error :");
            } else {
                errorPrefix = new StringBuilder("error :");
            }

            // The shared stream is untouched on this path. The response is only logged.
            Log.e("status", errorPrefix.toString() + response);
        }
    }

    @Override
    public void onFailure(Call<List<VideoCollectionData>> call, Throwable t) {
        // A null message falls back to fixed text, so the error Resource never carries a null
        // message.
        String errorMessage = t.getLocalizedMessage();
        if (errorMessage != null) {
            viewModel.videoCollectionData.setValue(Resource.error(errorMessage));
        } else {
            viewModel.videoCollectionData.setValue(Resource.error("Something went worng. Please try again"));
        }

    }
}
