package app.editor.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;

import java.util.ArrayList;

import app.editor.callbacks.AppHost;
import app.mirror.TransformOverlay;
import v5.CollageLayout;

/** The poster: its picture cells (each a TransformOverlay in a shape of the poster's layout). */
public class EditorPanel extends EditorLayer {
    public final AppHost appHost;
    public final ArrayList<TransformOverlay> cells = new ArrayList<>();
    public final ArrayList historyItems = new ArrayList();
    public final ArrayList<Uri> imageUris = new ArrayList<>();
    public CollageLayout layout;
    /** 8 while a cell is being edited. */
    public int editMode;
    public int quality;

    public EditorPanel(Context context, AppHost host) {
        super(context, host);
        this.appHost = host;
    }

    public void setLayout(CollageLayout layout) {
        this.layout = layout;
        // another template: the cells take its frames, in order
        if (layout != null) {
            for (int i = 0; i < cells.size() && i < layout.paths.size(); i++) {
                TransformOverlay cell = cells.get(i);
                cell.shape = (v5.PathShape) layout.paths.get(i);
                cell.shape.listener = cell;
            }
            layoutCells();
        }
        notifyChanged();
    }

    /** The poster's frame moved: the cells follow it. */
    @Override
    public boolean onLayout(android.graphics.RectF prev, android.graphics.RectF frame, android.graphics.RectF viewBounds, boolean done) {
        super.onLayout(prev, frame, viewBounds, done);
        layoutCells();
        return false;
    }

    /** Fits each cell's shape (in the layout's units) into the poster's frame. */
    public void layoutCells() {
        for (TransformOverlay cell : cells) {
            cell.shape.transform(bounds.left, bounds.top, bounds.right, bounds.bottom, null);
            cell.refreshBounds();
        }
    }

    public void clearSelection() {
        for (TransformOverlay cell : cells) {
            cell.state = 32;
        }
        editMode = 0;
        notifyChanged();
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (TransformOverlay cell : new ArrayList<>(cells)) {
            cell.draw(canvas);
            cell.drawOutline(canvas);
        }
    }
}
