/*
 * Forwards an analytics event to the owning tracker's recorder only when its name is in the
 * tracker's allowedEvents set. The event goes as record code 2 with a Bundle that holds one
 * "events" string.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzgo;

import app.recorder.EventRecorder;

public final class FilteredEventListener implements AppMeasurementSdk.OnEventListener {
	public final FilteredEventTracker owner;

	@Override public final void onEvent(String connection, String eventName, Bundle params, long timestampInMillis) {
		final FilteredEventTracker host = owner;
		if (host.allowedEvents.contains(eventName)) {
			Bundle args = new Bundle();
			// If zzgo.zza returns null, the raw event name is stored instead.
			String eventValue = zzgo.zza(eventName);
			if (eventValue == null) {
				eventValue = eventName;
			}

			args.putString("events", eventValue);
			((EventRecorder) host.sink).record(2, args);
		}
	}

	public FilteredEventListener(FilteredEventTracker owner) {
		this.owner = owner;
	}
}
