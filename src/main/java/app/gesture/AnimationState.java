/*
 * Mutable record of animation points, scales and timing. The constructor ignores its int argument,
 * leaves points null and scales zero, and sets duration 500, interruptible, curve 2, type 1, and
 * startTime to the current millisecond clock.
 */
package app.gesture;

import android.graphics.PointF;

public final class AnimationState {

    public PointF panOffset;
    public PointF velocityPoint;
    public PointF startPoint;
    public PointF endPoint;
    public PointF focusPoint;
    public float endScale;
    public float startScale;
    public long duration;
    public boolean interruptible;
    public int easingCurve;
    public int easingType;
    public long startTime;
    public Object target;

    public AnimationState(int s) {
        this.duration = 500;
        this.interruptible = true;
        this.easingCurve = 2;
        this.easingType = 1;
        this.startTime = System.currentTimeMillis();
    }
}
