package app.adapters;

import adapters.StatusPreviewAdapter;

/**
 * Passes a status category chosen in StatusPreviewAdapter on to the listener of HomeListAdapter. A
 * null category is dropped.
 */
public final class ForwardingStringCallback implements StatusPreviewAdapter.StatusSelectionListener {

    public final HomeListAdapter host;

    @Override
    public void onSelected(String category) {

            if(category != null) {
                this.host.listener.onCategorySelected(category);
            }
    }

    public ForwardingStringCallback(HomeListAdapter host) {
        super();
        this.host = host;
    }
}
