package app.gesture;

import android.view.MotionEvent;

/** A touch handed to the layers: the event and its point in view coordinates. */
public final class GestureInfo {
    public final MotionEvent event;
    public final float x;
    public final float y;

    public GestureInfo(MotionEvent event) {
        this.event = event;
        this.x = event.getX();
        this.y = event.getY();
    }
}
