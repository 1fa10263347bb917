/*
 * Places one bitmap into a clip region of an editor canvas, draws it, scales it with a pinch, and
 * saves or restores its placement as JSON. The region is either a shape from controller (when
 * useTemplates is set) or a rectangle stacked vertically under the earlier layers of the host's
 * list. layoutBitmap builds matrix, fitBounds and, in list mode, clipBounds from the image size,
 * the region and the scale, flip and translation fields; draw, containsPoint and drawSelection
 * then read those results. parseJson sets loaded so that the next layoutBitmap uses the restored
 * size, offset and translation values, and that call clears the flag. Later setData with
 * needsLayout set triggers that layout.
 */
package app.mirror;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.JsonWriter;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.google.android.gms.internal.ads.wk_2;

import java.io.IOException;
import java.util.ArrayList;

import app.api.util.DeviceUtils;
import app.editor.callbacks.LayoutTask;
import app.editor.effect.EffectData;
import app.editor.effect.LayerData;
import app.editor.layer.EditorBorderView;
import app.editor.layout.LayoutDefaults;
import app.editor.listener.ChangeListener;
import app.editor.process.InteractiveLayer;
import app.editor.process.JsonContext;
import app.editor.process.ProcessChain;
import app.editor.process.ProcessItem;
import app.editor.transform.FlipDirection;
import splicing.model.ImageElement;
import splicing.model.PathShape;

import sweet.selfie.beauty.camera.ar.R;

/**
 * One image cell: ApplyState for the saved state, InteractiveLayer for drawing and touch, and
 * ChangeListener so the shape controller can push changes to it.
 */
public final class ImageLayer implements ApplyState, InteractiveLayer, ChangeListener {
    /**
     * Bitmap-to-canvas transform. layoutBitmap resets and rebuilds it, applyScale edits it, and
     * draw uses it for every bitmap draw.
     */
    public final Matrix matrix = new Matrix();
    /**
     * Image bounds after the final matrix, written at the end of layoutBitmap. A restored value is
     * the old size that translations are rescaled against.
     */
    public final RectF fitBounds = new RectF();
    public final Path clipPath = new Path();
    public final Matrix scaleMatrix = new Matrix();
    /**
     * Width of this rectangle sets the width-fit scale in list mode and the preview scale in
     * setData.
     */
    public final RectF viewBounds = new RectF(LayoutDefaults.VIEW_BOUNDS);
    /**
     * Snapshot of matrix taken on each touch event that is not consumed by scaling. applyScale
     * starts from it.
     */
    public final Matrix savedMatrix = new Matrix();
    public Bitmap bitmap;
    public Uri imageUri;
    public EditorBorderView editor;
    public Resources resources;
    public EditorBorderView host;
    public ScaleGestureDetector scaleDetector;
    public DashPathEffect dashEffect;
    public Paint strokePaint;
    public Paint bitmapPaint;
    public Paint borderPaint;
    public PorterDuffXfermode xfermode;
    public RectF imageBounds;
    /**
     * Region the bitmap is drawn, masked and hit-tested in. It comes from controller in
     * refreshLayout, and layoutBitmap overwrites it in list mode.
     */
    public RectF clipBounds = new RectF();
    /**
     * Set by parseJson and cleared by the first layoutBitmap that follows, so restored values are
     * applied once.
     */
    public boolean loaded = false;
    public boolean scaling = false;
    public boolean useTemplates = false;
    public float viewBoundsWidth = 0;
    public float translateX = 0;
    public float translateY = 0;
    public float degree = 0;
    public float scaleX = 1;
    public float scaleY = 1;
    public FlipDirection flipDirection = FlipDirection.NONE;
    public float flipX = 1;
    public float flipY = 1;
    public float fillet = 0.01f;
    public boolean isRegular = true;
    public boolean transformed = false;
    public float scaleImageHeight = 0;
    public float paddingTop = 0;
    public float previewScale = 1f;
    public float topHeight = 0;
    public float bitmapWidth;
    public float bitmapHeight;
    public float layoutWidth = 0;
    public boolean hasBorder = false;
    public int borderRadius = 0;
    public int borderWidth = 0;
    public boolean needsLayout = false;
    public PathShape controller;
    public ImageElement borderConfig;

