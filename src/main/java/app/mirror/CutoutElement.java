/*
 * Draws a cut-out bitmap centred on the origin in the item's unscaled space, with an optional
 * solid-colour outline. applyStroke stores the chosen stroke option and tints strokePaint with its
 * colour. drawItem then paints an enlarged tinted copy beneath the normal bitmap, so the copy's
 * edge shows around it as an outline.
 */
package app.mirror;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import app.editor.layer.EditorLayer;
import app.stroke.StrokeOption;

/** A cut-out picture on the photo, optionally outlined in a colour. */
public class CutoutElement extends ImageController {
    public Bitmap bitmap;
    public int selectedIndex;
    public int strokeIndex;
    public int colorValue;
    public int colorPosition;
    public boolean noColor = true;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint strokePaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public CutoutElement(EditorLayer layer, Bitmap bitmap) {
        super(layer);
        this.bitmap = bitmap;
        if (bitmap != null) {
            // The content size follows the bitmap. With a null bitmap the size keeps its defaults
            // and drawItem draws nothing.
            contentWidth = bitmap.getWidth();
            contentHeight = bitmap.getHeight();
        }
    }

    /** Index 0 removes the outline; the others draw it in the option's colour. */
    public void applyStroke(StrokeOption option) {
        strokeIndex = option.index;
        // A null colour also counts as no outline, even for an index other than 0.
        noColor = option.index == 0 || option.color == null;
        if (!noColor) {
            // Color.parseColor throws IllegalArgumentException on a colour string it cannot read.
            colorValue = Color.parseColor(option.color);
            colorPosition = option.position;
            strokePaint.setColorFilter(new PorterDuffColorFilter(colorValue, PorterDuff.Mode.SRC_IN));
        }
        refresh();
    }

    @Override
    protected void drawItem(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float left = -contentWidth / 2f;
        float top = -contentHeight / 2f;
        if (!noColor) {
            // The outline is 2% of the width, but never under 4. For example, 400 wide gives 8 and
            // 100 wide gives 4.
            float grow = Math.max(4f, contentWidth * 0.02f);
            canvas.save();
            // The scale is about the origin, which is the bitmap's centre. With a width of 400 and
            // grow 8, the copy becomes 416 wide and shows 8 past each side.
            canvas.scale((contentWidth + 2 * grow) / contentWidth, (contentHeight + 2 * grow) / contentHeight);
            canvas.drawBitmap(bitmap, left, top, strokePaint);
            canvas.restore();
        }
        canvas.drawBitmap(bitmap, left, top, paint);
    }
}
