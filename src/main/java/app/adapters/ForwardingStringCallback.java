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
                // The carousel reports only the collection's category, which serves as both the
                // list key and the category of the image list it opens.
                this.host.listener.onItemSelected(category, category);
            }
    }

    public ForwardingStringCallback(HomeListAdapter host) {
        super();
        this.host = host;
    }
}
