/*
 * Editor layer that holds mirror image items for a dual exposure effect, turns each into an image
 * render task, forwards touch moves to them and writes them out as JSON. The ready and initialized
 * flags tie the calls together. The first call of onTransformBegin or onLayoutChanged returns true
 * once, if children exist and buildRenderTask has not yet cleared ready. setDualExposure switches
 * the layer between exposing mode and its normal selectable state.
 */
package app.editor.layer;

import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.JsonWriter;
import android.view.MotionEvent;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import app.editor.callbacks.AppHost;
import app.gesture.GestureInfo;
import image.ImageTask;
import app.mirror.ImageController;
import app.mirror.LayerItem;
import app.mirror.ImageMirrorItem;
import app.pipeline.PipelineFragmentBase;
import app.editor.process.JsonContext;
import app.editor.process.ProcessChain;

import sweet.selfie.beauty.camera.ar.R;

public final class DualExposureLayer2 extends EditorLayer {
    /**
     * Set only by setDualExposure; while it is true, single taps are reported as handled and the
     * layer is not selectable.
     */
    public boolean exposing;
    /**
     * True until buildRenderTask runs; the one-time check in onTransformBegin and onLayoutChanged
     * reads it.
     */
    public boolean ready;
    /**
     * Shared by onTransformBegin and onLayoutChanged, so only the first call of either one can
     * return true.
     */
    public boolean initialized;
    public final ArrayList elements;

    public DualExposureLayer2(PhotoEditorActivity activity, AppHost host) {
        super(activity, host);
        this.elements = new ArrayList<>();
        this.initialized = false;
        this.ready = true;
        Matrix matrix = new Matrix();
        this.exposing = false;
        AssetManager assetManager = activity.getAssets();
        this.selectable = true;
    }

    @Override
    public final int getNameRes() {
        return R.string.editor_dual_exposure;
    }

    @Override
    public final boolean onTransformBegin(float centerX, float centerY, float width, float height, Matrix matrix, boolean stack) {
        super.onTransformBegin(centerX, centerY, width, height, matrix, stack);
        // Only the first call, from here or from onLayoutChanged, can return true; later calls
        // return false even if children are added afterwards.
        if (!this.initialized) {
            this.initialized = true;
            if (this.ready && this.children.size() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
    }

    @Override
    public final PipelineFragmentBase buildRenderTask() {
        // Clearing ready first means that, once a chain has been built, a later first transform or
        // layout call will not report true.
        this.ready = false;
        ProcessChain chain = new ProcessChain(JsonContext.Extend, null);
        Iterator<ImageMirrorItem> it = this.children.iterator();
        while (it.hasNext()) {
            ImageMirrorItem mirrorItem = it.next();
            ImageTask task = new ImageTask(this.context, mirrorItem.imageUri);
            // Every task gets the layer's size cut to whole pixels, e.g. a 1080.6 by 720.9 layer
            // gives 1080 by 720.
            task.width = (int) this.layerRect.width();
            task.height = (int) this.layerRect.height();
            task.element = mirrorItem;
            chain.add(task);
        }
        return chain;
    }

    @Override
    public final void onTouchMove(MotionEvent event) {
        // Only children that are ImageController instances receive the move event; other children
        // are skipped.
        if (this.children != null) {
            Iterator<LayerItem> it = this.children.iterator();
            while (it.hasNext()) {
                LayerItem item = it.next();
                if (item instanceof ImageController) {
                    ((ImageController) item).handleTouch(event);
                }
            }
        }
    }

    @Override
    public final boolean onTouchDown(MotionEvent event) {
        return true;
    }

    @Override
    public final boolean onTouchUp(GestureInfo info) {
        return false;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        if (this.exposing) {
            return true;
        }
        return false;
    }

    public final void setDualExposure(boolean included) {
        // selectable is always the opposite of exposing, and active mirrors exposing.
        this.exposing = included;
        if (this.exposing) {
            this.selectable = false;
        } else {
            this.selectable = true;
        }
        this.active = this.exposing;
    }

    @Override
    public final void serialize(JsonWriter writer) throws IOException {
        ArrayList<ImageMirrorItem> mirrorItems = this.children;
        int size = mirrorItems.size();
        // With no children nothing is written, not even an empty object; otherwise each item
        // writes its own entry into the DualExposureElement array.
        if (size > 0) {
            writer.beginObject();
            writer.name("LAYER");
            writer.value("DualExposureLayer");
            writer.name("DualExposureElement");
            writer.beginArray();
            Iterator<ImageMirrorItem> it = mirrorItems.iterator();
            while (it.hasNext()) {
                ImageMirrorItem item = it.next();
                item.serialize(writer);
            }
            writer.endArray();
            writer.endObject();
        }
    }

    @Override
    public final boolean onLayoutChanged(RectF oldRect, RectF screen, RectF layout, boolean isDone) {
        super.onLayoutChanged(oldRect, screen, layout, isDone);
        if (!this.initialized) {
            this.initialized = true;
            if (this.ready && this.children.size() > 0) {
                return true;
            }
        }
        return false;
    }
}
