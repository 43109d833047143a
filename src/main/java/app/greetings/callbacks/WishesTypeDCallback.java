package app.greetings.callbacks;

import com.google.android.gms.internal.ads.c7_2;
import com.zalvovel.greetings.greetingswishes.model.GreetingCard;
import com.zalvovel.greetings.helpers.Resource;

import java.util.List;

import logging.Logger2;

import ph.a0_2;
import ph.b_2;
import ph.d_2;

/**
 * Writes greeting cards to viewModel.wishesTypeDData. Swapping this with the C or E callback would
 * route results to the wrong stream.
 */
public final class WishesTypeDCallback implements d_2<List<GreetingCard>> {
        public final DataRepository viewModel;

        public WishesTypeDCallback(DataRepository viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void a(b_2<List<GreetingCard>> call, a0_2<List<GreetingCard>> response) {
            // Posting needs both a set response.a.v and a non-null body. A null body leaves the
            // stream unchanged.
            if (response.a.v) {
                List<GreetingCard> body = response.b;
                if (body != null) {
                    Logger2.log("reportSuccessResponse :" + response);
                    viewModel.wishesTypeDData.setValue(Resource.success(body));
                }
            } else {
                StringBuilder errorPrefix;
                if (response.c != null) {
                    errorPrefix = new StringBuilder("error :");
                } else {
                    errorPrefix = new StringBuilder("error :");
                }

                // wishesTypeDData is untouched here. The response is handed only to c7_2.h.
                c7_2.h(errorPrefix, response);
            }
        }

        @Override
        public void b(b_2<List<GreetingCard>> call, Throwable t) {
            // getLocalizedMessage can be null, so a fixed text is substituted. An error is always
            // posted.
            String errorMessage = t.getLocalizedMessage();
            if (errorMessage != null) {
                viewModel.wishesTypeDData.setValue(Resource.error(errorMessage));
            } else {
                viewModel.wishesTypeDData.setValue(Resource.error("Something went worng. Please try again"));
            }

        }
    }
