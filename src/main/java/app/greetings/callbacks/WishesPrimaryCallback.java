/*
 * Publishes the result of a Retrofit request for a list of GreetingCard on the wishesData stream
 * of a GreetingsLiveDataHolder. A 2xx response with a body becomes Resource.success, a non-2xx
 * response is logged and dropped, and a request that gets no response becomes Resource.error.
 * Unlike the DataRepository callbacks, this one writes into the holder passed to its constructor.
 */
package app.greetings.callbacks;

import com.zalvovel.greetings.helpers.Resource;
import com.zalvovel.greetings.greetingswishes.model.GreetingCard;

import java.util.List;

import logging.Logger2;

import android.util.Log;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WishesPrimaryCallback implements Callback<List<GreetingCard>> {
    /**
     * Holder whose wishesData stream is written. WishesSecondaryCallback uses the same holder type
     * but writes its other stream.
     */
    public final GreetingsLiveDataHolder viewModel;

    public WishesPrimaryCallback(GreetingsLiveDataHolder viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<List<GreetingCard>> call, Response<List<GreetingCard>> response) {
        // Success is posted only when response.isSuccessful() is set and the body is non-null. A null body
        // posts nothing, so observers keep the previous value.
        if (response.isSuccessful()) {
            List<GreetingCard> body = response.body();
            if (body != null) {
                Logger2.log("reportSuccessResponse :" + response.toString());
                viewModel.wishesData.setValue(Resource.success(body));
            }
        } else {
            StringBuilder errorPrefix;
            if (response.errorBody() != null) {
                errorPrefix = new StringBuilder("error :");
            } else {
                errorPrefix = new StringBuilder("error :");
            }

            // A non-2xx response leaves wishesData unchanged. The log line is "error :" followed
            // by the Response's string form.
            Log.e("status", errorPrefix.toString() + response);
        }

    }

    @Override
    public void onFailure(Call<List<GreetingCard>> call, Throwable t) {
        // getLocalizedMessage() may be null, and the fallback text keeps the posted error message
        // non-null.
        String errorMessage = t.getLocalizedMessage();
        if (errorMessage != null) {
            viewModel.wishesData.setValue(Resource.error(errorMessage));
        } else {
            viewModel.wishesData.setValue(Resource.error("Something went worng. Please try again"));
        }

    }
}
