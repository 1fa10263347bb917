/*
 * Places one image layer in a free-splicing layout and lets it be mirrored horizontally,
 * vertically or both. setLayerData takes the bitmap, through a Glide bitmap pool when one is
 * supplied. On the first load it sizes bounds and the draw matrix from the placement scale.
 * applyMirror later rebuilds that matrix with negative axis scales about the bounds centre.
 * restore reads a saved JSON state and sets the restored flag, so the next load keeps the restored
 * transform and reapplies the mirror; it also returns a processing chain built from the saved
 * presets. serialize writes the image URI, effect data, placement fields, index and mirror code.
 */
package app.mirror;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.JsonWriter;
import android.view.MotionEvent;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import java.io.IOException;

import app.editor.callbacks.AppHost;
import app.editor.effect.EffectData;
import app.editor.effect.LayerData;
import app.editor.transform.FlipDirection;
import app.editor.host.EditorHost;
import app.editor.layer.FreeSplicingLayer;
import app.editor.layout.Placement;
import app.editor.process.InteractiveLayer;
import app.editor.process.JsonContext;
import app.editor.process.ProcessChain;
import app.editor.process.ProcessItem;

public final class ImageMirrorItem extends ImageController implements InteractiveLayer {

    /**
     * Stays null until the first bitmap load with a placement, which sets it to the scaled bitmap
     * rectangle. While it is null, applyMirror leaves the matrix alone.
     */
    public RectF bounds;
    public Placement placement;
    public LayerData layerData;
    public Bitmap bitmap;
    public final Paint paint;
    /**
     * Set by restore. It tells the first load to keep the transform fields read from the saved
     * state and to reapply mirrorMode instead of only refreshing.
     */
    public boolean restored = false;
    public FlipDirection mirrorMode = FlipDirection.NONE;
    public Uri imageUri;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public final Matrix matrix = new Matrix();
    public int index = 0;
    public boolean resetMode = false;
    /**
     * Makes the fitting in setLayerData run once, on the first call that yields a non-null bitmap;
     * later calls only swap the bitmap.
     */
    public boolean needsLoad = true;
    /**
     * Multiplied with placement.scale when the first load sizes the bitmap.
     */
    public float fitScale = 1.0F;

    public ImageMirrorItem(FreeSplicingLayer parent, Placement place) {
        super(parent);
        placement = place;
        CornerPathEffect pathEffect = new CornerPathEffect(2.0F);
        // Flag 1 turns on anti-aliasing.
        paint = new Paint(1);
        paint.setAntiAlias(true);
        paint.setPathEffect(pathEffect);
        selectable = true;
        pressed = false;
        layerType = 4;
    }

    /**
     * Sets the axis signs for the direction, then replaces the whole matrix with placement.scale
     * times those signs about the bounds centre, so earlier matrix content such as the fitScale
     * factor is dropped. For example, scale 0.8 with BOTH gives (-0.8, -0.8). A null direction, or
     * a missing matrix, bounds or placement, leaves the matrix as it is, but the layer is still
     * refreshed.
     */
    public final void applyMirror(FlipDirection direction) {
        if (direction != null && this.matrix != null && this.bounds != null && this.placement != null) {
            this.mirrorMode = direction;
            switch (direction) {
                case HORIZONTAL:
                    this.scaleX = -1.0f;
                    this.scaleY = 1.0f;
                    break;
                case BOTH:
                    this.scaleX = -1.0f;
                    this.scaleY = -1.0f;
                    break;
                case VERTICAL:
                    this.scaleY = -1.0f;
                    this.scaleX = 1.0f;
                    break;
                case NONE:
                    this.scaleX = 1.0f;
                    this.scaleY = 1.0f;
                    break;
            }
            float targetScale = this.placement.scale;
            this.matrix.setScale(this.scaleX * targetScale, targetScale * this.scaleY, this.bounds.centerX(), this.bounds.centerY());
        }
        this.refreshLayer();
    }

    @Override
    public final void drawContent(Canvas canvas) {
        // Records that the item has been drawn and clears the pressed highlight before the shared
        // drawing runs.
        this.drawn = true;
        this.pressed = false;
        super.drawContent(canvas);
    }

    @Override
    public final RectF getBounds() {
        return this.bounds;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        return super.onDown(event);
    }

