/*
 * Tags secondaryImage as the touched image for checkTouch's miss marker, then feeds
 * gestureDetector; returning false lets the view keep handling the event.
 */
package app.clicks2;

import android.view.MotionEvent;
import android.view.View;

public final class Img2TouchListener implements View.OnTouchListener{
    public final GameActivity game;
    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        this.game.secondaryImage.setTag(Boolean.TRUE);
        this.game.primaryImage.setTag(Boolean.FALSE);
        this.game.gestureDetector.onTouchEvent(event);
        return false;
    }
    public Img2TouchListener(GameActivity g)
    {
        super();
        this.game = g;
    }
}
