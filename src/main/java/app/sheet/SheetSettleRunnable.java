package app.sheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Settles the side sheet to {@code state} if its view is still available. */
public final class SheetSettleRunnable implements Runnable {

  public final SideSheetBehavior sheet;

  public final int state;

  public SheetSettleRunnable(SideSheetBehavior sheet, int state) {
    this.sheet = sheet;
    this.state = state;
  }

  @Override
  public final void run() {
    // The view is read again at run time because a posted settle may run after the reference has
    // emptied.
    View sheet = (View) this.sheet.o.get();
    if (sheet != null) {
      this.sheet.t(state, sheet, false);
    }
  }
}
