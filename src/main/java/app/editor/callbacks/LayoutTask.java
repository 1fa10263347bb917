/*
 * A Runnable that runs layoutBitmap(false) on each ImageLayer in the list, skipping entries of any
 * other type, and then asks the editor view to refresh.
 */
package app.editor.callbacks;

import java.util.ArrayList;

import app.mirror.ImageLayer;

/** Lays the pictures of a splicing strip out again once they have all loaded, then redraws. */
public final class LayoutTask implements Runnable {
    public final EditorHolder callback;
    public final float width;
    public final float totalHeight;
    public final ArrayList layers;

    public LayoutTask(EditorHolder callback, float width, float totalHeight, ArrayList layers) {
        this.callback = callback;
        this.width = width;
        this.totalHeight = totalHeight;
        this.layers = layers;
    }

    @Override
    public void run() {
        for (Object layer : layers) {
            if (layer instanceof ImageLayer) {
                ((ImageLayer) layer).layoutBitmap(false);
            }
        }
        // If the editor view is absent, the layouts are still redone but nothing is redrawn.
        if (callback.activity.editorView != null) {
            callback.activity.editorView.refresh();
        }
    }
}
