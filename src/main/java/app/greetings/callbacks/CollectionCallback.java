package app.greetings.callbacks;

import com.google.android.gms.internal.ads.c7_2;
import com.zalvovel.greetings.firebase.models.frames.CollectionData;
import com.zalvovel.greetings.helpers.Resource;

import java.util.List;

import logging.Logger2;

import ph.a0_2;
import ph.b_2;
import ph.d_2;

/**
 * Publishes collection items into viewModel.collectionData. No other callback shown writes this
 * stream.
 */
public final class CollectionCallback implements d_2<List<CollectionData>> {
    public final DataRepository viewModel;

    public CollectionCallback(DataRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(b_2<List<CollectionData>> call, a0_2<List<CollectionData>> response) {
        // Success requires a set response.a.v and a non-null body. A null body posts nothing.
        if (response.a.v) {
            List<CollectionData> body = response.b;
            if (body != null) {
                Logger2.log("reportSuccessResponse :" + response.toString());
                viewModel.collectionData.setValue(Resource.success(body));
            }
        } else {
            StringBuilder errorPrefix;
            if (response.c != null) {
                errorPrefix = new StringBuilder("error :");
            } else {
                errorPrefix = new StringBuilder("error :");
            }

            // collectionData keeps its value on this path. The response goes only to c7_2.h.
            c7_2.h(errorPrefix, response);
        }

    }

    @Override
    public void b(b_2<List<CollectionData>> call,  Throwable t) {
        // A null message is replaced by a fixed text, so an error Resource is always posted.
        String errorMessage = t.getLocalizedMessage();
        if (errorMessage != null) {
            viewModel.collectionData.setValue(Resource.error(errorMessage));
        } else {
            viewModel.collectionData.setValue(Resource.error("Something went worng. Please try again"));
        }
    }
}
