/*
 * One object serves two callbacks, and target must match the one used: applyState casts it to a
 * SideSheetBehavior, while onProgress casts it to SingleImageFilterActivity. Calling either with
 * the other kind of target fails with ClassCastException.
 */
package app.sheet;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;

import java.lang.ref.Reference;
import java.math.BigDecimal;

import app.progress.DownloadProgress;
import app.progress.DownloadProgressListener;

import app.views.ViewFilter;

/** Shared callback: sets a side sheet state, or reports progress to {@link SingleImageFilterActivity}. */
public final class SheetStateListener implements ViewFilter, DownloadProgressListener {
	public final int state;
	public final Object target;

	/**
	 * States 1 and 2 are rejected before anything else runs; any other state returns true. With a
	 * live sheet view, the change goes through SheetSettleRunnable, which checks the view again
	 * before calling t. With no view, it falls back to s(state).
	 */
	@Override public final boolean applyState(View view) {
		SideSheetBehavior sheet = (SideSheetBehavior) target;
		int state = this.state;
		if (state == 1 || state == 2) {
			throw new IllegalArgumentException(androidx.activity.h_2.c(new StringBuilder("STATE_"),
				state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
		}
		Reference viewRef = sheet.o;
		if (viewRef != null && viewRef.get() != null) {
			View sheetView = (View) sheet.o.get();
			SheetSettleRunnable settle = new SheetSettleRunnable(sheet, state);
			ViewParent parent = sheetView.getParent();
			// Settle after the pending layout pass if one was requested.
			if (parent != null && parent.isLayoutRequested() && n0.a0_2.g_2.b(sheetView)) {
				sheetView.post(settle);
			} else {
				settle.run();
			}
		} else {
			sheet.s(state);
		}
		return true;
	}

	@Override public final void onProgress(DownloadProgress progress) {
		final SingleImageFilterActivity self = (SingleImageFilterActivity) target;
		// Null progress, or zero or negative bytes, does nothing. Otherwise the value is
		// bytes*100/(state*1000) rounded half up: bytes 1234 with state 5 gives 123400/5000 =
		// 24.68, stored as "25". A state of 0 makes the division throw ArithmeticException.
		if (progress != null && progress.bytes > 0) {
			final String mediaPath = new BigDecimal(progress.bytes)
				.multiply(new BigDecimal(100))
				.divide(new BigDecimal(state * 1000), 0, BigDecimal.ROUND_HALF_UP)
				.toString();
			self.mediaPath = mediaPath;
			// mediaPath is written on the calling thread, then the follow-up is posted to the main
			// thread through the main Looper's Handler.
			new Handler(Looper.getMainLooper()).post(new androidx.activity.g_2(self, 13));
		}
	}

	public SheetStateListener(Object target, int state) {
		this.target = target;
		this.state = state;
	}
}
