/*
 * Waits for primaryImage's first measured layout with a non-zero size, then removes itself and
 * gives both images one shared set of layout params. A wide image fills the width and wraps its
 * height; a tall image fills the height. Gravity 17 is center.
 */
package app.clicks2;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    public final GameActivity game;
    @Override
    public final void onGlobalLayout()
    {
        if (this.game.primaryImage.getMeasuredWidth() <= 0 || this.game.primaryImage.getMeasuredHeight() <= 0) return;
        this.game.primaryImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        LinearLayout.LayoutParams layoutParams;
        if (this.game.primaryImage.getMeasuredWidth() >= this.game.primaryImage.getMeasuredHeight()) {
            layoutParams = new LinearLayout.LayoutParams(-1, -2);
        } else {
            layoutParams = new LinearLayout.LayoutParams(-2, -1);
        }
        layoutParams.gravity = 17;
        this.game.primaryImage.setLayoutParams(layoutParams);
        this.game.secondaryImage.setLayoutParams(layoutParams);
    }
    public LayoutListener(GameActivity g)
    {
        super();
        this.game = g;
    }
}
