/*
 * Routes GestureDetector callbacks by kind to different views. Kinds 2 and 1 step a ZoomImageView
 * or EditorGestureImageView to a new zoom level on double tap. Kind 4 turns vertical scrolls into
 * thumb movement and an exposure value on an ExposureVerticalSeekBar. Kinds 0 and 3 turn confirmed
 * single taps into clicks on the two SubsamplingScaleImageView classes. Every other kind and
 * callback falls through to SimpleOnGestureListener, with kind 4 first passing the event to
 * Kotlin's null check.
 */
package app.gesture;

import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenvaro.lib.photos.editor.widget.EditorGestureImageView;
import com.fenvaro.lib.photos.editor.widget.ZoomAnimationRunnable;
import com.fenvaro.lib.photos.editor.widget.ZoomImageView;
import com.faceunity.fu_ui.view.BeautyViewModel;
import com.faceunity.fu_ui.view.FloatValue;
import com.faceunity.fu_ui.widget.camera.CameraFocusListener;
import com.faceunity.fu_ui.widget.custom.ExposureVerticalSeekBar;
import kotlin.jvm.internal.Intrinsics;
import app.gallery.dispatch.DispatchRunnable;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final View view;
    /**
     * Fixes which view class each callback casts view to, so a view that does not match its kind
     * throws ClassCastException when that callback runs.
     */
    public final int kind;

    public ZoomGestureListener(int s, View view) {
        this.kind = s;
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(@NonNull MotionEvent e) {
        switch (this.kind) {
            case 4:
                // For kind 4, Intrinsics.checkNotNullParameter runs on the event before the base handler. The other
                // callbacks follow the same pattern.
                Intrinsics.checkNotNullParameter(e, "e");
                return super.onDoubleTap(e);
            case 2:
                ZoomImageView zoomImageView = (ZoomImageView) view;
                // While isAnimating is true, double taps are consumed without starting another
                // animation; each branch sets it after posting.
                if (!zoomImageView.isAnimating) {
                    float x = e.getX();
                    float y = e.getY();
                    // Steps through zoom levels: under 2 goes to 2, from 2 up to under 4 goes to
                    // 4, and 4 or more returns to minScale. For example, scale 3 zooms to 4 around
                    // the tap point. The runnable is posted on the view 16 ms later.
                    if (zoomImageView.getScale() < 2.0F) {
                        zoomImageView.postDelayed(new ZoomAnimationRunnable(zoomImageView, 2.0F, x, y), 16L);
                        zoomImageView.isAnimating = true;
                    } else if (zoomImageView.getScale() >= 2.0F && zoomImageView.getScale() < 4.0F) {
                        zoomImageView.postDelayed(new ZoomAnimationRunnable(zoomImageView, 4.0F, x, y), 16L);
                        zoomImageView.isAnimating = true;
                    } else {
                        zoomImageView.postDelayed(new ZoomAnimationRunnable(zoomImageView, zoomImageView.minScale, x, y), 16L);
                        zoomImageView.isAnimating = true;
                    }
                }
                return true;
            case 1:
                EditorGestureImageView editorGestureImageView = (EditorGestureImageView) view;
                if (!editorGestureImageView.isAnimating) {
                    float x = e.getX();
                    float y = e.getY();
                    // Has only two levels: under 0.5 zooms to 0.5, and anything else returns to
                    // minScale.
                    if (editorGestureImageView.getScale() < 0.5F) {
                        editorGestureImageView.postDelayed(new ZoomAnimationRunnable(editorGestureImageView, 0.5F, x, y), 16L);
                        editorGestureImageView.isAnimating = true;
                    } else {
                        editorGestureImageView.postDelayed(new ZoomAnimationRunnable(editorGestureImageView, editorGestureImageView.minScale, x, y), 16L);
                        editorGestureImageView.isAnimating = true;
                    }
                }
                return true;
            default:
                return super.onDoubleTap(e);
        }
    }

    @Override
    public boolean onDown(@NonNull MotionEvent e) {
        switch (this.kind) {
            case 4:
                Intrinsics.checkNotNullParameter(e, "e");
                return super.onDown(e);
            default:
                return super.onDown(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
        switch (this.kind) {
            case 4:
                Intrinsics.checkNotNullParameter(e2, "e2");
                return super.onFling(e1, e2, velocityX, velocityY);
            default:
                return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    @Override
    public void onLongPress(@NonNull MotionEvent e) {
        switch (this.kind) {
            case 4:
                Intrinsics.checkNotNullParameter(e, "e");
                super.onLongPress(e);
                break;
            default:
                super.onLongPress(e);
                break;
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        switch (this.kind) {
            case 4:
                Intrinsics.checkNotNullParameter(e2, "e2");
                // GestureDetector's distanceY is the previous y minus the current y, so negating
                // it gives the finger's downward movement. That movement is scaled by trackOffset
                // / trackLength before it shifts the thumb rect.
                float offsetDis = -distanceY;
                ExposureVerticalSeekBar expo = (ExposureVerticalSeekBar) view;
                float offset = offsetDis / (float) expo.trackLength * (float) expo.trackOffset;
                expo.displayRect.offset(0.0F, offset);
                Log.e("LaunchTime", "-distanceY=" + offsetDis + " offset=" + offset + "  EvThumbBounds.top=" + expo.displayRect.top + "  mEvThumbBounds.bottom=" + expo.displayRect.bottom);
                // Clamps expo.displayRect to the view, pinning it at the top or bottom with height
                // a.getHeight().
                if (expo.displayRect.top <= 0.0F) {
                    expo.displayRect.top = 0.0F;
                    Intrinsics.checkNotNull(expo.thumbBitmap);
                    expo.displayRect.bottom = expo.thumbBitmap.getHeight();
                }
                if (expo.displayRect.bottom >= expo.getHeight()) {
                    Intrinsics.checkNotNull(expo.thumbBitmap);
                    expo.displayRect.top = (float) expo.getHeight() - (float) expo.thumbBitmap.getHeight();
                    expo.displayRect.bottom = expo.getHeight();
                }
                // The exposure accumulator moves opposite to the thumb and is clamped to
                // 0..trackLength, so percentage stays within 0..1 for a positive trackLength.
                expo.exposureValue += distanceY;
                if (expo.exposureValue >= expo.trackLength) {
                    expo.exposureValue = expo.trackLength;
                } else if (expo.exposureValue <= 0.0F) {
                    expo.exposureValue = 0.0F;
                }
                float percentage = expo.exposureValue / (float) expo.trackLength;
                Log.e("LaunchTime", "mAccumulateOffsetY=" + expo.exposureValue + "  mActualTrackHeight=" + expo.trackLength + "  percentageY=" + percentage);
                // Maps the percentage linearly onto 0..scaleFactor. For example, exposureValue 100
                // with trackLength 400 gives 0.25, and with scaleFactor 2 that becomes 0.5.
                double exDouble = 0.0 + (expo.scaleFactor - 0.0) * (double) percentage;
                if (exDouble >= 0.0 && exDouble <= expo.scaleFactor && expo.exposureListener != null) {
                    // Casts exposureListener to CameraFocusListener and pushes the value into its
                    // view model's state as a FloatValue.
                    BeautyViewModel beautyViewModel2 = ((CameraFocusListener) expo.exposureListener).view.viewMode;
                    // A null model ends with Intrinsics.throwUninitializedPropertyAccessException and then throw null, which raises a
                    // NullPointerException.
                    if (beautyViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewMode");
                        throw null;
                    }
                    beautyViewModel2.mutableState.i(new FloatValue((float) exDouble));
                    Handler handler = ((CameraFocusListener) expo.exposureListener).view.mainHandler;
                    DispatchRunnable hideRunnable = ((CameraFocusListener) expo.exposureListener).view.hideRunnable;
                    // Removing before re-posting keeps a single pending hideRunnable, so it runs
                    // 2000 ms after the latest scroll rather than after the first.
                    handler.removeCallbacks(hideRunnable);
                    handler.postDelayed(hideRunnable, 2000L);
                }
                // Redraws the bar for the moved thumb and always consumes the scroll, even when no
                // listener was notified.
                expo.invalidate();
                return true;
            default:
                return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    @Override
    public void onShowPress(@NonNull MotionEvent e) {
        switch (this.kind) {
            case 4:
                Intrinsics.checkNotNullParameter(e, "e");
                super.onShowPress(e);
                break;
            default:
                super.onShowPress(e);
                break;
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        switch (this.kind) {
            // Kind 3 clicks the scaleview class and kind 0 the library class, and both report the
            // tap handled; other kinds use the base result.
            case 3:
                ((com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView) view).performClick();
                return true;
            case 0:
                ((SubsamplingScaleImageView) view).performClick();
                return true;
            default:
                return super.onSingleTapConfirmed(e);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        switch (this.kind) {
            case 4:
                Intrinsics.checkNotNullParameter(e, "e");
                return super.onSingleTapUp(e);
            default:
                return super.onSingleTapUp(e);
        }
    }
}
