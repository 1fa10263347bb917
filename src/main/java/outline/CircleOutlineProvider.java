/*
 * Gives every view it is set on the same oval outline, taken from the four bounds passed at
 * construction. kind is only stored for callers and does not change the shape.
 */
package outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Clips a view to the oval inside the given bounds. */
public final class CircleOutlineProvider extends ViewOutlineProvider {
    private final int left, top, right, bottom;
    public final int kind;

    public CircleOutlineProvider(int left, int top, int right, int bottom, int kind) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.kind = kind;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setOval(left, top, right, bottom);
    }
}
