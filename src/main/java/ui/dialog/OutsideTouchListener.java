/*
 * Checks whether a touch on a dialog's view falls inside the content area placed at the popup's
 * offset. Inside touches are left to normal handling. Outside touches are copied, rewritten as an
 * outside or down event, and passed to the dialog's own touch handling.
 */
package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    /**
     * Popup origin, added to the content view's own offset to place the content rectangle.
     */
    public final int left;
    public final int top;
    /**
     * Window touch slop for the dialog's context, scaled for the display.
     */
    public final int touchSlop;

    public OutsideTouchListener(final Dialog dialog, final Rect popupRect) {
        this.dialog = dialog;
        left = popupRect.left;
        top = popupRect.top;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        final View content = view.findViewById(android.R.id.content);
        // With popup left 100, content left 8 and width 200, the accepted x range is 108 to 308.
        final float left = this.left + content.getLeft();
        final float right = left + content.getWidth();
        final float top = this.top + content.getTop();
        final float bottom = top + content.getHeight();
        final RectF contentRect = new RectF(left, top, right, bottom);

        if (contentRect.contains(event.getX(), event.getY())) {
            // Returning false leaves an inside touch to the view's other handling.
            return false;
        }

        // Changes are made on a copy so the original event stays as it arrived.
        final MotionEvent copy = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            copy.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Before API 28, send a down event located beyond the window touch slop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // This overrides the ACTION_OUTSIDE set above, so on these versions every outside
            // event, whatever its action, reaches the dialog as a down; with a slop of 16 it lands
            // at (-17, -17).
            copy.setAction(MotionEvent.ACTION_DOWN);
            int x = -1 - touchSlop;
            int y = -1 - touchSlop;
            copy.setLocation(x, y);
        }
        view.performClick();
        return dialog.onTouchEvent(copy);
    }
}
