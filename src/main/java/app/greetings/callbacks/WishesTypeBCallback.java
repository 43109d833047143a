package app.greetings.callbacks;

import com.google.android.gms.internal.ads.c7_2;
import com.zalvovel.greetings.greetingswishes.model.TemplateItem;
import com.zalvovel.greetings.helpers.Resource;

import java.util.List;

import logging.Logger2;

import ph.a0_2;
import ph.b_2;
import ph.d_2;

/**
 * Publishes template items into viewModel.templatesData. No other callback shown writes that
 * stream.
 */
public final class WishesTypeBCallback implements d_2<List<TemplateItem>> {
    public final  DataRepository viewModel;

    public WishesTypeBCallback(DataRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(b_2<List<TemplateItem>> call, a0_2<List<TemplateItem>> response) {
        // Success is posted only when response.a.v is set and the body is non-null. A null body
        // changes nothing.
        if (response.a.v) {
            List<TemplateItem> body = response.b;
            if (body != null) {
                Logger2.log("reportSuccessResponse :" + response.toString());
                viewModel.templatesData.setValue(Resource.success(body));
            }
        } else {
            StringBuilder errorPrefix;
            if (response.c != null) {
                errorPrefix = new StringBuilder("error :");
            } else {
                errorPrefix = new StringBuilder("error :");
            }

            // templatesData is left as it was. The response goes only to c7_2.h.
            c7_2.h(errorPrefix, response);
        }
    }

    @Override
    public void b(b_2<List<TemplateItem>> call, Throwable t) {
        // getLocalizedMessage may be null, so a fixed text is used. An error Resource is always
        // posted.
        String errorMessage = t.getLocalizedMessage();
        if (errorMessage != null) {
            viewModel.templatesData.setValue(Resource.error(errorMessage));
        } else {
            viewModel.templatesData.setValue((Resource.error("Something went worng. Please try again")));
        }

    }
}
