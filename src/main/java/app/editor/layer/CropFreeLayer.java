/*
 * Editor layer for free cropping that, in the code here, only supplies its display name resource.
 * Drawing, touch moves and serialization do nothing, and touch-down returns false. buildRenderTask
 * returns null instead of a pipeline fragment, and nothing is written to the JsonWriter.
 */
package app.editor.layer;

import android.graphics.Canvas;
import android.util.JsonWriter;
import android.view.MotionEvent;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import app.editor.callbacks.AppHost;
import app.pipeline.PipelineFragmentBase;

import sweet.selfie.beauty.camera.ar.R;

public final class CropFreeLayer extends EditorLayer {
    public CropFreeLayer(PhotoEditorActivity activity, AppHost host) {
        super(activity, host);
    }

    @Override
    public final int getNameRes() {
        return R.string.imgprocs_cropFree;
    }

    @Override
    public final void onDraw(Canvas c) {

    }

    @Override
    public final PipelineFragmentBase buildRenderTask() {
        return null;
    }

    @Override
    public final void onTouchMove(MotionEvent event) {

    }

    @Override
    public final boolean onTouchDown(MotionEvent event) {
        return false;
    }

    @Override
    public final void serialize(JsonWriter writer) {

    }
}
