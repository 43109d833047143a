/*
 * Publishes the result of a Retrofit call for a list of TemplateItem on the repository's
 * templatesData stream. onResponse turns a 2xx answer with a body into Resource.success and only
 * logs a non-2xx answer. onFailure turns a request that got no answer into Resource.error, using
 * the throwable's message when there is one. The only state is the DataRepository handed in at
 * construction.
 */
package app.greetings.callbacks;

import com.zalvovel.greetings.greetingswishes.model.TemplateItem;
import com.zalvovel.greetings.helpers.Resource;

import java.util.List;

import logging.Logger2;

import android.util.Log;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WishesTypeBCallback implements Callback<List<TemplateItem>> {
    /**
     * Repository whose templatesData stream this callback sets.
     */
    public final  DataRepository viewModel;

    public WishesTypeBCallback(DataRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<List<TemplateItem>> call, Response<List<TemplateItem>> response) {
        // Success is posted only when response.isSuccessful() is set and the body is non-null. A null body
        // changes nothing.
        if (response.isSuccessful()) {
            List<TemplateItem> body = response.body();
            if (body != null) {
                Logger2.log("reportSuccessResponse :" + response.toString());
                viewModel.templatesData.setValue(Resource.success(body));
            }
        } else {
            StringBuilder errorPrefix;
            // The prefix is "error :" whether or not an error body is present, and the body is not
            // read.
            if (response.errorBody() != null) {
                errorPrefix = new StringBuilder("error :");
            } else {
                errorPrefix = new StringBuilder("error :");
            }

            // previewData is left as it was. The response is only logged.
            Log.e("status", errorPrefix.toString() + response);
        }
    }

    @Override
    public void onFailure(Call<List<TemplateItem>> call, Throwable t) {
        // getLocalizedMessage() can be null. The fallback text ensures the error Resource has a
        // message.
        String errorMessage = t.getLocalizedMessage();
        if (errorMessage != null) {
            viewModel.templatesData.setValue(Resource.error(errorMessage));
        } else {
            viewModel.templatesData.setValue((Resource.error("Something went worng. Please try again")));
        }

    }
}
