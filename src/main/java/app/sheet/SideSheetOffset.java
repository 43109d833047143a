/*
 * Returns (m - l) - n from the sheet, clamped at zero: m=500, l=100 and n=50 give 350, while any
 * negative result becomes 0.
 */
package app.sheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Offset calculation for a side sheet. */
public final class SideSheetOffset extends SheetOffsetBase {
	public final SideSheetBehavior<? extends View> sheet;

	public SideSheetOffset(SideSheetBehavior<? extends View> actual) {
		this.sheet = actual;
	}

	public final int getMaxOffset() {
		return Math.max(
			0,
			(sheet.m - sheet.l) - sheet.n);
	}
}
