/*
 * Keeps a recorder and an allowedEvents set that starts empty, and registers a
 * FilteredEventListener with the measurement SDK; that listener reads both fields through this
 * object on every event.
 */
package app.analytics;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;

import app.events.ColorPickerAdapter.EventSink;
import app.recorder.EventRecorder;

public final class FilteredEventTracker {
	public final HashSet allowedEvents;
	public final EventSink sink;

	public FilteredEventTracker(AppMeasurementSdk analytics, EventRecorder sink) {
		this.sink = sink;
		analytics.registerOnMeasurementEventListener(new FilteredEventListener(this));
		this.allowedEvents = new HashSet();
	}
}
