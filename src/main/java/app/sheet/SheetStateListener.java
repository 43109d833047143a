package app.sheet;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;

import java.math.BigDecimal;

import app.progress.DownloadProgress;
import app.progress.DownloadProgressListener;

import app.views.ViewFilter;

/** Shared callback: sets a side sheet state, or reports progress to {@link SingleImageFilterActivity}. */
public final class SheetStateListener implements ViewFilter, DownloadProgressListener {
	public final int state;
	public final Object target;

	/**
	 * Used when target is a SideSheetBehavior; every path returns true.
	 */
	@Override public final boolean applyState(View view) {
		SideSheetBehavior sheet = (SideSheetBehavior) target;
		// States 1 and 2 (DRAGGING, SETTLING) are rejected by setState; it settles after a
		// pending layout pass.
		sheet.setState(this.state);
		return true;
	}

	@Override public final void onProgress(DownloadProgress progress) {
		final SingleImageFilterActivity self = (SingleImageFilterActivity) target;
		if (progress != null && progress.bytes > 0) {
			// This is a percentage of state*1000, rounded half up: 2500 bytes with state 10 gives
			// 2500*100/10000 = 25.
			final String mediaPath = new BigDecimal(progress.bytes)
				.multiply(new BigDecimal(100))
				.divide(new BigDecimal(state * 1000), 0, BigDecimal.ROUND_HALF_UP)
				.toString();
			// The value is stored before the post, so the posted runnable runs after it is set.
			self.mediaPath = mediaPath;
			new Handler(Looper.getMainLooper()).post(new androidx.activity.g_2(self, 13));
		}
	}

	public SheetStateListener(Object target, int state) {
		this.target = target;
		this.state = state;
	}
}
