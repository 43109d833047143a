package app.greetings.callbacks;

import com.google.android.gms.internal.ads.c7_2;
import com.zalvovel.greetings.helpers.Resource;
import com.zalvovel.greetings.greetingswishes.model.QuoteItem;

import java.util.List;

import ph.a0_2;
import ph.b_2;
import ph.d_2;

/**
 * Publishes quote items into viewModel.wishCategoriesData, not wishesData. It shares the holder
 * with WishesPrimaryCallback but never touches that stream.
 */
public final class WishesSecondaryCallback implements d_2<List<QuoteItem>> {
        public final GreetingsLiveDataHolder viewModel;

        public WishesSecondaryCallback(GreetingsLiveDataHolder viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void a(b_2<List<QuoteItem>> call, a0_2<List<QuoteItem>> response) {
            // Only a set response.a.v with a non-null body reaches observers. A null body leaves
            // the stream as it was.
            if (response.a.v) {
                List<QuoteItem> body = response.b;
                if (body != null) {
                    viewModel.wishCategoriesData.setValue(Resource.success(body));
                }
            } else {
                StringBuilder errorPrefix;
                if (response.c != null) {
                    errorPrefix = new StringBuilder("error :");
                } else {
                    errorPrefix = new StringBuilder("error :");
                }

                // On this branch wishCategoriesData is left unchanged. The response only goes to
                // c7_2.h.
                c7_2.h(errorPrefix, response);

            }
        }

        @Override
        public void b(b_2<List<QuoteItem>> call, Throwable t) {
            // The message may be null, so a fixed text takes its place. An error Resource is
            // always posted.
            String errorMessage = t.getLocalizedMessage();
            if (errorMessage != null) {
                viewModel.wishCategoriesData.setValue(Resource.error(errorMessage));
            } else {
                viewModel.wishCategoriesData.setValue(Resource.error("Something went worng. Please try again"));
            }
        }
    }
