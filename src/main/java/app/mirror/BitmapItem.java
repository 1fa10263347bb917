/*
 * Holds one bitmap and draws it into a rectangle that starts at the given width and height and is
 * then reshaped to the bitmap's aspect ratio. setLayerData stores the bitmap and rewrites bounds
 * in place. drawBitmapLayer draws the full source rectangle into those bounds with bitmap
 * filtering and anti-aliasing. The other lifecycle, overlay and JSON hooks do nothing here.
 */
package app.mirror;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.JsonWriter;

import app.editor.effect.LayerData;
import app.editor.layer.CropFreeLayer;
import app.editor.process.InteractiveLayer;

public final class BitmapItem extends ImageController implements InteractiveLayer {

    public final RectF bounds;
    public final PaintFlagsDrawFilter drawFilter;
    public final Paint strokePaint;
    public Bitmap bitmap;
    public Rect sourceRect;

    public BitmapItem(int width, int height, CropFreeLayer parent) {
        super(parent);
        // Set bits 3 add anti-aliasing and bitmap filtering (flags 1 and 2) to any canvas this
        // filter is set on.
        this.drawFilter = new PaintFlagsDrawFilter(0, 3);
        this.strokePaint = new Paint(1);
        RectF bounds = new RectF(0.0F, 0.0F, (float) width, (float) height);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.bounds = bounds;
        this.setup();
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final RectF getBounds() {
        return this.bounds;
    }

    @Override
    public final void drawOverlay(Canvas canvas) {
    }

    @Override
    public final void writeExtra(JsonWriter json) {
    }

    @Override
    public final void setLayerData(Object data) {
        // Expects LayerData with a non-null bitmap. The longer bitmap side is fitted to the
        // current bounds width, and the result is recentred on the old centre. For example, bounds
        // of 1000x800 and a 400x200 bitmap give factor 2.5, a 1000x500 image and bounds
        // (0,150,1000,650). Bounds is changed in place, so a second call fits to the already
        // reshaped width.
        LayerData layerData = (LayerData) data;
        this.bitmap = layerData.bitmap;
        this.sourceRect = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
        float scale = sourceRect.width() > sourceRect.height() ? sourceRect.width() : sourceRect.height();
        float scaleWidth = bounds.width() / scale;
        float scaledWidth = sourceRect.width() * scaleWidth;
        float scaledHeight = sourceRect.height() * scaleWidth;
        float centerX = bounds.centerX();
        float centerY = bounds.centerY();
        bounds.left = centerX - scaledWidth / 2.0F;
        bounds.right = centerX + scaledWidth / 2.0F;
        bounds.top = centerY - scaledHeight / 2.0F;
        bounds.bottom = centerY + scaledHeight / 2.0F;
        refreshLayer();
    }

    @Override
    public final void onReleased() {
    }

    @Override
    public final void drawBitmapLayer(Canvas canvas) {
        if (bitmap != null) {
            canvas.setDrawFilter(this.drawFilter);
            canvas.drawBitmap(bitmap, this.sourceRect, bounds, strokePaint);
        }
    }

}
