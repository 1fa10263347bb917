package app.editor.process;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/** A layer that takes taps, drags, flings and pinches itself. */
public interface InteractiveLayer extends GestureDetector.OnGestureListener {
    boolean onScale(ScaleGestureDetector detector);

    boolean onTouchEvent(MotionEvent event);
}