    /**
     * Bit flags read by drawSelection (8, 0x10, 0x20). onScaleBegin and onTouchEvent instead test
     * for equality with 8.
     */
    public int state;
    public int borderColor;
    public int layerIndex;
    public LayerData sourceData;

    @Override
    public final void onIndexChanged(int index) {
        throw null;
    }

    @Override
    public final void setSource(Object source) {
        setData((LayerData) source);
    }

    /**
     * Stores the border config and derives border width and radius in pixels from it. Without a
     * paint, config or host, the border is switched off, but the previous borderWidth is left
     * unchanged.
     */
    public final void setBorderConfig(ImageElement border) {
        borderConfig = border;
        Paint paint = borderPaint;
        if (paint == null || border == null || host == null) {
            hasBorder = false;
            borderRadius = 0;
            return;
        }
        hasBorder = border.showBorder;
        if (hasBorder) {
            borderWidth = com.bumptech.glide.d_2.j(host.context, border.imageBorderSize);
            borderRadius = com.bumptech.glide.d_2.j(host.context, border.imageBorderRoundSize);
            paint.setStrokeWidth(borderWidth);
            // Color.parseColor throws IllegalArgumentException when the stored color string is not
            // a valid color.
            paint.setColor(Color.parseColor(border.imageBorderColor));
        } else {
            borderRadius = 0;
        }
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final void refreshLayout() {
        // Takes the controller's bounds as the region. In list mode, layoutBitmap replaces them
        // with the stacked rectangle.
        clipBounds = controller.getBounds();
        if (bitmap != null) {
            layoutBitmap(true);
        }
    }

    /**
     * Null data is ignored. Otherwise the bitmap and uri are replaced, and a redraw is always
     * requested.
     */
    public final void setData(LayerData data) {
        if (data != null) {
            sourceData = data;
            Bitmap b = data.bitmap;
            bitmap = b;
            imageUri = data.uri;
            // needsLayout is one-shot: it is cleared before layout so a later setData only swaps
            // the bitmap.
            if (needsLayout) {
                needsLayout = false;
                RectF bound = viewBounds;
                if (bitmap != null) {
                    // Restored layers already carry these sizes from JSON. Example: view width
                    // 1080 and a 2160x3000 bitmap give previewScale 0.5 and scaleImageHeight 1500.
                    if (!useTemplates && !loaded) {
                        bitmapWidth = bitmap.getWidth();
                        bitmapHeight = bitmap.getHeight();
                        previewScale = bound.width() / bitmapWidth;
                        scaleImageHeight = bitmap.getHeight() * previewScale;
                    }
                    imageBounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    layoutBitmap(true);
                }
                if (editor != null && !useTemplates) {
                    float width = bound.width();
                    // Once every item is loaded, lay out the whole list on the UI thread
                    int count = ++editor.loadedCount;
                    ArrayList items = editor.items;
                    // The && terms bind first: the layout runs when the loaded count reaches the
                    // item count with a callback and without skipLayout, or whenever forceLayout
                    // is set.
                    if (items != null && count == items.size() && editor.layoutCallback != null && !editor.skipLayout || editor.forceLayout) {
                        float totalHeight = editor.computeOffset(items.size(), true);
                        app.editor.callbacks.EditorHolder callback = editor.layoutCallback;
                        ArrayList layers = editor.layers;
                        LayoutTask task = new LayoutTask(callback, width, totalHeight, layers);
                        callback.activity.runOnUiThread(task);
                        // Resetting the counter lets the next round of loads trigger the layout
                        // again.
                        editor.loadedCount = 0;
                        editor.layoutPending = false;
                    }
                }
            }
            notifyChanged();
        }
    }

    @Override
    public final void drawOverlay(Canvas canvas) {
        if (host != null) {
            int editMode = host.editMode;
        }
    }

    /**
     * Draws the selection outline only when the host's edit mode is 8 and bit 0x20 of state is
     * clear.
     */
    @Override
    public final void drawSelection(Canvas canvas) {
        if (host == null) return;
        int localState = state;
        if ((host.editMode != 8) || ((localState & 0x20) == 32)) return;
        Paint paint = strokePaint;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10f);
        int effectColor = borderColor;
        paint.setColor(effectColor);
        // Bit 8 wins over bit 0x10: a solid line when 8 is set, dashed when only 0x10 is set,
        // solid otherwise.
        if ((localState & 8) == 8) {
            paint.setPathEffect(null);
        } else if ((localState & 0x10) == 16) {
            paint.setPathEffect(dashEffect);
        } else {
            paint.setPathEffect(null);
        }
        if (useTemplates) {
            Path path = clipPath;
            path.set(controller.getPath());
            Matrix matrix = scaleMatrix;
            matrix.reset();
            // The copied shape is shrunk about the clip center so each side loses 5 px overall.
            // Example: a width of 500 gives a factor of 495/500 = 0.99.
            float sx = (clipBounds.width() - 5f) / clipBounds.width();
            float sy = (clipBounds.height() - 5f) / clipBounds.height();
            matrix.setScale(sx, sy, clipBounds.centerX(), clipBounds.centerY());
            path.transform(matrix);
            canvas.drawPath(path, paint);
        } else {
            canvas.drawRect(clipBounds, paint);
        }
    }

