/*
 * Draws one Drawable scaled to cover the layer. It uses the same rules as the loaded-image branch
 * of CutoutBackgroundLayer, without the tiling or colour modes. setContent stores the Drawable and
 * derives bounds from it, and draw reads content, bounds and opacity on each pass. opacity starts
 * at 0, so nothing is drawn until setOpacity sets another value, and that call also signals a
 * change. The input callbacks all decline events, and updateBounds records the latest new bounds
 * in tmpBounds.
 */
package app.editor.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.JsonWriter;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.google.android.gms.internal.ads.wk_2;

import app.gif.BitmapHolder;
import app.editor.callbacks.AppHost;
import app.editor.process.InteractiveLayer;
import app.gesture.GestureInfo;
import app.pipeline.PipelineFragmentBase;

public final class ImageLayer extends ContentLayer implements InteractiveLayer {
    public RectF bounds;
    public Drawable content;
    public final Paint paint = new Paint();
    /**
     * Copy of the last non-null newBounds passed to updateBounds.
     */
    public final RectF tmpBounds = new RectF();
    /**
     * Rebuilt on every draw of a BitmapDrawable; it keeps no state between draws.
     */
    public final Matrix imageMatrix;

    public ImageLayer(Context context, AppHost host) {
        super(context, host);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2f);
        imageMatrix = new Matrix();
    }

    /**
     * Every touch and gesture callback below returns false or does nothing, so this layer never
     * consumes input.
     */
    @Override
    public final boolean onTouchTarget(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final void onTouch(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return false;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        return false;
    }

    @Override
    public final void draw(Canvas canvas) {
        // The layer is skipped while opacity is 0. Any other value draws it.
        if (opacity == 0) {
            return;
        }
        Drawable drawable = content;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) content).getBitmap();
                if (imageMatrix != null) {
                    float bitmapWidth = (float) bitmap.getWidth();
                    float bitmapHeight = (float) bitmap.getHeight();
                    float layerWidth = (float) getLayerWidth();
                    float layerHeight = (float) getLayerHeight();

                    // Scale the bitmap so it covers the layer and centre it
                    float dx = 0;
                    float dy = 0;
                    float scale = 1f;
                    // Example: a 100x300 bitmap on a 200x200 layer gives 20000, not more than
                    // 60000, so the else branch scales by 200/100 = 2. The bitmap becomes 200x600,
                    // fills the width and overflows vertically, with dy as the vertical offset.
                    if (bitmapWidth * layerHeight > layerWidth * bitmapHeight) {
                        scale = layerHeight / bitmapHeight;
                        dx = wk_2.v(bitmapWidth, scale, layerWidth, 0.5f);
                    } else {
                        scale = layerWidth / bitmapWidth;
                        dy = wk_2.v(bitmapHeight, scale, layerHeight, 0.5f);
                    }
                    float l = dx + ((layerWidth / 2f) - (layerWidth / 2f));
                    float t = dy + ((layerHeight / 2f) - (layerHeight / 2f));
                    imageMatrix.reset();
                    imageMatrix.setScale(scale, scale);
                    // The translation is applied after scaling and rounded to whole pixels.
                    imageMatrix.postTranslate((float) Math.round(l), (float) Math.round(t));

                    RectF r = new RectF();
                    RectF oldBounds = this.bounds;
                    if (oldBounds != null) {
                        imageMatrix.mapRect(r, oldBounds);
                    }
                }
                canvas.drawBitmap(bitmap, imageMatrix, paint);
            } else if (content instanceof BitmapHolder) {
                Bitmap bitmap = ((BitmapHolder) content).getBitmap();
                if (bitmap != null) {
                    // The whole bitmap is stretched into bounds, which setContent set to the layer
                    // size.
                    canvas.drawBitmap(bitmap, null, this.bounds, paint);
                }
            } else {
                // A Drawable of any other type is not painted; a rectangle in paint fills the
                // layer instead, and this class never sets paint's colour.
                canvas.drawRect(0f, 0f, getLayerWidth(), getLayerHeight(), paint);
            }
        }
    }

    @Override
    public final boolean acceptsGesture(GestureInfo gestureInfo) {
        return false;
    }

    @Override
    public final PipelineFragmentBase createFragment() {
        return null;
    }

    @Override
    public final int getPriority() {
        return 3;
    }

    @Override
    public final int getTitleResId() {
        return 0;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void serialize(JsonWriter jsonWriter) {
    }

    public int opacity = 0;

    @Override
    public void setOpacity(int opacity) {
        // Unlike CutoutBackgroundLayer, a change here calls notifyChanged.
        this.opacity = opacity;
        notifyChanged();
    }

    @Override
    public int getOpacity() {
        return opacity;
    }

    @Override
    public void setContent(Object content) {
        // Throws ClassCastException for a non-Drawable. Null clears content and keeps bounds, and
        // draw then paints nothing.
        Drawable drawable = (Drawable) content;
        this.content = drawable;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                // A BitmapDrawable uses its intrinsic size. A BitmapHolder with a bitmap takes the
                // layer size, and one without a bitmap leaves bounds as they were.
                bounds = new RectF(0f, 0f, (float) this.content.getIntrinsicWidth(), (float) this.content.getIntrinsicHeight());
            } else if (drawable instanceof BitmapHolder) {
                Bitmap bmp = ((BitmapHolder) drawable).getBitmap();
                if (bmp != null) {
                    bounds = new RectF(0f, 0f, getLayerWidth(), getLayerHeight());
                }
            } else {
                bounds = new RectF(this.content.copyBounds());
            }
        }
        notifyChanged();
    }

    @Override
    public boolean updateBounds(RectF newBounds, RectF oldBounds, RectF outBounds, boolean flag) {
        // Stores the incoming rect before super runs. The result of super is ignored, and this
        // always returns false.
        if (newBounds != null && tmpBounds != null) {
            tmpBounds.set(newBounds);
        }
        super.updateBounds(newBounds, oldBounds, outBounds, flag);
        return false;
    }
}
