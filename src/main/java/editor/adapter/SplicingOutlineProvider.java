/*
 * Supplies a rounded-rectangle outline sized to one view of a SplicingViewHolder. kind 0 measures
 * iconView and any other value measures borderView; both use the adapter's radius. The size is
 * read each time getOutline runs, so the outline follows the view's current width and height.
 */
package editor.adapter;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class SplicingOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final SplicingViewHolder holder;

    public SplicingOutlineProvider(SplicingViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        int k = this.kind;
        SplicingViewHolder holder = this.holder;
        // The holder's view is measured rather than the view passed in, which works because each
        // provider is installed on the matching view. For example, a 120 by 160 icon with radius 8
        // gives setRoundRect(0, 0, 120, 160, 8).
        switch (k) {
            case 0:

                int width = holder.iconView.getWidth();
                int height = holder.iconView.getHeight();
                int radius = holder.adapter.radius;

                outline.setRoundRect(0, 0, width,height,
                        radius);
                break;
            default:

                int width1 = holder.borderView.getWidth();
                int height1 = holder.borderView.getHeight();
                int radius1 = holder.adapter.radius;

                outline.setRoundRect(0, 0, width1,
                        height1, radius1);
                break;
        }
    }
}
