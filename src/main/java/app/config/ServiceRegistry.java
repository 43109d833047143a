/*
 * Holds the analytics connector provider given at construction, next to an entries HashMap that
 * starts empty.
 */
package app.config;

import android.content.Context;


import java.util.HashMap;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;

public final class ServiceRegistry {
    public final HashMap entries = new HashMap();
    public final Provider<AnalyticsConnector> provider;

    public ServiceRegistry(Context context, Provider<AnalyticsConnector> provider) {
        this.provider = provider;
    }
}