    @Override
    public final RectF getBounds() {
        return clipBounds;
    }

    /**
     * Writes one object: the image uri, then any effect data the activity holds for that uri, then
     * a Params object. imageUri must be set, and host.owner.editorHost must be a
     * PhotoEditorActivity, or the cast throws.
     */
    @Override
    public final void serialize(JsonWriter writer) throws IOException {
        writer.beginObject();
        writer.name("IMAGE");
        writer.value(imageUri.toString());
        PhotoEditorActivity activity = (PhotoEditorActivity) host.owner.editorHost;
        Uri imageUri = this.imageUri;
        EffectData data = activity.getEffectData(imageUri);
        if (data != null) {
            data.serialize(writer);
        }
        writer.name("Params");
        writer.beginObject();
        writer.name("TranslateX");
        writer.value(translateX);
        writer.name("TranslateY");
        writer.value(translateY);
        writer.name("ScaleX");
        writer.value(scaleX);
        writer.name("ScaleY");
        writer.value(scaleY);
        writer.name("FlipX");
        writer.value(flipX);
        writer.name("FlipY");
        writer.value(flipY);
        writer.name("Fillet");
        writer.value(fillet);
        writer.name("Degree");
        writer.value(degree);
        writer.name("isRegular");
        writer.value(isRegular);
        writer.name("ScaleImageHeight");
        writer.value(scaleImageHeight);
        writer.name("Index");
        writer.value(layerIndex);
        writer.name("PaddingTop");
        writer.value(paddingTop);
        writer.name("IsUseTemplates");
        writer.value(useTemplates);
        writer.name("ViewBoundsWidth");
        writer.value(viewBoundsWidth);
        writer.name("PreviewScale");
        writer.value(previewScale);
        writer.name("BitmapWidth");
        writer.value(bitmapWidth);
        writer.name("BitmapHeight");
        writer.value(bitmapHeight);
        writer.name("TopHeight");
        writer.value(topHeight);
        writer.name("LayoutWidth");
        writer.value(layoutWidth);
        // Each bounds array is left, top, right, bottom. parseJson reads an array back only when
        // it has exactly four entries.
        writer.name("OriginMapViewBounds");
        writer.beginArray();
        writer.value(viewBounds.left);
        writer.value(viewBounds.top);
        writer.value(viewBounds.right);
        writer.value(viewBounds.bottom);
        writer.endArray();
        writer.name("FitBounds");
        writer.beginArray();
        writer.value(fitBounds.left);
        writer.value(fitBounds.top);
        writer.value(fitBounds.right);
        writer.value(fitBounds.bottom);
        writer.endArray();
        writer.name("ClipBounds");
        writer.beginArray();
        writer.value(clipBounds.left);
        writer.value(clipBounds.top);
        writer.value(clipBounds.right);
        writer.value(clipBounds.bottom);
        writer.endArray();
        writer.endObject();
        writer.endObject();
    }

