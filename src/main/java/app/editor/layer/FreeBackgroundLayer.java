/*
 * Background layer that fills the layout frame with either a solid colour or a picture set through
 * setSource, and saves its settings as JSON. setSource records the picture and works out the
 * bounds used when drawing it. draw then paints the colour, scales a plain bitmap to cover the
 * frame, or stretches a held bitmap into those bounds. loadUri and loadPath build a
 * BackgroundLoader that reports back to this layer, passing it the current radius and custom-image
 * flag. Each touch and gesture handler does nothing, and those that return a boolean return false.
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
import android.net.Uri;
import android.util.JsonWriter;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.google.android.gms.internal.ads.wk_2;

import java.io.IOException;

import model.BackgroundTransform;
import app.editor.callbacks.AppHost;
import placement.BackgroundLoader;
import app.gesture.GestureInfo;
import app.gif.BitmapHolder;
import app.pipeline.PipelineFragmentBase;
import app.editor.process.InteractiveLayer;
public final class FreeBackgroundLayer extends ContentLayer implements InteractiveLayer {
    /**
     * Source rectangle of the picture as set by setSource; for a held bitmap, draw also uses it as
     * the destination rectangle.
     */
    public RectF bounds;
    /**
     * Fill and paint colour as an ARGB int; -1 is opaque white.
     */
    public int color = -1;
    public final Paint paint;
    /**
     * While true, draw paints only the colour and ignores the picture.
     */
    public boolean showColor = true;
    public boolean customImage = false;
    public float scale = 1.0f;
    public int fillMode = -1;
    public int mode = 1;
    public int radius = 5;
    public boolean loaded;
    /**
     * Reused by draw each time a plain bitmap is drawn; it is reset and rebuilt on every call.
     */
    public final Matrix matrix;
    public Drawable drawable;
    public String uri;
    public String path;
    public BackgroundTransform style;
    /** The picked entry of the picture list and of the colour list, and whether the colour is a custom one. */
    public int selectedPosition;
    public int colorPosition;
    public boolean isCustomColor;
    public Object customColorItem;

    public FreeBackgroundLayer(Context context, AppHost host) {
        super(context, host);
        Paint paint = new Paint();
        this.paint = paint;
        paint.setStrokeWidth(2.0f);
        this.matrix = new Matrix();
        Matrix transform = new Matrix();
    }

    @Override
    public final int getKind() {
        return 0;
    }

    @Override
    public final int getNameRes() {
        return 0;
    }

    @Override
    public final int getPriority() {
        return 1;
    }

    @Override
    public final PipelineFragmentBase buildRenderTask() {
        return null;
    }

    @Override
    public final void setSource(Object source) {
        // A source that is not a Drawable throws ClassCastException. A null source is accepted,
        // keeps the old bounds and still invalidates the layer.
        this.drawable = (Drawable) source;
        if (this.drawable != null) {
            if (this.drawable instanceof BitmapDrawable) {
                this.bounds = new RectF(0.0f, 0.0f, this.drawable.getIntrinsicWidth(), this.drawable.getIntrinsicHeight());
            } else if (this.drawable instanceof BitmapHolder) {
                // A held bitmap is stretched over the whole layer, so its bounds are the layer
                // size rather than the bitmap size; while there is no bitmap yet, the old bounds
                // stay.
                if (((BitmapHolder) this.drawable).getBitmap() != null) {
                    this.bounds = new RectF(0.0f, 0.0f, getLayerWidth(), getLayerHeight());
                }
            } else {
                this.bounds = new RectF(this.drawable.copyBounds());
            }
        }
        invalidateLayer();
    }

    @Override
    public final void recycle() {
    }

    @Override
    public final void onTouchMove(MotionEvent event) {
    }

    @Override
    public final boolean onTouchDown(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onTouchUp(GestureInfo info) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent event) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent event, MotionEvent event2, float distanceX,
            float distanceY) {
        return false;
    }

    @Override
    public final void setOpacity(int opacity) {
    }

    @Override
    public final void serialize(JsonWriter writer) throws IOException {
        writer.beginObject();
        writer.name("LAYER");
        writer.value("FREE_BACKGROUND");
        writer.name("PARAMS");
        writer.beginObject();
        // URI and PATH are written only when set; every other key is always present.
        if (this.uri != null) {
            writer.name("URI");
            writer.value(this.uri);
        }
        if (this.path != null) {
            writer.name("PATH");
            writer.value(this.path.toString());
        }
        writer.name("COLOR");
        writer.value(this.color);
        writer.name("SHOW_COLOR");
        writer.value(this.showColor);
        writer.name("CUSTOM_IMAGE");
        writer.value(this.customImage);
        writer.name("SCALE");
        writer.value(this.scale);
        writer.name("WIDTH");
        writer.value(getLayerWidth());
        writer.name("HEIGHT");
        writer.value(getLayerHeight());
        writer.name("RADIUS");
        writer.value(this.radius);
        writer.endObject();
        writer.endObject();
    }

    @Override
    public final void draw(Canvas canvas) {
        // The colour is set before either branch, because the same paint both fills the rect and
        // draws the bitmaps.
        this.paint.setColor(this.color);
        // the layer draws from its own top left corner: the layout's frame in the editor view
        int frameSave = canvas.save();
        canvas.translate(layerRect.left, layerRect.top);
        // The early return still restores the canvas to the saved count, which undoes the
        // translate.
        if (this.showColor) {
            canvas.drawRect(0.0f, 0.0f, getLayerWidth(), getLayerHeight(), this.paint);
            canvas.restoreToCount(frameSave);
            return;
        }
        Drawable drawable = this.drawable;
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (this.matrix != null) {
                float bitmapWidth = bitmap.getWidth();
                float bitmapHeight = bitmap.getHeight();
                float viewWidth = getLayerWidth();
                float viewHeight = getLayerHeight();
                float translateX = 0.0f;
                float scaleRatio, translateY;
                // The bitmap is scaled to cover the frame. If it is relatively wider than the
                // frame, the height decides the scale and the offset goes on x; otherwise the
                // width decides the scale and the offset goes on y. E.g. a 2000 by 1000 bitmap in
                // a 1000 by 1000 frame gives 2000000 > 1000000, so the scale is 1000/1000 = 1.0
                // and x gets its offset from wk_2.v.
                if (bitmapWidth * viewHeight > viewWidth * bitmapHeight) {
                    scaleRatio = viewHeight / bitmapHeight;
                    translateX = wk_2.v(bitmapWidth, scaleRatio, viewWidth, 0.5f);
                    translateY = 0.0f;
                } else {
                    scaleRatio = viewWidth / bitmapWidth;
                    translateY = wk_2.v(bitmapHeight, scaleRatio, viewHeight, 0.5f);
                }
                float middleX = viewWidth / 2.0f;
                float middleY = viewHeight / 2.0f;
                translateX = middleX - middleX + translateX;
                translateY = middleY - middleY + translateY;
                this.matrix.reset();
                this.matrix.setScale(scaleRatio, scaleRatio);
                // Offsets are rounded to whole pixels and applied after the scale.
                this.matrix.postTranslate(Math.round(translateX), Math.round(translateY));
                RectF resultRect = new RectF();
                if (this.bounds != null) {
                    this.matrix.mapRect(resultRect, this.bounds);
                }
            }
            canvas.drawBitmap(bitmap, this.matrix, this.paint);
        } else if (drawable instanceof BitmapHolder) {
            Bitmap bitmap = ((BitmapHolder) drawable).getBitmap();
            if (bitmap != null) {
                // Nothing is drawn while there is no bitmap yet; otherwise the bitmap is scaled
                // into bounds, which setSource set to the layer size.
                canvas.drawBitmap(bitmap, null, this.bounds, this.paint);
            }
        } else {
            // Reached for any other drawable and also when no source is set, so a null drawable
            // still gets the colour fill.
            canvas.drawRect(0.0f, 0.0f, getLayerWidth(), getLayerHeight(), this.paint);
        }
        canvas.restoreToCount(frameSave);
    }

    public final BackgroundLoader loadUri(Uri uri) {
        // loaded is cleared before the loader is built; the loader gets this layer as its callback
        // and is returned to the caller.
        this.loaded = false;
        BackgroundLoader load = new BackgroundLoader(this.context, uri, this.radius, this.customImage);
        load.callback = this;
        return load;
    }

    public final BackgroundLoader loadPath(String path) {
        this.loaded = false;
        BackgroundLoader load = new BackgroundLoader(this.radius, this.context, path, this.customImage);
        load.callback = this;
        return load;
    }

    public final void setShowColor(boolean showColor) {
        // Every change of the colour flag resets fillMode to 0.
        this.fillMode = 0;
        this.showColor = showColor;
    }
}
