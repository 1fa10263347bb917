/*
 * Renders the editor's content into a bitmap on demand and answers layout and transform callbacks
 * by forwarding them to the editor field. When editor is null, drawing and transforms are skipped
 * and getFinalBitmap returns whatever bitmap was kept before. finalBitmap holds the last rendered
 * result until recycle() or a memory failure. When maxWidth and maxHeight are both non-zero, they
 * cap its pixel count.
 */
package app.editor.callbacks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.Log;
import android.widget.Toast;

import app.editor.host.EditorHost;
import editing.EditorListener;
import com.fenvaro.lib.photos.editor.widget.EditorView;
import app.editor.mode.EditMode;
import sweet.selfie.beauty.camera.ar.R;

public final class FinalBitmapProvider implements EditorListener {
    public final EditorHost editorHost;

    public  Bitmap  finalBitmap;
    /**
     * If either of these is zero the output size is uncapped, because the cap test needs a
     * non-zero product.
     */
    public int maxWidth;
    public int maxHeight;

    public AppHost editor;

    @Override
    public void onEditorInvalid() {
        Log.d("FinalEditorShow", "onEditorInvalid");
    }

    @Override
    public void onEditorTransform(RectF crop, RectF start, boolean canTransformer) {
        if (this.editor != null) {
            this.editor.transform(start, crop, start, canTransformer);
        }
    }

    public FinalBitmapProvider(EditorHost editorHost) {
        this.editorHost = editorHost;
        this.finalBitmap = null;
        maxWidth = 0;
        maxHeight = 0;
    }

    @Override
    public Bitmap getFinalBitmap() {
        if (editor != null) {
            int finalWidth;
            int finalHeight;
            try {
                finalWidth = (int) editor.bounds.width();
                finalHeight = (int) editor.bounds.height();

                // Scale one side down so the pixel count stays within maxWidth * maxHeight
                if (maxWidth * maxHeight != 0 && finalWidth * finalHeight > maxWidth * maxHeight) {
                    // Example: bounds of 4000 by 3000 with a max of 2000 by 1500 give a cap of
                    // 3000000 pixels against 12000000. Width is the larger side, so it becomes
                    // 3000000 / 3000 = 1000 and the bitmap is 1000 by 3000.
                    if (finalWidth > finalHeight) {
                        finalWidth = maxWidth * maxHeight / finalHeight;
                    } else {
                        finalHeight = maxWidth * maxHeight / finalWidth;
                    }
                }
                // Bounds must be at least 1 by 1 after truncation to int. createBitmap rejects
                // zero sizes with an exception that this catch does not handle.
                Bitmap bitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                editor.draw(canvas);
                finalBitmap = bitmap;
            } catch (OutOfMemoryError e) {
                Log.e("FinalEditorShow", "getFinalBitmap =" + e.getMessage());
                // A live previous bitmap is released and cleared here, so in that case this call
                // returns null.
                if (finalBitmap != null && !finalBitmap.isRecycled()) {
                    finalBitmap.recycle();
                    finalBitmap = null;
                    System.gc();
                }
                Toast.makeText(editor.context, editor.context.getString(R.string.editor_save_memory_low_tip), Toast.LENGTH_SHORT).show();
            }
        }
        return finalBitmap;
    }

    @Override
    public void recycle() {
        if (null != finalBitmap && !finalBitmap.isRecycled()) {
            finalBitmap.recycle();
        }
    }

    @Override
    public void requestLayout() {
        RectF rect = new RectF();
        int widthOrigin;
        int heightOrigin;
        // In Single mode the layout rect matches the editor's own bounds. Otherwise it uses the
        // on-screen view size, which needs editorHost to be a PhotoEditorActivity or the cast
        // throws; 1920 by 1920 stands in when the view is null.
        if (editor != null && editor.mode == EditMode.Single) {
            widthOrigin = (int) editor.bounds.width();
            heightOrigin = (int) editor.bounds.height();
        } else {
            EditorView view = ((com.fenvaro.lib.photos.editor.PhotoEditorActivity) editorHost).editorView;
            widthOrigin = view == null ? 1920 : view.getWidth();
            heightOrigin = view == null ? 1920 : view.getHeight();
        }
        int width = widthOrigin;
        int height = heightOrigin;

        rect.set(0, 0, width, height);
        if (editor != null) {
            editor.transform(rect, rect, rect, false);
        }
    }

}
