/*
 * Publishes the outcome of a Retrofit request for a list of AppModel items as a Resource on the
 * repository's categoriesData stream. onResponse runs for any HTTP answer: a 2xx status with a
 * body becomes Resource.success, and any other status is only logged. onFailure runs when no
 * response was obtained and always posts a Resource.error. The callback keeps no state beyond the
 * DataRepository it writes to.
 */
package app.greetings.callbacks;

import com.zalvovel.greetings.helpers.Resource;

import java.util.List;

import logging.Logger2;

import models.AppModel;

import android.util.Log;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoryCallback implements Callback<List<AppModel>> {
        /**
         * Repository that receives the results; it is set once in the constructor and never
         * replaced.
         */
        public final  DataRepository viewModel;

        public CategoryCallback(DataRepository viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onResponse(Call<List<AppModel>> call, Response<List<AppModel>> response) {
            // Only a set response.isSuccessful() with a non-null body is published. A null body leaves the
            // previous categories visible.
            if (response.isSuccessful()) {
                List<AppModel> body = response.body();
                if (body != null) {
                    Logger2.log("reportSuccessResponse :" + response.toString());
                    viewModel.categoriesData.setValue(Resource.success(body));

                }
            } else {
                // The prefix is "error :" on both branches, and the error body's contents are
                // never read, so the log shows only the Response's string form.
                StringBuilder errorPrefix;
                if (response.errorBody() != null) {
                    errorPrefix = new StringBuilder("error :");
                } else {
                    errorPrefix = new StringBuilder("error :");
                }

                // mainCategoryData is not updated here. The response is only logged.
                Log.e("status", errorPrefix.toString() + response);
            }
        }

        @Override
        public void onFailure(Call<List<AppModel>> call, Throwable t) {
            String errorMessage = t.getLocalizedMessage();
            if (errorMessage != null) {
                viewModel.categoriesData.setValue(Resource.error(errorMessage));
            } else {
                viewModel.categoriesData.setValue(Resource.error("Something went worng. Please try again"));
            }

        }
    }
