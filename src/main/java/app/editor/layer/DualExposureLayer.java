/*
 * Collects mirror items and, in createFragment, turns each one into an ImageTask. All the tasks go
 * into one ProcessChain and are sized to the layer bounds. Touches are forwarded to editable
 * items, and the layer draws nothing itself. updateBounds and onTransform share the consumed flag,
 * so only the first of them to run can return true.
 */
package app.editor.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.JsonWriter;
import android.view.MotionEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import app.editor.process.JsonContext;
import app.editor.callbacks.AppHost;
import app.editor.process.ProcessChain;

import app.mirror.BaseItem;
import app.mirror.EditableItem;
import app.mirror.ImageMirrorItem;
import image.ImageTask;
import app.gesture.GestureInfo;
import app.pipeline.PipelineFragmentBase;

import sweet.selfie.beauty.camera.ar.R;

public final class DualExposureLayer extends EditorLayer {
    public final ArrayList elements = new ArrayList();
    public boolean enabled = true;
    /**
     * Set by whichever of updateBounds or onTransform runs first and never cleared here, so every
     * later call of either returns false.
     */
    public boolean consumed = false;

    public DualExposureLayer(Context context, AppHost layerHost) {
        super(context, layerHost);
        context.getAssets();
        touchable = true;
    }

    @Override
    public final boolean onTouchTarget(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        // Reports every single tap as handled.
        return true;
    }

    @Override
    public final void onTouch(MotionEvent motionEvent) {
        // A null list does nothing; items that are not EditableItem are skipped.
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                BaseItem layerItem = (BaseItem) it.next();
                if (layerItem instanceof EditableItem) {
                    EditableItem element = (EditableItem) layerItem;
                    if (element != null) {
                        element.onTouch(motionEvent);
                    }
                }
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
    }

    @Override
    public final boolean acceptsGesture(GestureInfo gestureInfo) {
        return false;
    }

    @Override
    public final PipelineFragmentBase createFragment() {
        // Disabling first makes later updateBounds and onTransform calls return false. Every item
        // must be an ImageMirrorItem, and bounds must be set before this runs.
        this.enabled = false;
        ProcessChain processChain = new ProcessChain(JsonContext.Extend, null);
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            ImageMirrorItem element = (ImageMirrorItem) it.next();
            ImageTask exposureRenderer = new ImageTask(this.context, element.imageUri);
            RectF rectF = this.bounds;
            // Bounds are truncated to int, so a width of 1079.6 becomes 1079. Every task gets the
            // same size and its own item.
            int width = (int) rectF.width();
            int height = (int) rectF.height();
            exposureRenderer.width = width;
            exposureRenderer.height = height;
            exposureRenderer.element = element;
            processChain.add(exposureRenderer);
        }
        return processChain;
    }

    @Override
    public final int getTitleResId() {
        return R.string.editor_dual_exposure;
    }

    @Override
    public final boolean updateBounds(RectF rectF, RectF rectF2, RectF rectF3, boolean z) {
        // super runs first on every call, so the bounds update even when this returns false.
        // Example: with two items and enabled true, the first call returns true and every later
        // call returns false.
        super.updateBounds(rectF, rectF2, rectF3, z);
        if (!this.consumed) {
            this.consumed = true;
            if (this.enabled && this.items.size() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onTransform(float f, float f2, float f3, float f4, Matrix matrix, boolean z) {
        super.onTransform(f, f2, f3, f4, matrix, z);
        if (!this.consumed) {
            this.consumed = true;
            if (this.enabled && this.items.size() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void serialize(JsonWriter jsonWriter) throws IOException {
        // With no items nothing is written, not even an empty object.
        ArrayList arrayList = this.items;
        if (arrayList.size() > 0) {
            jsonWriter.beginObject();
            jsonWriter.name("LAYER");
            jsonWriter.value("DualExposureLayer");
            jsonWriter.name("DualExposureElement");
            jsonWriter.beginArray();
            Iterator it = arrayList.iterator();
            // Each item writes itself into the array; an item that is not an ImageMirrorItem
            // throws ClassCastException.
            while (it.hasNext()) {
                ((ImageMirrorItem) it.next()).serialize(jsonWriter);
            }
            jsonWriter.endArray();
            jsonWriter.endObject();
        }
    }
}
