package app.greetings.callbacks;

import com.google.android.gms.internal.ads.c7_2;
import com.zalvovel.greetings.helpers.Resource;
import com.zalvovel.greetings.greetingswishes.model.GreetingCard;

import java.util.List;

import logging.Logger2;

import ph.a0_2;
import ph.b_2;
import ph.d_2;

/**
 * Publishes the result of a greeting-card list request into viewModel.wishesData, which belongs to
 * the holder passed at construction.
 */
public final class WishesPrimaryCallback implements d_2<List<GreetingCard>> {
    public final GreetingsLiveDataHolder viewModel;

    public WishesPrimaryCallback(GreetingsLiveDataHolder viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(b_2<List<GreetingCard>> call, a0_2<List<GreetingCard>> response) {
        // Success is posted only when response.a.v is set and the body is non-null. A null body
        // posts nothing, so observers keep the previous value.
        if (response.a.v) {
            List<GreetingCard> body = response.b;
            if (body != null) {
                Logger2.log("reportSuccessResponse :" + response.toString());
                viewModel.wishesData.setValue(Resource.success(body));
            }
        } else {
            StringBuilder errorPrefix;
            if (response.c != null) {
                errorPrefix = new StringBuilder("error :");
            } else {
                errorPrefix = new StringBuilder("error :");
            }

            c7_2.h(errorPrefix, response);
        }

    }

    @Override
    public void b(b_2<List<GreetingCard>> call, Throwable t) {
        // getLocalizedMessage can return null. In that case a fixed text is used, so observers
        // always get an error Resource here.
        String errorMessage = t.getLocalizedMessage();
        if (errorMessage != null) {
            viewModel.wishesData.setValue(Resource.error(errorMessage));
        } else {
            viewModel.wishesData.setValue(Resource.error("Something went worng. Please try again"));
        }

    }
}
