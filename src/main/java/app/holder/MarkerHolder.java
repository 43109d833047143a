package app.holder;

import app.callbacks.ResultCallback;
import app.marker.KeepForSdkMarker;
import config.AppConfig;
import provider.DeferredProvider;

import java.util.concurrent.atomic.AtomicReference;

public final class MarkerHolder {

    public final AtomicReference<KeepForSdkMarker> value;

    public MarkerHolder(AppConfig<KeepForSdkMarker> config) {
        // The reference starts out null. Readers must accept an empty value until the provider
        // delivers one.
        value = new AtomicReference<>();
        // The cast on the next line requires config to also be a DeferredProvider, or it throws
        // ClassCastException.
        ResultCallback resultCallback = new ResultCallback(this, 2);
        ((DeferredProvider) config).whenAvailable(resultCallback);
    }
}
