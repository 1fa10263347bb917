/*
 * Draws a fixed sticker bitmap centred on the origin and takes its content size from that bitmap.
 * The sticker's file path is saved after the base item state.
 */
package app.mirror;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.JsonWriter;

import java.io.IOException;

import app.editor.host.EditorHost;

/** A sticker picture on the photo: the only element of its sticker layer. */
public final class StickerElement extends editor.shape.ShapeElement {
    public final Bitmap bitmap;
    /** The picture as the layers list shows it. */
    public final android.graphics.drawable.Drawable drawable;
    public String path;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    public StickerElement(EditorHost host, Bitmap bitmap) {
        // Created with no layer, so refresh has no layer to notify until one is set; the host is
        // assigned directly.
        super(null);
        this.host = host;
        this.bitmap = bitmap;
        this.drawable = new android.graphics.drawable.BitmapDrawable(null, bitmap);
        this.contentWidth = bitmap.getWidth();
        this.contentHeight = bitmap.getHeight();
    }

    @Override
    public void drawBitmapLayer(Canvas canvas) {
        // Centred on the origin because the base item has already translated, turned and scaled
        // the canvas.
        canvas.drawBitmap(bitmap, -contentWidth / 2f, -contentHeight / 2f, paint);
    }

    @Override
    public void writeExtra(JsonWriter writer) throws IOException {
        // Written inside the object that serialize opens, after the position, scale and rotation;
        // a null path is written as JSON null.
        writer.name("path").value(path);
    }
}
