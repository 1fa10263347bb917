/*
 * Shows one bitmap inside a shape cell, scaled to cover the shape's bounds and drawn masked or
 * clipped to the shape's path. The overlay registers itself with the shape; refreshBounds re-reads
 * the shape bounds and refits, and setLayer supplies the bitmap and does the first fit. Pinch
 * gestures flow from onTouchEvent through the ScaleGestureDetector to scaleBy, which updates the
 * clamped zoom and calls fitImage to rebuild imageMatrix and fitBounds. drawOutline strokes an
 * inset copy of the path depending on the host edit mode and the state bits. serialize writes the
 * transform values and rectangles as JSON.
 */
package app.mirror;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.util.JsonWriter;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.google.android.gms.internal.ads.wk_2;

import java.io.IOException;

import app.editor.effect.EffectData;
import app.editor.layout.LayoutDefaults;
import app.editor.effect.LayerData;
import app.editor.transform.FlipDirection;
import app.editor.host.EditorHost;
import app.editor.layer.EditorPanel;
import app.editor.listener.ChangeListener;
import app.editor.process.InteractiveLayer;
import v5.PathShape;

import sweet.selfie.beauty.camera.ar.R;

public final class TransformOverlay implements ApplyState, InteractiveLayer, ChangeListener {

    public Uri imageUri;
    public LayerData layerData;
    public PathShape shape;
    public RectF viewBounds;
    public Bitmap bitmap;
    public RectF bitmapBounds;
    /**
     * Bit flags: drawOutline tests bits 8, 16 and 32, while onScaleBegin compares the whole value
     * with 8. It starts at 32, which hides the outline.
     */
    public int state;
    public float translateX;
    public float translateY;
    public float scaleX;
    public float scaleY;
    /**
     * Flip signs, 1 or -1, that fitImage multiplies into the final scale.
     */
    public float flipX;
    public float flipY;
    public float fillet;
    public float degree;
    public FlipDirection mirrorMode = FlipDirection.NONE;
    public int borderColor;
    public final Paint paint;
    public final Path path;
    public final Matrix tempMatrix;
    public final PorterDuffXfermode xfermode;
    public final Resources resources;
    /**
     * Screen rectangle of the bitmap under the last imageMatrix. scaleBy scales about its centre,
     * and serialize writes it.
     */
    public final RectF fitBounds;
    public Matrix imageMatrix = new Matrix();
    /**
     * Copy of imageMatrix that onTouchEvent takes on each event outside an active pinch; scaleBy
     * restarts from it.
     */
    public Matrix lastMatrix;
    public final RectF originBounds;
    public final DashPathEffect dashEffect;
    public final Paint fillPaint;
    public final EditorPanel host;
    public boolean regular;
    public boolean scaling;
    public boolean scaled;
    public boolean touched;
    public final ScaleGestureDetector scaleDetector;
    /**
     * Lets setLayer set bitmapBounds and fit the image only for the first non-null bitmap.
     */
    public boolean firstLoad = true;
    public boolean rotated;
    public boolean fromPoster;
    /**
     * The previous factor handed to scaleBy, starting at 1, so each call adds only the change
     * since the last one.
     */
    public float lastX = 1.0F;
    public float lastY = 1.0F;

