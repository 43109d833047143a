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
 * Writes greeting cards to viewModel.wishesTypeCData. This stream is separate from the D and E
 * variants even though the payload type is the same.
 */
public final class WishesTypeCCallback implements d_2<List<GreetingCard>> {
        public final DataRepository viewModel;

        public WishesTypeCCallback(DataRepository viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void a(b_2<List<GreetingCard>> call, a0_2<List<GreetingCard>> response) {
            // Only a set response.a.v with a non-null body is published. Otherwise observers keep
            // their last value.
            if (response.a.v) {
                List<GreetingCard> body = response.b;
                if (body != null) {
                    Logger2.log("reportSuccessResponse :" + response);
                    viewModel.wishesTypeCData.setValue(Resource.success(body));
                }
            } else {
                StringBuilder errorPrefix;
                if (response.c != null) {
                    errorPrefix = new StringBuilder("error :");
                } else {
                    errorPrefix = new StringBuilder("error :");
                }

                // Nothing is posted to wishesTypeCData on this path. The response is only given to
                // c7_2.h.
                c7_2.h(errorPrefix, response);
            }
        }

        @Override
        public void b(b_2<List<GreetingCard>> call, Throwable t) {
            // A fixed text replaces a null message, so the error Resource always carries one.
            String errorMessage = t.getLocalizedMessage();
            if (errorMessage != null) {
                viewModel.wishesTypeCData.setValue(Resource.error(errorMessage));
            } else {
                viewModel.wishesTypeCData.setValue(Resource.error("Something went worng. Please try again"));
            }

        }
    }
