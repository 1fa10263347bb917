package editing;

import android.graphics.Bitmap;
import android.graphics.RectF;

/** Draws a layout editor's result into one bitmap, laid out at the frame it is given. */
public interface EditorListener {
    void onEditorInvalid();

    void onEditorTransform(RectF crop, RectF start, boolean canTransform);

    Bitmap getFinalBitmap();

    void recycle();

    void requestLayout();
}
