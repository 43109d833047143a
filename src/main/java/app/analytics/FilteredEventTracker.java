package app.analytics;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;

import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener;

public final class FilteredEventTracker {
	public final HashSet allowedEvents;
	public final AnalyticsConnectorListener sink;

	public FilteredEventTracker(AppMeasurementSdk analytics, AnalyticsConnectorListener sink) {
		this.sink = sink;
		analytics.registerOnMeasurementEventListener(new FilteredEventListener(this));
		// Starts empty, so nothing is forwarded until names are added.
		this.allowedEvents = new HashSet();
	}
}
