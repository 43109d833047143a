/*
 * Interface with a reset call, a synchronous String getter and a Task-based String fetch, all
 * marked KeepForSdk.
 */
package app.ids;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

@KeepForSdk
public interface IdProvider {
	@KeepForSdk void reset();
	@KeepForSdk String getId();
	@KeepForSdk Task<String> fetchId();
}
