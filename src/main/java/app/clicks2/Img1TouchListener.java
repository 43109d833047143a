/*
 * Tags primaryImage TRUE and secondaryImage FALSE so checkTouch draws misses there, then feeds
 * secondGestureDetector; returning false leaves the event to the view.
 */
package app.clicks2;

import android.view.MotionEvent;
import android.view.View;

public final class Img1TouchListener implements View.OnTouchListener{
    public final GameActivity game;
    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        this.game.secondaryImage.setTag(Boolean.FALSE);
        this.game.primaryImage.setTag(Boolean.TRUE);
        this.game.secondGestureDetector.onTouchEvent(event);
        return false;
    }
    public Img1TouchListener(GameActivity g)
    {
        super();
        this.game = g;
    }
}