    /**
     * Restores a layer saved by serialize. It returns a chain that rebuilds each PRESETS entry as
     * a ProcessItem bound to this layer and the top-level image uri.
     */
    public final ProcessChain parseJson(JSONObject preset, JsonContext context) {
        // Marks the restored values as pending for the next layoutBitmap.
        loaded = true;

        Uri uri = Uri.parse(preset.getString("IMAGE"));
        imageUri = uri;
        ProcessChain chain = new ProcessChain(context, uri);

        JSONArray filters = preset.getJSONArray("PRESETS");
        int i = 0;
        for (int size = filters.size(); i < size; i++) {
            JSONObject eff = filters.getJSONObject(i);
            int type = eff.getIntValue("ProcessType");
            ProcessItem item = new ProcessItem(context, type);
            item.layer = this;
            item.restored = true;
            if (host != null) {
                Context hostContext = host.context;
                if (hostContext != null) {
                    // Devices at performance level 1 or above sample at 2.0, others at 1.0.
                    // Without a host or context, sampleScale keeps its default.
                    if (DeviceUtils.getPerformanceLevel(hostContext) >= 1) {
                        item.sampleScale = 2.0f;
                    } else {
                        item.sampleScale = 1.0f;
                    }
                }
            }
            item.uri = uri;
            item.parse(eff);
            chain.add(item);
        }

        JSONObject params = preset.getJSONObject("Params");
        if (params != null) {
            // fastjson's getFloatValue returns 0 for a missing key, so an absent field resets the
            // value to 0 rather than keeping it.
            translateX = params.getFloatValue("TranslateX");
            translateY = params.getFloatValue("TranslateY");
            scaleX = params.getFloatValue("ScaleX");
            scaleY = params.getFloatValue("ScaleY");
            flipX = params.getFloatValue("FlipX");
            flipY = params.getFloatValue("FlipY");
            degree = params.getFloatValue("Degree");
            fillet = params.getFloatValue("Fillet");
            isRegular = params.getBoolean("isRegular");
            scaleImageHeight = params.getFloatValue("ScaleImageHeight");
            layerIndex = params.getIntValue("Index");
            paddingTop = params.getFloatValue("PaddingTop");
            useTemplates = params.getBooleanValue("IsUseTemplates");
            viewBoundsWidth = params.getFloatValue("ViewBoundsWidth");
            previewScale = params.getFloatValue("PreviewScale");
            bitmapWidth = params.getFloatValue("BitmapWidth");
            bitmapHeight = params.getFloatValue("BitmapHeight");
            topHeight = params.getFloatValue("TopHeight");
            layoutWidth = params.getFloatValue("LayoutWidth");

            // A non-empty IMAGE inside Params replaces imageUri. The chain and its items keep the
            // top-level uri parsed above.
            String imgUriStr = params.getString("IMAGE");
            if (!TextUtils.isEmpty(imgUriStr)) {
                imageUri = Uri.parse(imgUriStr);
            }

            JSONArray boundsArray = params.getJSONArray("OriginMapViewBounds");
            if (boundsArray != null && boundsArray.size() == 4) {
                float l = boundsArray.getFloatValue(0);
                float t = boundsArray.getFloatValue(1);
                float r = boundsArray.getFloatValue(2);
                float b = boundsArray.getFloatValue(3);
                viewBounds.set(l, t, r, b);
            }

            JSONArray fitArray = params.getJSONArray("FitBounds");
            if (fitArray != null && fitArray.size() == 4) {
                float l = fitArray.getFloatValue(0);
                float t = fitArray.getFloatValue(1);
                float r = fitArray.getFloatValue(2);
                float b = fitArray.getFloatValue(3);
                fitBounds.set(l, t, r, b);
            }

            JSONArray clipArray = params.getJSONArray("ClipBounds");
            if (clipArray != null && clipArray.size() == 4) {
                float l = clipArray.getFloatValue(0);
                float t = clipArray.getFloatValue(1);
                float r = clipArray.getFloatValue(2);
                float b = clipArray.getFloatValue(3);
                clipBounds.set(l, t, r, b);
            }
        }

        chain.layer = this;
        return chain;
    }

    @Override
    public final int getState() {
        return state;
    }

    /**
     * Leaves host, controller, paints and scaleDetector null, so these must be set before drawing,
     * touch or layout.
     */
    public ImageLayer() {
        new RectF();
        new RectF();
        new ArrayList<>();
    }

    public final void notifyChanged() {
        if (host != null) {
            host.requestRender();
        }
    }

