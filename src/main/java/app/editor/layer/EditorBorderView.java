/*
 * Lays out and draws a column of ImageLayer pictures inside the frame the host passes to onLayout.
 * On each layout, every picture gets that frame's size as its viewBounds and a previewScale equal
 * to the frame width over its bitmap width, and then re-lays its bitmap. computeOffset adds up the
 * scaled heights to find where a cell begins. onDraw shifts the canvas to the frame's corner and
 * draws each cell. One ImageLayer at a time can be selected; applyFlip and clearSelection act on
 * it and request a redraw through notifyChanged.
 */
package app.editor.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;

import java.util.ArrayList;

import app.editor.callbacks.AppHost;
import app.editor.callbacks.EditorHolder;
import app.editor.transform.FlipDirection;
import app.mirror.ImageLayer;
import splicing.model.Layout2;

/**
 * The splicing strip: its pictures (layers) stacked one under the other in the layout's frame.
 * offsetY runs down the strip while the cells are laid out.
 */
public class EditorBorderView extends EditorLayer {
    public final AppHost owner;
    public final ArrayList<ImageLayer> layers = new ArrayList<>();
    /**
     * Same list object as layers, so a change through either name shows in both. It hides the
     * inherited items field, so code that holds this object as an EditorLayer sees the elements
     * list instead.
     */
    public final ArrayList items = layers;
    public final ArrayList historyItems = new ArrayList();
    public final ArrayList<Uri> imageUris = new ArrayList<>();
    public final RectF viewRect = new RectF();
    public Layout2 layout;
    public Layout2 template;
    public EditorHolder layoutCallback;
    public int editMode;
    public int quality;
    public int loadedCount;
    public float offsetY;
    public float lastOffset;
    public float totalOffset;
    public boolean busy;
    public boolean forceLayout;
    public boolean skipLayout;
    public boolean layoutPending;
    public boolean restored;
    public boolean swapping;
    public ImageLayer selectedCell;

    public EditorBorderView(Context context, AppHost host) {
        super(context, host);
        this.owner = host;
    }

    /**
     * Afterwards layout and template refer to the same object, and restore is kept as restored.
     */
    public void setLayout(Layout2 layout, boolean restore) {
        this.layout = layout;
        this.template = layout;
        this.restored = restore;
        layoutPending = true;
        notifyChanged();
    }

    @Override
    public boolean onLayout(RectF prev, RectF frame, RectF viewBounds, boolean done) {
        if (frame != null) {
            viewRect.set(frame);
            // the pictures fill the frame's width, each as tall as that makes it
            for (ImageLayer cell : layers) {
                cell.viewBounds.set(0, 0, frame.width(), frame.height());
                // A cell whose bitmap width is still zero keeps its old previewScale, which also
                // avoids dividing by zero. Example: a 1080-wide frame and a 2160-wide bitmap give
                // a previewScale of 0.5.
                if (cell.bitmapWidth > 0) {
                    cell.previewScale = frame.width() / cell.bitmapWidth;
                }
            }
            // Runs after the loop above, so every cell already has its new scale when layoutBitmap
            // runs.
            for (ImageLayer cell : layers) {
                cell.layoutBitmap(false);
            }
        }
        // The base stores the frame in bounds and returns false.
        return super.onLayout(prev, frame, viewBounds, done);
    }

    /** The top of cell index: the heights of the cells above it (scaled to the strip's width). */
    public float computeOffset(int index, boolean all) {
        float offset = 0f;
        // With all set, index is ignored and the whole strip's height is returned; otherwise index
        // is capped at the cell count. Example: bitmap heights 2000 and 1000 at scale 0.5 give
        // 1000 for index 1 and 1500 for index 2.
        int count = all ? layers.size() : Math.min(index, layers.size());
        for (int i = 0; i < count; i++) {
            ImageLayer cell = layers.get(i);
            offset += cell.bitmapHeight * cell.previewScale;
        }
        return offset;
    }

    public ImageLayer getSelectedItem() {
        return selectedCell;
    }

    public void applyFlip(FlipDirection direction) {
        if (selectedCell != null) {
            selectedCell.flipDirection = direction;
            // flipX and flipY are sign multipliers: -1 mirrors that axis and 1 leaves it alone.
            selectedCell.flipX = direction.flipsHorizontally() ? -1f : 1f;
            selectedCell.flipY = direction.flipsVertically() ? -1f : 1f;
            selectedCell.layoutBitmap(false);
            requestRender();
        }
    }

    public void clearSelection() {
        selectedCell = null;
        swapping = false;
        notifyChanged();
    }

    public void requestRender() {
        notifyChanged();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // the cells are laid out from the frame's top left corner
        int save = canvas.save();
        // viewRect stays empty until the first onLayout with a frame, so before then the shift is
        // zero.
        canvas.translate(viewRect.left, viewRect.top);
        // Iterating a copy keeps a change to layers during a cell's draw from breaking the loop
        // with a ConcurrentModificationException.
        for (ImageLayer cell : new ArrayList<>(layers)) {
            cell.draw(canvas);
        }
        canvas.restoreToCount(save);
    }
}
