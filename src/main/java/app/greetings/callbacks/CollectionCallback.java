/*
 * Carries the result of a Retrofit call for a list of CollectionData into the repository's
 * collectionData stream as a Resource. A response with a 2xx status and a body is published as
 * success. A non-2xx response is only logged. A call that yields no response at all is published
 * as an error. Nothing is kept between calls except the DataRepository reference.
 */
package app.greetings.callbacks;

import com.zalvovel.greetings.firebase.models.frames.CollectionData;
import com.zalvovel.greetings.helpers.Resource;

import java.util.List;

import logging.Logger2;

import android.util.Log;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CollectionCallback implements Callback<List<CollectionData>> {
    public final DataRepository viewModel;

    public CollectionCallback(DataRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<List<CollectionData>> call, Response<List<CollectionData>> response) {
        // Success requires a set response.isSuccessful() and a non-null body. A null body posts nothing.
        if (response.isSuccessful()) {
            List<CollectionData> body = response.body();
            if (body != null) {
                Logger2.log("reportSuccessResponse :" + response.toString());
                viewModel.collectionData.setValue(Resource.success(body));
            }
        } else {
            StringBuilder errorPrefix;
            if (response.errorBody() != null) {
                errorPrefix = new StringBuilder("error :");
            } else {
                errorPrefix = new StringBuilder("error :");
            }

            // collectionData keeps its value on this path. The response is only logged.
            Log.e("status", errorPrefix.toString() + response);
        }

    }

    @Override
    public void onFailure(Call<List<CollectionData>> call, Throwable t) {
        // getLocalizedMessage() can return null for a throwable created without a message, so the
        // fixed fallback text keeps the published error message non-null.
        String errorMessage = t.getLocalizedMessage();
        if (errorMessage != null) {
            viewModel.collectionData.setValue(Resource.error(errorMessage));
        } else {
            viewModel.collectionData.setValue(Resource.error("Something went worng. Please try again"));
        }
    }
}
