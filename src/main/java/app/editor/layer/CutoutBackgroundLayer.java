/*
 * Paints the background behind a cutout in a style chosen by mode: a tiled default bitmap, a
 * loaded image, or a flat rectangle. loadFromUri and loadFromPath set mode, source, path and fill,
 * then return a GlideImageLoader whose target is this layer. setContent takes a Drawable, records
 * its bounds and signals a change. draw reads bDrawable, bounds, fill and color again on every
 * pass. Every touch and gesture callback declines input, so the layer only displays.
 */
package app.editor.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.JsonWriter;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.work.impl.j0_2;

import com.google.android.gms.internal.ads.wk_2;

import app.gif.BitmapHolder;
import app.image.GlideImageLoader;
import app.pipeline.PipelineFragmentBase;
import app.editor.callbacks.AppHost;
import app.editor.process.InteractiveLayer;
import app.gesture.GestureInfo;

public final class CutoutBackgroundLayer extends ContentLayer implements InteractiveLayer {
    /**
     * Content set by setContent; draw uses it only in modes 1 and 5.
     */
    public Drawable bDrawable;
    /**
     * Default tiled background, built in the constructor from the bitmap that j0_2.n returns;
     * drawn only in mode 0.
     */
    public final BitmapDrawable bitmapDrawable;
    public boolean bgHidden = false;
    /**
     * Source rectangle of bDrawable, replaced by setContent; BitmapHolder content is stretched
     * into it when drawn.
     */
    public RectF bounds;

    /**
     * ARGB colour copied into paint at the start of each draw; -1 is opaque white. It fills the
     * flat rectangle in modes 2, 1 and 5.
     */
    public int color = -1;

    /**
     * When true, a BitmapDrawable in mode 1 or 5 is scaled to cover the layer; when false it is
     * tiled. Both loaders set it to true.
     */
    public boolean fill = false;
    public final Matrix imageMatrix;
    public final Paint paint = new Paint();
    public String path;
    public int pictureSize = 5;
    public String source;

    /**
     * Selects the draw branch: 0 is the tiled default, 1 and 5 are loaded content, 2 is a flat
     * rectangle in paint, 3 is a flat rectangle in paint2. Any other value draws nothing.
     */
    public int mode = 0;
    public Uri uri;

    public CutoutBackgroundLayer(Context context, AppHost host) {
        super(context, host);

        paint.setStrokeWidth(2f);
        imageMatrix = new Matrix();
        new Matrix();
        paint2 = new Paint();
        Bitmap bitmap = j0_2.n(context);
        bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        // REPEAT on both axes makes the bitmap tile across whatever bounds draw sets, rather than
        // stretch.
        Shader.TileMode tileMode = Shader.TileMode.REPEAT;
        bitmapDrawable.setTileModeXY(tileMode, tileMode);
        bitmapDrawable.setDither(true);
    }

    @Override
    public void setContent(Object content) {
        // The cast throws ClassCastException for a non-Drawable. Null clears bDrawable but keeps
        // the old bounds.
        bDrawable = (Drawable) content;
        if (bDrawable != null) {
            if (bDrawable instanceof BitmapDrawable) {
                bounds = new RectF(0f, 0f, (float) bDrawable.getIntrinsicWidth(), (float) bDrawable.getIntrinsicHeight());
            } else if (bDrawable instanceof BitmapHolder) {
                Bitmap bmp = ((BitmapHolder) bDrawable).getBitmap();
                if (bmp != null) {
                    // A BitmapHolder with no bitmap yet leaves bounds unchanged. One with a bitmap
                    // gets the full layer size, so draw stretches it to fill the layer.
                    bounds = new RectF(0f, 0f, (float) getLayerWidth(), (float) getLayerHeight());
                }
            } else {
                bounds = new RectF(bDrawable.copyBounds());
            }
        }
        notifyChanged();
    }