    /**
     * Shape hit-test for templates, rectangle test otherwise. Both use canvas coordinates.
     */
    public final boolean containsPoint(float x, float y) {
        if (useTemplates) {
            return controller.contains(x, y);
        }
        return clipBounds.contains(x, y);
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float s = detector.getScaleFactor();
        applyScale(s, s);
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // Requires state to be exactly 8, not just bit 8. Returning false makes the detector
        // ignore the rest of the gesture, so onScale is not called.
        if (state == 8) {
            scaling = true;
            return true;
        }
        return false;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        scaling = false;
    }

    /**
     * The per-event factor x multiplies the current scale. With scaleX 1 and x 1.1, scaleX
     * becomes 1.1. The clamp to 0.5..3.0 tests scaleX only and
     * forces both axes to the same value.
     */
    public final void applyScale(float x, float y) {
        scaleX *= x;
        scaleY *= y;

        Matrix m = matrix;
        // Starting from savedMatrix makes each factor relative to the matrix as it was on the
        // previous touch event, because onTouchEvent refreshes the snapshot after the detector
        // runs.
        m.set(savedMatrix);
        RectF bounds = fitBounds;
        m.mapRect(bounds, imageBounds);

        float cx = bounds.centerX();
        float cy = bounds.centerY();
        m.postScale(x, y, cx, cy);
        m.mapRect(bounds, imageBounds);

        transformed = true;

        // The clamp runs after the matrix was scaled. The layoutBitmap call below resets the
        // matrix and rebuilds it from the clamped scaleX and scaleY.
        if (scaleX < 0.5f) {
            scaleX = scaleY = 0.5f;
        }
        if (scaleX > 3.0f) {
            scaleX = scaleY = 3.0f;
        }
        layoutBitmap(true);
    }

    /**
     * Takes one of two paths. Any translation, scale or rotation draws the bitmap directly,
     * without rounded corners or border. The untransformed case masks it through an offscreen
     * layer and adds the border.
     */
    @Override
    public final void draw(Canvas canvas) {
        boolean translated = (translateX == 0 && translateY == 0) ? false : true;
        boolean scaled = (scaleX == 1 && scaleY == 1) ? false : true;

        Matrix m = matrix;
        Paint p = bitmapPaint;

        // Scale is tested with exact equality, so any scale other than 1 on either axis takes the
        // direct path.
        if (translated || scaled || degree != 0) {
            Bitmap b = bitmap;
            if (b != null && !b.isRecycled()) {
                if (useTemplates) {
                    int save = canvas.save();
                    canvas.clipPath(controller.getPath());
                    canvas.translate(translateX, translateY);
                    // Rotation pivots on the clip center after the translation, so the image turns
                    // about its cell.
                    canvas.rotate(degree, clipBounds.centerX(), clipBounds.centerY());
                    canvas.drawBitmap(b, m, p);
                    canvas.restoreToCount(save);
                } else {
                    int save = canvas.save();
                    canvas.translate(translateX, translateY);
                    canvas.rotate(degree, clipBounds.centerX(), clipBounds.centerY());
                    canvas.drawBitmap(b, m, p);
                    canvas.restoreToCount(save);
                }
            }
            return;
        }

        Bitmap b = bitmap;
        if (b != null && !b.isRecycled()) {
            // The offscreen layer confines the mask and the SRC_IN bitmap to clipBounds.
            // restoreToCount composites the result back onto the canvas.
            int count = canvas.saveLayer(clipBounds, null, 31);
            if (!useTemplates) {
                RectF clip = clipBounds;
                // The corner radius of the mask is 1.4 times the border radius. Example: radius 10
                // gives corners of 14.
                float offset = borderRadius * 1.4f;
                canvas.drawRoundRect(clip, offset, offset, p);
            } else {
                canvas.translate(translateX, translateY);
                canvas.rotate(degree, clipBounds.centerX(), clipBounds.centerY());
                canvas.drawPath(controller.getPath(), p);
            }
            // SRC_IN keeps bitmap pixels only where the mask just drawn has coverage. The mode is
            // cleared right after, because bitmapPaint is reused for the mask on the next draw.
            p.setXfermode(xfermode);
            canvas.drawBitmap(b, m, p);
            p.setXfermode(null);

            if (hasBorder) {
                RectF clip = clipBounds;
                // The stroke is inset by half its width so it lies inside the clip. The division
                // is on ints: a width of 5 gives an inset of 2.
                float lStroke = clip.left + (borderWidth / 2);
                float tStroke = clip.top + (borderWidth / 2);
                float rStroke = clip.right - (borderWidth / 2);
                float bStroke = clip.bottom - (borderWidth / 2);
                float rx = borderRadius;
                float ry = borderRadius;
                canvas.drawRoundRect(lStroke, tStroke, rStroke, bStroke, rx, ry, borderPaint);
            }
            canvas.restoreToCount(count);
        }
    }

