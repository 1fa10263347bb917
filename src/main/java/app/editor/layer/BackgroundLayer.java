/*
 * A layer that fills the host's photo frame with one colour while useColor is set. Its other
 * fields keep the background panel's positions and modes, and it starts out not touchable.
 */
package app.editor.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.editor.callbacks.AppHost;
import model.BackgroundTransform;

/** The colour behind a collage's cells; the colour list and picker set it. */
public final class BackgroundLayer extends EditorLayer {
    public int color = Color.WHITE;
    public int colorPosition;
    public int selectIndex;
    public int pageIndex;
    public boolean useColor = true;
    public boolean useImage;
    public boolean useBlur;
    public boolean colorChanged;
    public BackgroundTransform customColorItem;
    private final Paint paint = new Paint();

    public BackgroundLayer(Context context, AppHost host) {
        super(context, host);
        touchable = false;
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn while useColor is off or before a host is set. The fill covers
        // host.bounds, the frame that AppHost.transform keeps current.
        if (useColor && host != null) {
            paint.setColor(color);
            canvas.drawRect(host.bounds, paint);
        }
    }

    @Override
    public void refresh() {
        colorChanged = true;
        notifyChanged();
    }
}
