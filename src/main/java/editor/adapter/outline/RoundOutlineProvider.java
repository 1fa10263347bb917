/*
 * Gives a view an oval outline filling its current width and height, so a square view clipped to
 * its outline shows as a circle.
 */
package editor.adapter.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Clips a colour swatch to a circle. */
public final class RoundOutlineProvider extends ViewOutlineProvider {
    @Override
    public void getOutline(View view, Outline outline) {
        outline.setOval(0, 0, view.getWidth(), view.getHeight());
    }
}
