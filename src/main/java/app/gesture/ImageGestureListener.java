/*
 * Handles double-tap, fling and confirmed single-tap gestures for a subsampling image view. Kind 0
 * drives the library SubsamplingScaleImageView, and any other kind drives the scaleview widget
 * class with identical steps. A double tap either zooms straight to the tapped source point or,
 * with quick scale enabled, seeds the view's quick-scale fields so that later move events can
 * scale by dragging. A fast, long enough fling starts a ScaleAnimator that pans toward a point
 * ahead of the current translation. Each handler reads and writes the view's public zoom and
 * translation fields directly.
 */
package app.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final Context context;
    public final View view;
    /**
     * Selects the view class: 0 casts view to the library class and any other value to the
     * scaleview class, so a view of the wrong class throws ClassCastException on the first
     * gesture.
     */
    public final int kind;

    public ImageGestureListener(int s, Context context, View view) {
        this.kind = s;
        this.view = view;
        this.context = context;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                SubsamplingScaleImageView subsamplingScaled = (SubsamplingScaleImageView) view;
                // If zoom is off, the view is not yet ready or there is no translation yet, this
                // falls back to the base onDoubleTapEvent, which returns false in
                // SimpleOnGestureListener and leaves the tap unhandled.
                if (!subsamplingScaled.zoomEnabled || !subsamplingScaled.readySent || subsamplingScaled.vTranslate == null) {
                    return super.onDoubleTapEvent(motionEvent);
                }
                SubsamplingScaleImageView.setGestureDetector(subsamplingScaled, context);
                if (!subsamplingScaled.quickScaleEnabled) {
                    // convert the tap from view to source coordinates
                    PointF touchPoint = null;
                    // The guard has already rejected a null vTranslate, so touchPoint is always
                    // set here. View to source is (x - vTranslate.x) / scale, so tap 300 with
                    // translate 100 and scale 2 gives source x 100.
                    if (subsamplingScaled.vTranslate != null) {
                        touchPoint = new PointF((motionEvent.getX() - subsamplingScaled.vTranslate.x) / subsamplingScaled.scale,
                                (motionEvent.getY() - subsamplingScaled.vTranslate.y) / subsamplingScaled.scale);
                    }
                    // Receives the tap both in source coordinates and in raw view coordinates, and
                    // returning true afterwards marks the double tap as consumed.
                    subsamplingScaled.doubleTapZoom(touchPoint, new PointF(motionEvent.getX(), motionEvent.getY()));
                } else {
                    subsamplingScaled.vCenterStart = new PointF(motionEvent.getX(), motionEvent.getY());
                    // This is a new PointF, so later changes to vTranslate do not alter the
                    // recorded start translation.
                    subsamplingScaled.vTranslateStart = new PointF(subsamplingScaled.vTranslate.x, subsamplingScaled.vTranslate.y);
                    subsamplingScaled.scaleStart = subsamplingScaled.scale;
                    subsamplingScaled.isQuickScaling = true;
                    subsamplingScaled.isZooming = true;
                    // Starts the quick-scale distance at -1 and marks the view as zooming, which
                    // also makes onFling ignore flings while isZooming stays true.
                    subsamplingScaled.quickScaleLastDistance = -1.0f;
                    if (subsamplingScaled.vTranslate != null) {
                        PointF direction = new PointF(
                                (subsamplingScaled.vCenterStart.x - subsamplingScaled.vTranslate.x) / subsamplingScaled.scale,
                                (subsamplingScaled.vCenterStart.y - subsamplingScaled.vTranslate.y) / subsamplingScaled.scale);
                        subsamplingScaled.quickScaleSCenter = direction;
                    } else {
                        subsamplingScaled.quickScaleSCenter = null;
                    }
                    subsamplingScaled.quickScaleVStart = new PointF(motionEvent.getX(), motionEvent.getY());
                    // Seeded from quickScaleSCenter, so the last point starts in source
                    // coordinates rather than the view coordinates stored in quickScaleVStart.
                    subsamplingScaled.quickScaleVLastPoint = new PointF(subsamplingScaled.quickScaleSCenter.x, subsamplingScaled.quickScaleSCenter.y);
                    subsamplingScaled.quickScaleMoved = false;
                    // Returns false after entering quick-scale mode, unlike the direct-zoom path,
                    // which returns true.
                    return false;
                }
                return true;
            default:
                com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView subsamplingScaleImageView = (com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView) view;
                // Applies the same guard, conversion and quick-scale setup as kind 0 to the
                // scaleview class's fields.
                if (!subsamplingScaleImageView.zoomEnabled || !subsamplingScaleImageView.readySent || subsamplingScaleImageView.vTranslate == null) {
                    return super.onDoubleTapEvent(motionEvent);
                } else {
                    com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView.setGestureDetector(subsamplingScaleImageView, context);
                    if (!subsamplingScaleImageView.quickScaleEnabled) {
                        // convert the tap from view to source coordinates
                        PointF touchPoint = null;
                        if (subsamplingScaleImageView.vTranslate != null) {
                            touchPoint = new PointF(
                                    (motionEvent.getX() - subsamplingScaleImageView.vTranslate.x) / subsamplingScaleImageView.scale,
                                    (motionEvent.getY() - subsamplingScaleImageView.vTranslate.y) / subsamplingScaleImageView.scale);
                        }
                        subsamplingScaleImageView.doubleTapZoom(touchPoint, new PointF(motionEvent.getX(), motionEvent.getY()));
                    } else {
                        subsamplingScaleImageView.vCenterStart = new PointF(motionEvent.getX(), motionEvent.getY());
                        subsamplingScaleImageView.vTranslateStart = new PointF(subsamplingScaleImageView.vTranslate.x, subsamplingScaleImageView.vTranslate.y);
                        subsamplingScaleImageView.scaleStart = subsamplingScaleImageView.scale;
                        subsamplingScaleImageView.isQuickScaling = true;
                        subsamplingScaleImageView.isZooming = true;
                        subsamplingScaleImageView.quickScaleLastDistance = -1.0f;
                        if (subsamplingScaleImageView.vTranslate != null) {
                            PointF direction = new PointF((subsamplingScaleImageView.vCenterStart.x - subsamplingScaleImageView.vTranslate.x) / subsamplingScaleImageView.scale, (subsamplingScaleImageView.vCenterStart.y - subsamplingScaleImageView.vTranslate.y) / subsamplingScaleImageView.scale);
                            subsamplingScaleImageView.quickScaleSCenter = direction;
                        } else {
                            subsamplingScaleImageView.quickScaleSCenter = null;
                        }
                        subsamplingScaleImageView.quickScaleVStart = new PointF(motionEvent.getX(), motionEvent.getY());
                        subsamplingScaleImageView.quickScaleVLastPoint = new PointF(subsamplingScaleImageView.quickScaleSCenter.x, subsamplingScaleImageView.quickScaleSCenter.y);
                        subsamplingScaleImageView.quickScaleMoved = false;
                        return false;
                    }
                }
                return true;
        }
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        switch (this.kind) {
            case 0:
                SubsamplingScaleImageView subsamplingScaled = (SubsamplingScaleImageView) view;
                // Falls back to the base onFling (false) unless all of these hold: panning is on,
                // the view is ready and translated, both events exist, the gesture moved more than
                // 50 px on at least one axis, the velocity exceeds 500 on at least one axis, and
                // no zoom is in progress.
                if (!subsamplingScaled.panEnabled
                        || !subsamplingScaled.readySent
                        || subsamplingScaled.vTranslate == null
                        || motionEvent == null
                        || motionEvent2 == null
                        || !(Math.abs(motionEvent.getX() - motionEvent2.getX()) > 50.0f || Math.abs(motionEvent.getY() - motionEvent2.getY()) > 50.0f)
                        || !(Math.abs(f) > 500.0f || Math.abs(f2) > 500.0f)
                        || subsamplingScaled.isZooming) {
                    return super.onFling(motionEvent, motionEvent2, f, f2);
                }
                // The target translation is a quarter of the velocity ahead of the current one.
                // The animator gets the source point that would then sit at the view center,
                // (width/2 - target) / scale with integer width/2: vx 2000, translate.x -100,
                // width 1080 and scale 2 give (540 - 400) / 2 = 70.
                PointF direction = new PointF((0.25f * f) + subsamplingScaled.vTranslate.x, (0.25f * f2) + subsamplingScaled.vTranslate.y);
                ScaleAnimator animator = new ScaleAnimator(subsamplingScaled, new PointF(
                        ((subsamplingScaled.getWidth() / 2) - direction.x) / subsamplingScaled.scale,
                        ((subsamplingScaled.getHeight() / 2) - direction.y) / subsamplingScaled.scale), 0);
                // Easing style 1 must be listed in VALID_EASING_STYLES, otherwise the fling throws
                // IllegalArgumentException instead of animating.
                if (!SubsamplingScaleImageView.VALID_EASING_STYLES.contains(1)) {
                    throw new IllegalArgumentException("Unknown easing type: 1");
                }
                animator.easing = 1;
                // These settings are applied before start(), and the fling is then consumed by
                // returning true.
                animator.interruptible = false;
                animator.origin = 3;
                animator.start();
                return true;
            default:
                com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView subsamplingScaleImageView = (com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView) view;
                // Uses the same fling thresholds and animation as kind 0, against the scaleview
                // class.
                if (!subsamplingScaleImageView.panEnabled || !subsamplingScaleImageView.readySent || subsamplingScaleImageView.vTranslate == null || motionEvent == null || motionEvent2 == null || !(Math.abs(motionEvent.getX() - motionEvent2.getX()) > 50.0f || Math.abs(motionEvent.getY() - motionEvent2.getY()) > 50.0f) || !(Math.abs(f) > 500.0f || Math.abs(f2) > 500.0f) || subsamplingScaleImageView.isZooming) {
                    return super.onFling(motionEvent, motionEvent2, f, f2);
                } else {
                    PointF flingPoint = new PointF((0.25f * f) + subsamplingScaleImageView.vTranslate.x, (0.25f * f2) + subsamplingScaleImageView.vTranslate.y);
                    ScaleAnimator flingAnimator = new ScaleAnimator(subsamplingScaleImageView, new PointF(
                            ((subsamplingScaleImageView.getWidth() / 2) - flingPoint.x) / subsamplingScaleImageView.scale,
                            ((subsamplingScaleImageView.getHeight() / 2) - flingPoint.y) / subsamplingScaleImageView.scale), 0);
                    if (!com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView.VALID_EASING_STYLES.contains(1)) {
                        throw new IllegalArgumentException("Unknown easing type: 1");
                    }
                    flingAnimator.easing = 1;
                    flingAnimator.interruptible = false;
                    flingAnimator.origin = 3;
                    flingAnimator.start();
                    return true;
                }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // Any confirmed single tap becomes a performClick on the view, so its click listeners
        // fire, and the tap is always reported as handled.
        switch (this.kind) {
            case 0:
                ((SubsamplingScaleImageView) view).performClick();
                return true;
            default:
                ((com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView) view).performClick();
                return true;
        }
    }
}
