/*
 * Delivers the result of a Retrofit call for a list of GreetingCard to the repository's
 * wishesTypeEData stream as a Resource. Retrofit calls onResponse for any HTTP answer and
 * onFailure when none arrives. Only a 2xx answer with a body, or a failure, changes the stream.
 * The TypeC and TypeD callbacks share the payload type but write other streams.
 */
package app.greetings.callbacks;

import com.zalvovel.greetings.greetingswishes.model.GreetingCard;
import com.zalvovel.greetings.helpers.Resource;

import java.util.List;

import logging.Logger2;

import android.util.Log;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WishesTypeECallback implements Callback<List<GreetingCard>> {
        /**
         * Repository owning wishesTypeEData. It is set once in the constructor.
         */
        public final DataRepository viewModel;

        public WishesTypeECallback(DataRepository viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onResponse(Call<List<GreetingCard>> call, Response<List<GreetingCard>> response) {
            // Success reaches observers only with a set response.isSuccessful() and a non-null body.
            // Otherwise nothing is posted.
            if (response.isSuccessful()) {
                // Retrofit leaves the body null for a 2xx without content, such as 204, so it is
                // checked before publishing.
                List<GreetingCard> body = response.body();
                if (body != null) {
                    Logger2.log("reportSuccessResponse :" + response);
                    viewModel.wishesTypeEData.setValue(Resource.success(body));
                }
            } else {
                StringBuilder errorPrefix;
                if (response.errorBody() != null) {
                    errorPrefix = new StringBuilder("error :");
                } else {
                    errorPrefix = new StringBuilder("error :");
                }

                // No value is set on this branch. The response only goes to the error log.
                Log.e("status", errorPrefix.toString() + response);
            }
        }

        @Override
        public void onFailure(Call<List<GreetingCard>> call, Throwable t) {
            // A throwable created without a message gives null here, and the fallback text ensures
            // the error Resource still has a message.
            String errorMessage = t.getLocalizedMessage();
            if (errorMessage != null) {
                viewModel.wishesTypeEData.setValue(Resource.error(errorMessage));
            } else {
                viewModel.wishesTypeEData.setValue(Resource.error("Something went worng. Please try again"));
            }

        }
    }
