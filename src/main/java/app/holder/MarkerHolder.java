package app.holder;

import app.callbacks.ResultCallback;
import app.marker.KeepForSdkMarker;
import com.google.firebase.inject.Deferred;

import java.util.concurrent.atomic.AtomicReference;

public final class MarkerHolder {

    public final AtomicReference<KeepForSdkMarker> value;

    public MarkerHolder(Deferred<KeepForSdkMarker> config) {
        // The reference starts out null. Readers must accept an empty value until the provider
        // delivers one.
        value = new AtomicReference<>();
        // The callback runs once the deferred value is available, possibly at once.
        ResultCallback resultCallback = new ResultCallback(this, 2);
        config.whenAvailable(resultCallback);
    }
}
