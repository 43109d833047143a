/*
 * Publishes the result of a Retrofit call for a list of GreetingCard as a Resource on the
 * repository's wishesTypeDData stream, which is separate from the streams written by the TypeC and
 * TypeE callbacks. onResponse posts success only for a 2xx answer with a body and logs any other
 * status. onFailure posts an error for a call that received no answer at all.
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

public final class WishesTypeDCallback implements Callback<List<GreetingCard>> {
        /**
         * Repository whose wishesTypeDData stream is written. The reference never changes after
         * construction.
         */
        public final DataRepository viewModel;

        public WishesTypeDCallback(DataRepository viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onResponse(Call<List<GreetingCard>> call, Response<List<GreetingCard>> response) {
            // Posting needs both a set response.isSuccessful() and a non-null body. A null body leaves the
            // stream unchanged.
            if (response.isSuccessful()) {
                List<GreetingCard> body = response.body();
                if (body != null) {
                    Logger2.log("reportSuccessResponse :" + response);
                    viewModel.wishesTypeDData.setValue(Resource.success(body));
                }
            } else {
                // Both branches produce "error :", and the error body is never read, so only the
                // Response's string form is logged.
                StringBuilder errorPrefix;
                if (response.errorBody() != null) {
                    errorPrefix = new StringBuilder("error :");
                } else {
                    errorPrefix = new StringBuilder("error :");
                }

                // categoryData is untouched here. The response is handed only to the error log.
                Log.e("status", errorPrefix.toString() + response);
            }
        }

        @Override
        public void onFailure(Call<List<GreetingCard>> call, Throwable t) {
            // getLocalizedMessage() may return null, so fixed text is substituted and every
            // failure is still reported to observers.
            String errorMessage = t.getLocalizedMessage();
            if (errorMessage != null) {
                viewModel.wishesTypeDData.setValue(Resource.error(errorMessage));
            } else {
                viewModel.wishesTypeDData.setValue(Resource.error("Something went worng. Please try again"));
            }

        }
    }
