package app.analytics;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener;

public final class UnfilteredEventTracker {
	public final AnalyticsConnectorListener sink;

	public UnfilteredEventTracker(AppMeasurementSdk analytics, AnalyticsConnectorListener recorder) {
		this.sink = recorder;
		// Each tracker instance registers its own listener at construction.
		analytics.registerOnMeasurementEventListener(new UnfilteredEventListener(this));
	}
}
