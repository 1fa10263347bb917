package app.mirror;

import android.view.ScaleGestureDetector;

/** A layout cell that zooms its picture with a pinch. */
public interface ApplyState extends ScaleGestureDetector.OnScaleGestureListener {
}