    public TransformOverlay(EditorPanel host, PathShape shape) {
        this.fitBounds = new RectF();
        this.viewBounds = new RectF();
        this.path = new Path();
        this.tempMatrix = new Matrix();
        this.scaling = false;
        this.touched = false;
        // A copy of the default view rectangle; in this class only serialize reads it.
        this.originBounds = new RectF(LayoutDefaults.VIEW_BOUNDS);
        this.translateX = 0.0F;
        this.translateY = 0.0F;
        this.degree = 0.0F;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.flipX = 1.0F;
        this.flipY = 1.0F;
        this.fillet = 0.01F;
        this.regular = true;
        this.scaled = false;
        this.lastMatrix = new Matrix();
        this.host = host;
        this.resources = this.host.context.getResources();
        this.shape = shape;
        // Registers this overlay to be notified by the shape.
        this.shape.listener = this;
        this.resources.getDimensionPixelSize(R.dimen.editor_sizeDrawIcon);
        this.paint = new Paint(1);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        new PaintFlagsDrawFilter(0, 3);
        // Dash of 5 px on and 15 px off, used for the outline when state bit 16 is set.
        this.dashEffect = new DashPathEffect(new float[]{5.0F, 15.0F}, 0.0F);
        this.fillPaint = new Paint();
        this.fillPaint.setStrokeWidth(1.0F);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setStrokeCap(Paint.Cap.ROUND);
        this.fillPaint.setAntiAlias(true);
        this.state = 32;
        this.scaleDetector = new ScaleGestureDetector(host.context, this);
        this.borderColor = this.resources.getColor(R.color.editor_color_bolder);
        // SRC_IN keeps bitmap pixels only where the shape has already been drawn into the layer.
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    public final void refreshBounds() {
        // The bounds are taken from the shape on every call, then the image is refitted to cover
        // them when a bitmap exists.
        this.viewBounds = this.shape.getBounds();
        if (this.bitmap != null) {
            this.fitImage(true);
        }
    }

    public final void setLayer(LayerData layerData) {
        this.layerData = layerData;
        // The bitmap is swapped on every call, but bitmapBounds and the fit are set only for the
        // first non-null bitmap. A later bitmap of another size therefore reuses the old fit. The
        // host is refreshed in both cases.
        this.bitmap = this.layerData.bitmap;
        if (this.bitmap != null && this.firstLoad) {
            this.firstLoad = false;
            this.bitmapBounds = new RectF(0.0F, 0.0F, (float) this.bitmap.getWidth(), (float) this.bitmap.getHeight());
            this.fitImage(true);
        }
        this.notifyChanged();
    }

    @Override
    public final void setLayerData(Object data) {
        setLayer((LayerData) data);
    }

    @Override
    public final void onReleased() {

    }

    @Override
    public final RectF getBounds() {
        return this.viewBounds;
    }

    @Override
    public final void drawContent(Canvas canvas) {
        if (this.host != null && this.host.editMode == 8) {
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // Any nonzero translation, non-unit zoom or rotation selects the clip path branch below.
        boolean translationChanged = this.translateX != 0.0F || this.translateY != 0.0F;
        boolean scaleChanged = this.scaleX != 1.0F || this.scaleY != 1.0F;
        Paint paint = this.fillPaint;
        // Untransformed: mask the bitmap with the shape in a layer; otherwise clip to the shape
        if (!translationChanged && !scaleChanged && this.degree == 0.0F) {
            if (this.bitmap != null) {
                // Flag 31 saves all canvas state. The offscreen layer lets SRC_IN composite
                // against the shape alone, which gives anti-aliased edges. The translate and
                // rotate calls are identity here, because this branch requires zero offset and
                // zero degree.
                int layerCount = canvas.saveLayer(this.viewBounds, null, 31);
                canvas.translate(this.translateX, this.translateY);
                canvas.rotate(this.degree, this.viewBounds.centerX(), this.viewBounds.centerY());
                canvas.drawPath(this.shape.getPath(), paint);
                paint.setXfermode(this.xfermode);
                canvas.drawBitmap(this.bitmap, this.imageMatrix, paint);
                // The xfermode is cleared because fillPaint is reused for the next draw.
                paint.setXfermode(null);
                canvas.restoreToCount(layerCount);
            }
        } else {
            int saveCount = canvas.save();
            // The clip is set before translating and rotating, so it stays where the shape is
            // while the image moves under it.
            canvas.clipPath(this.shape.getPath());
            if (this.bitmap != null) {
                canvas.translate(this.translateX, this.translateY);
                canvas.rotate(this.degree, this.viewBounds.centerX(), this.viewBounds.centerY());
                canvas.drawBitmap(this.bitmap, this.imageMatrix, paint);
            }
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public final void drawOutline(Canvas canvas) {
        int currentState = this.state;
        EditorPanel host = this.host;
        // The outline shows only in edit mode 8 and while state bit 32 is clear. Bit 8 gives a
        // solid line and takes precedence over bit 16, which on its own gives a dashed line.
        if (host != null && host.editMode == 8 && (currentState & 32) != 32) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(10.0F);
            this.paint.setColor(this.borderColor);
            if ((currentState & 8) == 8) {
                this.paint.setPathEffect(null);
            } else if ((currentState & 16) == 16) {
                this.paint.setPathEffect(this.dashEffect);
            } else {
                this.paint.setPathEffect(null);
            }

            this.path.set(this.shape.getPath());
            this.tempMatrix.reset();
            float scaleX = 1.0F;
            float scaleY = 1.0F;
            // The path is shrunk about the view centre by 5 px in each dimension. For example,
            // width 200 gives factor 0.975, which pulls each side in by 2.5 px.
            this.tempMatrix.setScale(
                    (this.viewBounds.width() - scaleX * 5.0F) / this.viewBounds.width(),
                    (this.viewBounds.height() - scaleY * 5.0F) / this.viewBounds.height(),
                    this.viewBounds.centerX(),
                    this.viewBounds.centerY()
            );
            this.path.transform(this.tempMatrix);
            canvas.drawPath(this.path, this.paint);
        }
    }

    /**
     * Scales the bitmap uniformly so that it fills the view, with the excess on one axis left
     * outside the view bounds.
     */
    public final void fitImage(boolean notify) {
        if (this.bitmapBounds != null && this.viewBounds != null) {
            float bitmapWidth = this.bitmapBounds.width();
            float bitmapHeight = this.bitmapBounds.height();
            float viewWidth = this.viewBounds.width();
            float viewHeight = this.viewBounds.height();
            float dx = 0.0F;
            float dy = 0.0F;
            float scale;
            // Comparing cross products compares aspect ratios without dividing. A bitmap
            // relatively wider than the view is scaled to the view height and overflows in width.
            // For example, 400x200 into 100x100 gives 40000 > 20000, scale 0.5 and a 200x100
            // image.
            float v1 = bitmapWidth * viewHeight;
            float v2 = viewWidth * bitmapHeight;
            if (v1 > v2) {
                scale = viewHeight / bitmapHeight;
                dx = wk_2.v(bitmapWidth, scale, viewWidth, 0.5F);
            } else {
                scale = viewWidth / bitmapWidth;
                dy = wk_2.v(bitmapHeight, scale, viewHeight, 0.5F);
            }

            float halfWidth = viewWidth / 2.0F;
            float halfHeight = viewHeight / 2.0F;
            float viewCx = this.viewBounds.centerX();
            float viewCy = this.viewBounds.centerY();
            // viewCx - halfWidth is the view's left edge, so the bitmap is placed at the left edge
            // plus dx and the top edge plus dy, rounded to whole pixels.
            float centerX = viewCx - halfWidth + dx;
            float centerY = viewCy - halfHeight + dy;

            this.imageMatrix.reset();
            this.imageMatrix.setScale(scale, scale);
            this.imageMatrix.postTranslate((float) Math.round(centerX), (float) Math.round(centerY));

            RectF mappedBitmapBounds = new RectF();
            this.imageMatrix.mapRect(mappedBitmapBounds, this.bitmapBounds);

            // After a pinch, the saved translation is scaled by how much the mapped image grew
            // relative to the last fitBounds and by the zoom. Otherwise, the zoom is applied about
            // the image centre here.
            if (this.scaling) {
                if (Math.abs(this.translateX) > 0.0F || Math.abs(this.translateY) > 0.0F) {
                    float ratioX = mappedBitmapBounds.width() / this.fitBounds.width();
                    float ratioY = mappedBitmapBounds.height() / this.fitBounds.height();
                    this.translateX = this.translateX * ratioX * this.scaleX;
                    this.translateY = this.translateY * ratioY * this.scaleY;
                }
            } else {
                float cx = mappedBitmapBounds.centerX();
                float cy = mappedBitmapBounds.centerY();
                this.imageMatrix.postScale(this.scaleX, this.scaleY, cx, cy);
            }

            float cx = mappedBitmapBounds.centerX();
            float cy = mappedBitmapBounds.centerY();
            // Both branches end with scale times flip about the same centre. The scaling flag is
            // cleared so the next fit takes the plain path.
            if (this.scaling) {
                this.scaling = false;
                this.imageMatrix.postScale(this.scaleX * this.flipX, this.scaleY * this.flipY, cx, cy);
            } else {
                this.imageMatrix.postScale(this.flipX * 1.0F, this.flipY * 1.0F, cx, cy);
            }

            // fitBounds records the final image rectangle for scaleBy and serialize.
            this.imageMatrix.mapRect(this.fitBounds, this.bitmapBounds);
        }
    }

    public final void notifyChanged() {
        if (this.host != null) {
            this.host.refresh();
        }
    }

    @Override
    public final int getState() {
        return this.state;
    }

    @Override
    public final void setState(int newState) {
        throw null;
    }

    /**
     * Turns gesture factors into a running zoom by adding the change since the previous factor.
     * For example, factors 1.1 then 1.05 move scaleX from 1 to 1.1 and then to 1.05.
     */
    public final void scaleBy(float scaleX, float scaleY) {
        if (this.imageMatrix == null) {
            this.imageMatrix = new Matrix();
        }

        if (this.lastMatrix == null) {
            this.lastMatrix = new Matrix();
        }

        float diffX = scaleX - this.lastX;
        float diffY = scaleY - this.lastY;
        this.scaleX += diffX;
        this.scaleY += diffY;
        // Each step restarts from lastMatrix, scales about the centre of the image mapped by it,
        // and then records fitBounds.
        this.imageMatrix.set(this.lastMatrix);
        this.imageMatrix.mapRect(this.fitBounds, this.bitmapBounds);
        float cx = this.fitBounds.centerX();
        float cy = this.fitBounds.centerY();
        this.imageMatrix.postScale(scaleX, scaleY, cx, cy);
        this.imageMatrix.mapRect(this.fitBounds, this.bitmapBounds);
        this.lastX = scaleX;
        this.lastY = scaleY;
        this.scaled = true;
        // Keep the zoom between 0.5x and 3x
        if (this.scaleX < 0.5F) {
            // Only scaleX is checked, and clamping sets both axes to the bound, so a clamped zoom
            // is always uniform.
            this.scaleX = this.scaleY = 0.5F;
        }

        if (this.scaleX > 3.0F) {
            this.scaleX = this.scaleY = 3.0F;
        }

        // fitImage then rebuilds imageMatrix and fitBounds from the bitmap, the view and the
        // clamped scale.
        this.fitImage(true);
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // The detector's factor is used for both axes, so pinching keeps the aspect ratio.
        float scaleFactor = detector.getScaleFactor();
        this.scaleBy(scaleFactor, scaleFactor);
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // A pinch is accepted only when state equals 8 exactly. touched then makes onTouchEvent
        // consume every event until onScaleEnd.
        if (this.state == 8) {
            this.touched = true;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        this.touched = false;
    }

    public final boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so it can start or continue a pinch.
        this.scaleDetector.onTouchEvent(event);

        if (this.touched) {
            return true;
        }

        // Outside a pinch, the current matrix is saved and becomes the base that scaleBy restarts
        // from.
        this.lastMatrix.set(this.imageMatrix);
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            // On ACTION_DOWN the touch is claimed when state is 8 or the truncated point lies in
            // the shape. ACTION_MOVE with one pointer is also claimed, and the remaining cases
            // return false.
            case 0:
                boolean result = this.shape.contains(x, y);
                return this.state == 8 || result;
            case 1:
            case 3:
            case 4:
            case 5:
            default:
                return false;
            case 2:
                if (event.getPointerCount() == 1) {
                    return true;
                }
                break;
            case 6:
                event.getX(1);
                event.getY(1);
                break;
        }

        return false;
    }

    /**
     * Switches the outline between the swap colour and the normal colour, then redraws.
     */
    public final void updateBorderColor(boolean changed) {
        if (changed) {
            this.borderColor = this.resources.getColor(R.color.editor_color_bolder_swap);
        } else {
            this.borderColor = this.resources.getColor(R.color.editor_color_bolder);
        }

        this.notifyChanged();
    }

    @Override
    public final void serialize(JsonWriter json) throws IOException {
        // imageUri must be set before saving, and the host's editor host must be of the activity
        // type used for the effect data lookup.
        json.beginObject();
        json.name("IMAGE");
        json.value(this.imageUri.toString());

        EditorHost editorHost = this.host.appHost.editorHost;
        Uri imageUri = this.imageUri;
        EffectData effectData = ((PhotoEditorActivity) editorHost).getEffectData(imageUri);

        if (effectData != null) {
            effectData.serialize(json);
        }

        // Params nests the transform values. The two rectangles are written as arrays in left,
        // top, right, bottom order.
        json.name("Params");
        json.beginObject();
        json.name("TranslateX");
        json.value(this.translateX);
        json.name("TranslateY");
        json.value(this.translateY);
        json.name("ScaleX");
        json.value(this.scaleX);
        json.name("ScaleY");
        json.value(this.scaleY);
        json.name("FlipX");
        json.value(this.flipX);
        json.name("FlipY");
        json.value(this.flipY);
        json.name("Fillet");
        json.value(this.fillet);
        json.name("Degree");
        json.value(this.degree);
        json.name("isRegular");
        json.value(this.regular);
        json.name("OriginMapViewBounds");
        json.beginArray();
        json.value(this.originBounds.left);
        json.value(this.originBounds.top);
        json.value(this.originBounds.right);
        json.value(this.originBounds.bottom);
        json.endArray();
        json.name("FitBounds");
        json.beginArray();
        json.value(this.fitBounds.left);
        json.value(this.fitBounds.top);
        json.value(this.fitBounds.right);
        json.value(this.fitBounds.bottom);
        json.endArray();
        json.endObject();
        json.endObject();
    }

}
