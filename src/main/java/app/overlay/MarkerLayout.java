/*
 * Lays out a single Marker across the full parent width and positions it horizontally at
 * markerOffset, which the owning LmdOverlayHelper updates; start and stop callbacks go to the
 * helper's optional listener, and start also takes the overlay down.
 */
package app.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.faceunity.fu_ui.widget.custom.seekbar.internal.Marker;

import app.marker.OverlayCallback;

public final class MarkerLayout extends FrameLayout implements OverlayCallback {

    public final LmdOverlayHelper callBack;
    public final Marker marker;
    /**
     * Horizontal center of the marker in this layout's coordinates, written by setOffset and read
     * by onLayout.
     */
    public int markerOffset;

    public MarkerLayout(LmdOverlayHelper helper, Context context, AttributeSet attrs, int defStyleAttr, String mode, int thumbColor, int basicColor) {
        super(context);
        this.callBack = helper;
        this.marker = new Marker(context, attrs, defStyleAttr, mode, thumbColor, basicColor);
        // The gravity places the marker from the top-left corner.
        this.addView(this.marker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
    }

    @Override
    public final void onStart() {
        // Notifies the listener first and only then asks the helper to remove the overlay.
        LmdOverlayHelper callBack = this.callBack;
        OverlayCallback animCallBack = (OverlayCallback) callBack.adWebview;
        if (animCallBack != null) {
            animCallBack.onStart();
        }

        callBack.removeOverlay();
    }

    @Override
    public final void onStop() {
        OverlayCallback animCallBack = (OverlayCallback) this.callBack.adWebview;
        if (animCallBack != null) {
            animCallBack.onStop();
        }
    }

    @Override
    public final void onLayout(boolean changed, int l,  int t,  int r, int b) {
        // Ignores the given bounds and centers the marker at markerOffset with its top at 0;
        // markerOffset 120 and width 40 give left 100 and right 140.
        int x = this.markerOffset - this.marker.getMeasuredWidth() / 2;
        this.marker.layout(x, 0, this.marker.getMeasuredWidth() + x, this.marker.getMeasuredHeight());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Takes the full width offered by the parent spec and only the marker's measured height,
        // so the layout is exactly as tall as the marker.
        this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), this.marker.getMeasuredHeight());
    }
}
