package app.bootstrap;

import app.config.AppConfig;
import app.holder.ValueSubscriberA;
import app.holder.ValueSubscriberB;

import java.util.HashMap;

public final class ServiceLocator {
    public ServiceLocator(AppConfig deps, AppConfig data) {
        new HashMap<>();
        new ValueSubscriberB(deps);
        new ValueSubscriberA(data);
    }
}