    @Override
    public final void drawBitmapLayer(Canvas canvas) {
        if (this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, this.matrix, this.paint);
        }
    }

    @Override
    public final void drawOverlay(Canvas canvas) {
    }

    @Override
    public final void writeExtra(JsonWriter json) {
    }

    @Override
    public final void setLayerData(Object data) {
        layerData = (LayerData) data;
        Bitmap bmp = layerData.bitmap;
        Bitmap tempBitmap = null;
        if (bmp != null) {
            // The pooled bitmap is fetched and drawn into while the pool is locked. In either
            // outcome tempBitmap is non-null after this block, so the createBitmap fallback below
            // runs only when no pool is given.
            BitmapPool reusePool = layerData.bitmapPool;
            if (reusePool != null) {
                // Copy into a pooled bitmap; the source is kept if drawing fails
                synchronized (reusePool) {
                    Bitmap pooled = reusePool.get(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
                    try {
                        Canvas canvas = new Canvas(pooled);
                        canvas.drawBitmap(bmp, 0.0F, 0.0F, null);
                        bmp = pooled;
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                tempBitmap = bmp;
            }

            if (tempBitmap == null) {
                // Without a pool, the layer keeps the bitmap returned by Bitmap.createBitmap for
                // the source.
                tempBitmap = Bitmap.createBitmap(layerData.bitmap);
            }
        }

        // A null source bitmap leaves this.bitmap null, and drawBitmapLayer then draws nothing.
        this.bitmap = tempBitmap;

        // An OutOfMemoryError anywhere in this block is swallowed, which leaves whatever fields
        // were already set and skips the refresh.
        try {
            Bitmap loaded = this.bitmap;
            // needsLoad is cleared before any fitting work, so a failure partway through is not
            // retried on the next call.
            if (loaded != null && needsLoad) {
                needsLoad = false;
                RectF srcRect = new RectF(0.0F, 0.0F, (float) loaded.getWidth(), (float) loaded.getHeight());
                // Only a placed item that has never been sized is fitted; otherwise the new bitmap
                // is shown with the existing matrix and bounds.
                if (placement != null && bounds == null) {
                    // A fresh item starts from an identity transform, while a restored one keeps
                    // the values restore loaded.
                    if (!restored) {
                        translateX = 0.0F;
                        translateY = 0.0F;
                        rotation = 0.0F;
                        viewBounds.set(0.0F, 0.0F, 0.0F, 0.0F);
                        transform.reset();
                        baseScaleX = 1.0F;
                        baseScaleY = 1.0F;
                    }

                    Matrix fitMatrix = new Matrix();
                    bounds = new RectF();
                    // Bounds becomes the bitmap rectangle scaled about its own centre. For
                    // example, a 200x100 bitmap with placement.scale 0.5 and fitScale 1 gives
                    // (50,25,150,75).
                    float widthScale = placement.scale * fitScale;
                    fitMatrix.postScale(widthScale, widthScale, srcRect.centerX(), srcRect.centerY());
                    fitMatrix.mapRect(bounds, srcRect);
                    layoutPlacement = placement;
                    matrix.reset();
                    matrix.set(fitMatrix);
                    updateBounds();
                    // resetMode is a one-shot request to drop the mirror on this load.
                    if (resetMode) {
                        mirrorMode = FlipDirection.NONE;
                        resetMode = false;
                    }

                    // applyMirror rebuilds the matrix from placement.scale and the mirror signs
                    // and refreshes the layer itself, so an explicit refresh is needed only in the
                    // other branch.
                    if (restored) {
                        applyMirror(mirrorMode);
                    } else {
                        refreshLayer();
                    }
                    return;
                }

                refreshLayer();
                return;
            }

            refreshLayer();
        } catch (OutOfMemoryError ignored) {
        }
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final ProcessChain restore(JSONObject state, JsonContext context) {
        // The base state is restored first. restored is then set so that the coming setLayerData
        // keeps that state.
        super.restore(state, context);
        this.restored = true;
        this.imageUri = Uri.parse(state.getString("IMAGE"));
        this.placement = new Placement(state);
        ProcessChain chain = new ProcessChain(context, this.imageUri);
        // FreeMirror holds the character code of B, H, N or V. Any other value, including an
        // absent key that reads as 0, sets mirrorMode to null; serialize then omits the key and
        // applyMirror ignores the mode.
        char mirrorChar = (char) state.getIntValue("FreeMirror");
        FlipDirection direction;
        switch (mirrorChar) {
            case 'B':
                direction = FlipDirection.BOTH;
            break;
            case 'H':
                direction = FlipDirection.HORIZONTAL;
            break;
            case 'N':
                direction = FlipDirection.NONE;
            break;
            case 'V':
                direction = FlipDirection.VERTICAL;
            break;
            default:
                direction = null;
            break;
        }
        this.mirrorMode = direction;

        // Each saved preset becomes a ProcessItem tied to this image and layer, marked restored,
        // parsed from its own object and appended in array order. Without a PRESETS array, no
        // items are added.
        JSONArray presets = state.getJSONArray("PRESETS");
        if (presets != null) {
            int count = presets.size();
            for (int i = 0; i < count; i++) {
                JSONObject obj = presets.getJSONObject(i);
                int type = obj.getIntValue("ProcessType");
                ProcessItem item = new ProcessItem(context, type);
                item.uri = this.imageUri;
                item.layer = this;
                item.restored = true;
                item.parse(obj);
                chain.add(item);
            }
        }
        chain.layer = this;
        return chain;
    }

    @Override
    public final void onReleased() {
    }

    @Override
    public final void serialize(JsonWriter json) throws IOException {
        json.beginObject();
        // The base fields go into the same JSON object opened here, ahead of the image and
        // placement keys.
        super.serialize(json);
        json.name("IMAGE");
        // imageUri must already be set, as restore does, or toString throws.
        json.value(this.imageUri.toString());

        EditorHost editorHost = layer.getHost().editorHost;
        Uri imageUri = this.imageUri;
        // Effect data is looked up by image URI in the host, which must be of the activity type it
        // is cast to. Its fields are written only when an entry exists.
        EffectData effectData = ((PhotoEditorActivity) editorHost).getEffectData(imageUri);

        if (effectData != null) {
            effectData.serialize(json);
        }

        json.name("Id");
        json.value(this.placement.id);
        json.name("X");
        json.value(this.placement.x);
        json.name("Y");
        json.value(this.placement.y);
        json.name("Rotate");
        json.value(this.placement.rotate);
        json.name("Width");
        json.value(this.placement.width);
        json.name("Height");
        json.value(this.placement.height);
        json.name("Scale");
        json.value(this.placement.scale);
        json.name("index");
        json.value(this.index);
        // The mirror key is written only for a non-null mode, which matches restore turning an
        // absent key into null.
        if (this.mirrorMode != null) {
            json.name("FreeMirror");
            json.value(this.mirrorMode.value());
        }
        json.endObject();
    }

}
