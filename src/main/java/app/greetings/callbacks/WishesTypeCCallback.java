/*
 * Converts the result of a Retrofit call for a list of GreetingCard into a Resource on the
 * repository's wishesTypeCData stream. WishesTypeDCallback and WishesTypeECallback handle the same
 * payload type but write their own separate streams, so their results do not overwrite this one. A
 * 2xx answer with a body is published as success, a non-2xx answer is only logged, and a call
 * without an answer is published as an error.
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

public final class WishesTypeCCallback implements Callback<List<GreetingCard>> {
        /**
         * Repository holding wishesTypeCData. It is fixed for the life of the callback.
         */
        public final DataRepository viewModel;

        public WishesTypeCCallback(DataRepository viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onResponse(Call<List<GreetingCard>> call, Response<List<GreetingCard>> response) {
            // Only a set response.isSuccessful() with a non-null body is published. Otherwise observers keep
            // their last value.
            if (response.isSuccessful()) {
                // A 2xx answer with no content, such as 204, gives a null body, so the body is
                // checked before use.
                List<GreetingCard> body = response.body();
                if (body != null) {
                    Logger2.log("reportSuccessResponse :" + response);
                    viewModel.wishesTypeCData.setValue(Resource.success(body));
                }
            } else {
                StringBuilder errorPrefix;
                if (response.errorBody() != null) {
                    errorPrefix = new StringBuilder("error :");
                } else {
                    errorPrefix = new StringBuilder("error :");
                }

                // Nothing is posted to imageData on this path. The response is only given to
                // the error log.
                Log.e("status", errorPrefix.toString() + response);
            }
        }

        @Override
        public void onFailure(Call<List<GreetingCard>> call, Throwable t) {
            // A throwable without a message returns null here, and the fixed fallback keeps the
            // error Resource's message non-null.
            String errorMessage = t.getLocalizedMessage();
            if (errorMessage != null) {
                viewModel.wishesTypeCData.setValue(Resource.error(errorMessage));
            } else {
                viewModel.wishesTypeCData.setValue(Resource.error("Something went worng. Please try again"));
            }

        }
    }
