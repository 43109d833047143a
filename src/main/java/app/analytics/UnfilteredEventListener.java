/*
 * Forwards each analytics event that has a non-null connection and a name not in
 * ExcludedEvents.names to the owner's recorder as record code 3. The Bundle carries the name, the
 * timestamp and the params Bundle as received.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import app.recorder.EventRecorder;

public final class UnfilteredEventListener implements AppMeasurementSdk.OnEventListener {
	public final UnfilteredEventTracker owner;

	@Override public final void onEvent(String connection, String eventName, Bundle params, long timestampInMillis) {
		if (connection != null && !ExcludedEvents.names.contains(eventName)) {
			Bundle args = new Bundle();
			args.putString("name", eventName);
			args.putLong("timestampInMillis", timestampInMillis);
			args.putBundle("params", params);
			((EventRecorder) owner.sink).record(3, args);
		}
	}

	public UnfilteredEventListener(UnfilteredEventTracker owner) {
		this.owner = owner;
	}
}
