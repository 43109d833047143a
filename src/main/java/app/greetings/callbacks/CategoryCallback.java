package app.greetings.callbacks;

import com.google.android.gms.internal.ads.c7_2;
import com.zalvovel.greetings.helpers.Resource;

import java.util.List;

import logging.Logger2;

import models.AppModel;

import ph.a0_2;
import ph.b_2;
import ph.d_2;

/**
 * Publishes AppModel items into viewModel.categoriesData. This stream is separate from
 * wishCategoriesData in the greetings holder.
 */
public final class CategoryCallback implements d_2<List<AppModel>> {
        public final  DataRepository viewModel;

        public CategoryCallback(DataRepository viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void a(b_2<List<AppModel>> call, a0_2<List<AppModel>> response) {
            // Only a set response.a.v with a non-null body is published. A null body leaves the
            // previous categories visible.
            if (response.a.v) {
                List<AppModel> body = response.b;
                if (body != null) {
                    Logger2.log("reportSuccessResponse :" + response.toString());
                    viewModel.categoriesData.setValue(Resource.success(body));

                }
            } else {
                StringBuilder errorPrefix;
                if (response.c != null) {
                    errorPrefix = new StringBuilder("error :");
                } else {
                    errorPrefix = new StringBuilder("error :");
                }

                // categoriesData is not updated here. The response is passed only to c7_2.h.
                c7_2.h(errorPrefix, response);
            }
        }

        @Override
        public void b(b_2<List<AppModel>> call, Throwable t) {
            // getLocalizedMessage may return null, so a fixed text is posted instead. Either way
            // an error Resource is emitted.
            String errorMessage = t.getLocalizedMessage();
            if (errorMessage != null) {
                viewModel.categoriesData.setValue(Resource.error(errorMessage));
            } else {
                viewModel.categoriesData.setValue(Resource.error("Something went worng. Please try again"));
            }

        }
    }
