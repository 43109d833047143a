/*
 * Stores the recorder as its sink and registers an UnfilteredEventListener with the measurement
 * SDK, which reads that sink through this object on every event.
 */
package app.analytics;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import app.events.ColorPickerAdapter.EventSink;
import app.recorder.EventRecorder;

public final class UnfilteredEventTracker {
	public final EventSink sink;

	public UnfilteredEventTracker(AppMeasurementSdk analytics, EventRecorder recorder) {
		this.sink = recorder;
		analytics.registerOnMeasurementEventListener(new UnfilteredEventListener(this));
	}
}
