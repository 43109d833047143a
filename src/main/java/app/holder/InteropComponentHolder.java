package app.holder;

import config.AppConfig;
import executor.ExecutorRunnable;
import interop.InteropComponent;
import provider.DeferredProvider;

import java.util.concurrent.atomic.AtomicReference;

public final class InteropComponentHolder {

    public final AtomicReference<InteropComponent> value;

    public InteropComponentHolder(AppConfig<InteropComponent> config) {
        // The reference starts out null. Readers must accept an empty value until the provider
        // delivers one.
        value = new AtomicReference<>();
        // The cast on the next line requires config to also be a DeferredProvider, or it throws
        // ClassCastException.
        ExecutorRunnable runnable = new ExecutorRunnable(this, 9);
        ((DeferredProvider) config).whenAvailable(runnable);
    }
}
