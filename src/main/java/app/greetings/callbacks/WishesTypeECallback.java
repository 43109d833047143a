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
 * Writes greeting cards to viewModel.wishesTypeEData. It has the same shape as the C and D
 * callbacks but a distinct target stream.
 */
public final class WishesTypeECallback implements d_2<List<GreetingCard>> {
        public final DataRepository viewModel;

        public WishesTypeECallback(DataRepository viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void a(b_2<List<GreetingCard>> call, a0_2<List<GreetingCard>> response) {
            // Success reaches observers only with a set response.a.v and a non-null body.
            // Otherwise nothing is posted.
            if (response.a.v) {
                List<GreetingCard> body = response.b;
                if (body != null) {
                    Logger2.log("reportSuccessResponse :" + response);
                    viewModel.wishesTypeEData.setValue(Resource.success(body));
                }
            } else {
                StringBuilder errorPrefix;
                if (response.c != null) {
                    errorPrefix = new StringBuilder("error :");
                } else {
                    errorPrefix = new StringBuilder("error :");
                }

                // No value is set on this branch. The response only goes to c7_2.h.
                c7_2.h(errorPrefix, response);
            }
        }

        @Override
        public void b(b_2<List<GreetingCard>> call, Throwable t) {
            // A null localized message falls back to a fixed text. Observers always get an error
            // Resource.
            String errorMessage = t.getLocalizedMessage();
            if (errorMessage != null) {
                viewModel.wishesTypeEData.setValue(Resource.error(errorMessage));
            } else {
                viewModel.wishesTypeEData.setValue(Resource.error("Something went worng. Please try again"));
            }

        }
    }