    /**
     * Rebuilds matrix and fitBounds, and in list mode clipBounds, from the image size, the region
     * and the scale, flip and translation fields.
     */
    public final void layoutBitmap(boolean animated) {
        final float dx, dy, scale;
        final float targetWidth, targetHeight;

        // imageBounds exists only after setData has seen a bitmap, so nothing is laid out before
        // that.
        if (imageBounds == null || clipBounds == null) {
            return;
        }

        float imgWidth = imageBounds.width();
        float imgHeight = imageBounds.height();
        float clipWidth = clipBounds.width();
        float clipHeight = clipBounds.height();

        // Compares aspect ratios by cross-multiplying, which avoids division. Example: image
        // 2000x1000 and clip 500x500 give 1,000,000 > 500,000, so scale = 500/1000 = 0.5.
        if (imgWidth * clipHeight > clipWidth * imgHeight) {
            // Image is wider than the clip: fit its height and offset it horizontally
            scale = clipHeight / imgHeight;
            dx = wk_2.v(imgWidth, scale, clipWidth, 0.5f);
            dy = 0.0f;
            targetWidth = clipWidth / 2.0f;
            targetHeight = clipHeight / 2.0f;
        } else {
            // Image is taller than the clip: fit its width and offset it vertically
            scale = clipWidth / imgWidth;
            dx = 0.0f;
            dy = wk_2.v(imgHeight, scale, clipHeight, 0.5f);
            targetWidth = clipWidth / 2.0f;
            targetHeight = clipHeight / 2.0f;
        }

        // Top-left of the clip (center minus half its size) plus the offset along the overflowing
        // axis.
        float left = clipBounds.centerX() - targetWidth + dx;
        float top = clipBounds.centerY() - targetHeight + dy;

        Matrix m = matrix;
        m.reset();

        if (useTemplates) {
            // Templates use the uniform scale chosen above, with the translation rounded to whole
            // pixels.
            m.setScale(scale, scale);
            m.postTranslate(Math.round(left), Math.round(top));
        } else {
            float offsetY;
            // List mode ignores the scale chosen above and fits the image to the view width.
            if (loaded) {
                float viewWidth = viewBounds.width();
                int index = layerIndex;
                host.offsetY = 0f;
                float topOffset = 0f;
                float ratio = 1f;
                // Stack up the heights of the layers placed before this one
                for (ImageLayer layer : host.layers) {
                    // While topOffset is still 0, each layer recomputes ratio and offers its
                    // topHeight, so the first nonzero topHeight in host.layers wins.
                    if (topOffset == 0f) {
                        ratio = host.viewRect.width() / host.template.width;
                        topOffset = layer.topHeight * ratio;
                    }
                    if (layer.layerIndex < index) {
                        float layerScale = viewWidth / layer.bitmapWidth;
                        float padding = layer.paddingTop * ratio;
                        host.offsetY = layer.bitmapHeight * layerScale + host.offsetY + padding;
                    }
                }
                offsetY = host.offsetY + topOffset;
            } else {
                // Without restored values, the host computes the vertical offset itself from the
                // layer index.
                offsetY = host.computeOffset(layerIndex, false);
            }

            float scaleX = viewBounds.width() / imageBounds.width();
            m.setScale(scaleX, scaleX);
            m.postTranslate(0f, (float) Math.round(offsetY));
        }

        final RectF rect = new RectF();
        m.mapRect(rect, imageBounds);

        if (!useTemplates) {
            ImageElement be = borderConfig;
            // With a top section and a known layout width, the padding is scaled by
            // viewWidth/layoutWidth. Example: 1080/720 = 1.5, so paddingLeft 10 puts the left edge
            // at 15 (an absolute position, not an offset from rect.left).
            if (be != null && be.showTop && layoutWidth != 0) {
                float ratio = viewBounds.width() / layoutWidth;
                rect.set(
                    be.paddingLeft * ratio,
                    rect.top,
                    rect.right - (be.paddingRight * ratio),
                    rect.bottom
                );
            }
            // Templates keep the controller's bounds. List cells take the computed rectangle as
            // their region.
            clipBounds.set(rect);
        }

        final RectF fit = fitBounds;
        if (loaded) {
            // Restored translations are scaled by how much the cell grew against the saved
            // fitBounds, times the layer scale. Example: width 1080 against 540 with scaleX 1
            // turns translateX 30 into 60.
            if (Math.abs(translateX) > 0 || Math.abs(translateY) > 0) {
                float sx = rect.width() / fit.width();
                float sy = rect.height() / fit.height();
                translateX = translateX * sx * scaleX;
                translateY = translateY * sy * scaleY;
            }
        } else {
            // A fresh layout applies the user scale about the cell center here. The restored case
            // applies it below, together with the flip.
            m.postScale(scaleX, scaleY, rect.centerX(), rect.centerY());
        }

        float finalScaleX = scaleX * flipX;
        float finalScaleY = scaleY * flipY;
        float centerX = rect.centerX();
        float centerY = rect.centerY();

        // The restored state is consumed once here: both scale and flip are applied, then loaded
        // is cleared. Otherwise only the flip is applied, and -1 on an axis mirrors about the
        // center.
        if (loaded) {
            loaded = false;
            m.postScale(finalScaleX, finalScaleY, centerX, centerY);
        } else {
            m.postScale(flipX * 1.0f, flipY * 1.0f, centerX, centerY);
        }

        m.mapRect(fit, imageBounds);
    }