    /**
     * Every touch and gesture callback below returns false or does nothing, so this layer never
     * consumes input.
     */
    @Override
    public boolean onTouchTarget(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float dx, float dy) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velX, float velY) {
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(color);
        Matrix matrix;
        if (mode == 0) {
            BitmapDrawable bitmapDrawable = this.bitmapDrawable;
            // bgHidden suppresses only the mode 0 tiled background.
            if (bitmapDrawable != null && !bgHidden) {
                bitmapDrawable.setBounds(0, 0, getLayerWidth(), getLayerHeight());
                bitmapDrawable.draw(canvas);
            }
        } else if (mode == 1 || mode == 5) {
            Drawable drawable2 = this.bDrawable;
            if (drawable2 instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable2).getBitmap();
                if (fill) {
                    matrix = imageMatrix;
                    if (matrix != null) {
                        float bitmapWidth = (float) bitmap.getWidth();
                        float bitmapHeight = (float) bitmap.getHeight();
                        float layerWidth = (float) getLayerWidth();
                        float layerHeight = (float) getLayerHeight();

                        // Scale the bitmap so it covers the layer and centre it
                        float dx = 0;
                        float dy = 0;
                        float scale = 1f;
                        // Compares aspect ratios without dividing. Example: a 400x200 bitmap on a
                        // 100x100 layer gives 40000 > 20000, so scale = 100/200 = 0.5. The bitmap
                        // becomes 200x100, fills the height and overflows sideways, and dx from
                        // wk_2.v becomes the horizontal offset.
                        if (bitmapWidth * layerHeight > layerWidth * bitmapHeight) {
                            scale = layerHeight / bitmapHeight;
                            dx = wk_2.v(bitmapWidth, scale, layerWidth, 0.5f);
                        } else {
                            // For a taller or equal aspect the width is fitted instead, and the
                            // offset goes into dy.
                            scale = layerWidth / bitmapWidth;
                            dy = wk_2.v(bitmapHeight, scale, layerHeight, 0.5f);
                        }
                        float l = dx + ((layerWidth / 2f) - (layerWidth / 2f));
                        float t = dy + ((layerHeight / 2f) - (layerHeight / 2f));
                        // The matrix is rebuilt each draw from the current sizes: scale first,
                        // then a translation applied after scaling and rounded to whole pixels.
                        matrix.reset();
                        matrix.setScale(scale, scale);
                        matrix.postTranslate((float) Math.round(l), (float) Math.round(t));

                        RectF r = new RectF();
                        RectF oldBounds = this.bounds;
                        if (oldBounds != null) {
                            matrix.mapRect(r, oldBounds);
                        }
                    }
                    canvas.drawBitmap(bitmap, matrix, paint);
                } else {
                    // Without fill, a fresh BitmapDrawable is made on each draw and tiled with
                    // REPEAT over the layer, so a small image repeats instead of stretching.
                    BitmapDrawable bitmapDrawable2 = new BitmapDrawable(context.getResources(), bitmap);
                    Shader.TileMode tileMode = Shader.TileMode.REPEAT;
                    bitmapDrawable2.setTileModeXY(tileMode, tileMode);
                    bitmapDrawable2.setDither(true);
                    bitmapDrawable2.setBounds(0, 0, getLayerWidth(), getLayerHeight());
                    bitmapDrawable2.draw(canvas);
                }
            } else if (drawable2 instanceof BitmapHolder) {
                Bitmap bitmap = ((BitmapHolder) drawable2).getBitmap();
                if (bitmap != null) {
                    // A null source rect stretches the whole bitmap into bounds.
                    canvas.drawBitmap(bitmap, null, this.bounds, paint);
                }
            } else {
                // A Drawable of any other type is not painted; the layer is filled with color
                // instead.
                canvas.drawRect(0f, 0f, getLayerWidth(), getLayerHeight(), paint);
            }
        } else if (mode == 2) {
            canvas.drawRect(0f, 0f, getLayerWidth(), getLayerHeight(), paint);
        } else if (mode == 3) {
            // Unlike mode 2, this uses paint2, which color does not update.
            canvas.drawRect(0f, 0f, getLayerWidth(), getLayerHeight(), paint2);
        }
    }

    @Override
    public boolean acceptsGesture(GestureInfo gestureInfo) {
        return false;
    }

    @Override
    public PipelineFragmentBase createFragment() {
        return null;
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void release() {
    }

    @Override
    public void serialize(JsonWriter jsonWriter) {
        Log.e("CutoutBackgroundLayer", "serialize 111");
    }

    @Override
    public void setOpacity(int opacity) {
        // Only stores the value; unlike ImageLayer, it does not call notifyChanged.
        this.opacity = opacity;
    }

    public int opacity = 0;
    public final Paint paint2;

    @Override
    public int getOpacity() {
        return opacity;
    }

    /**
     * Switches to mode 1 with fill on and records the Uri text in both source and path; a null uri
     * becomes the string "null". The returned loader has this layer as its target.
     */
    public GlideImageLoader loadFromUri(Uri uri) {
        this.uri = uri;
        mode = 1;
        source = String.valueOf(uri);
        path = String.valueOf(uri);
        fill = true;
        GlideImageLoader loader = new GlideImageLoader(mode, pictureSize, context, source);
        loader.target = this;
        return loader;
    }

    public GlideImageLoader loadFromPath(String imgUrl) {
        // Mode 5 draws like mode 1. ElementGroupLayer checks for 5 to tell a path-loaded
        // background apart. uri keeps its previous value.
        mode = 5;
        this.path = imgUrl;
        source = imgUrl;
        fill = true;
        GlideImageLoader loader = new GlideImageLoader(mode, pictureSize, context, imgUrl);
        loader.target = this;
        return loader;
    }
}
