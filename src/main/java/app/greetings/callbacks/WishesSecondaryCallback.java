/*
 * Moves the result of a Retrofit call for a list of QuoteItem into the wishCategoriesData stream
 * of a GreetingsLiveDataHolder. A 2xx response with a body is posted as success, a non-2xx
 * response is written only to the error log, and a call with no response is posted as an error.
 * Unlike the other callbacks here, it does not log successful responses through Logger2.
 */
package app.greetings.callbacks;

import android.util.Log;

import com.zalvovel.greetings.helpers.Resource;
import com.zalvovel.greetings.greetingswishes.model.QuoteItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WishesSecondaryCallback implements Callback<List<QuoteItem>> {
        /**
         * Holder owning the wishCategoriesData stream. WishesPrimaryCallback writes the holder's
         * other stream, wishesData.
         */
        public final GreetingsLiveDataHolder viewModel;

        public WishesSecondaryCallback(GreetingsLiveDataHolder viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onResponse(Call<List<QuoteItem>> call, Response<List<QuoteItem>> response) {
            // Only a set response.isSuccessful() with a non-null body reaches observers. A null body leaves
            // the stream as it was.
            if (response.isSuccessful()) {
                // Retrofit returns a null body for a 2xx answer without content, such as 204,
                // hence the check.
                List<QuoteItem> body = response.body();
                if (body != null) {
                    viewModel.wishCategoriesData.setValue(Resource.success(body));
                }
            } else {
                StringBuilder errorPrefix;
                if (response.errorBody() != null) {
                    errorPrefix = new StringBuilder("error :");
                } else {
                    errorPrefix = new StringBuilder("error :");
                }

                // On this branch wishCategoriesData is left unchanged. The response only goes to
                // the error log.
                Log.e("status", errorPrefix.toString() + response);

            }
        }

        @Override
        public void onFailure(Call<List<QuoteItem>> call, Throwable t) {
            // Null is possible for throwables built without a message, so fixed text is used and
            // observers always get an error Resource.
            String errorMessage = t.getLocalizedMessage();
            if (errorMessage != null) {
                viewModel.wishCategoriesData.setValue(Resource.error(errorMessage));
            } else {
                viewModel.wishCategoriesData.setValue(Resource.error("Something went worng. Please try again"));
            }
        }
    }