    /**
     * Picks one of two resource colors for the selection outline and requests a redraw.
     */
    public final void setSwapColor(boolean swap) {
        borderColor = swap
            ? resources.getColor(R.color.editor_color_bolder_swap)
            : resources.getColor(R.color.editor_color_bolder);
        notifyChanged();
    }

    public final boolean onTouchEvent(MotionEvent event) {
        // The detector runs first, so applyScale sees savedMatrix from the previous event before
        // it is refreshed below. While scaling, every event is consumed.
        scaleDetector.onTouchEvent(event);
        if (scaling) {
            return true;
        }
        savedMatrix.set(matrix);
        int action = event.getAction();
        // Coordinates are truncated to whole pixels before the hit test.
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                boolean contains = containsPoint(x, y);
                // A layer in state 8 claims the down event even outside its region.
                return state == 8 || contains;
            case MotionEvent.ACTION_MOVE:
                // Moves are claimed only for a single pointer, which leaves multi-touch to the
                // scale detector.
                if (event.getPointerCount() == 1) {
                    return true;
                }
                return false;
            case MotionEvent.ACTION_POINTER_UP:
                event.getX(1);
                event.getY(1);
                return false;
            default:
                return false;
        }
    }

    /**
     * Binds the layer to its host and shape, registers as the shape's listener, and prepares the
     * paints, dash effect, gesture detector and masking mode that draw and drawSelection use.
     */
    public ImageLayer(EditorBorderView host, PathShape controller) {
        new RectF();
        new RectF();
        new ArrayList<>();
        this.host = host;
        resources = host.context.getResources();
        this.controller = controller;
        controller.listener = this;

        resources.getDimensionPixelSize(R.dimen.editor_sizeDrawIcon);
        editor = host;

        Paint p_1 = new Paint(1);
        strokePaint = p_1;
        p_1.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        Paint p_2 = new Paint(1);
        borderPaint = p_2;
        p_2.setStrokeCap(Paint.Cap.ROUND);
        borderPaint.setStyle(Paint.Style.STROKE);

        new PaintFlagsDrawFilter(0, 3);

        // Dash pattern of 5 px on and 15 px off, used by drawSelection for the dashed outline.
        dashEffect = new DashPathEffect(new float[]{5f, 15f}, 0f);

        Paint p_3 = new Paint();
        bitmapPaint = p_3;
        p_3.setStrokeWidth(1f);
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setStrokeCap(Paint.Cap.ROUND);
        bitmapPaint.setAntiAlias(true);

        // Starts with bit 0x20 set, so drawSelection draws nothing until state changes.
        state = 32;
        scaleDetector = new ScaleGestureDetector(host.context, this);

        int color = resources.getColor(R.color.editor_color_bolder);
        borderColor = color;

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }
}
