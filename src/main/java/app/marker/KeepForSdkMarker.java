/*
 * Empty marker interface annotated with @KeepForSdk.
 */
package app.marker;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface KeepForSdkMarker {
}
