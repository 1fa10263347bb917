package app.editor.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;

import app.editor.effect.LayerData;

import app.editor.callbacks.AppHost;
import app.editor.tab.TabItem2;
import app.editor.transform.FlipDirection;
import app.mirror.ShapeItem;
import app.mirror.TransformOverlay;
import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import sweet.selfie.beauty.camera.ar.R;

/**
 * The collage: its layout, its cells and the border between and around them (outer, inner and
 * corner widths). A regular layout has straight cells; selection marks the cell being edited.
 */
public class BorderController extends EditorPanel {
    // The collage's own layout (the poster's CollageLayout field of EditorPanel stays unused here).
    public TabItem2 layout;
    public int outerBorderWidth;
    public int innerBorderWidth;
    public int filletBorderWidth;
    public int borderWidth;
    public int borderHeight;
    public int innerBorderSize;
    public boolean isRegular = true;
    public boolean selectionEnabled = true;
    public boolean shouldRedraw;
    // Set while the selected cell is being swapped with another (the swap tool of OperatingFragment).
    public boolean coverImage;
    public TransformOverlay selectedCell;
    /** The collage's photos in order, one a cell (a layout with more cells than photos starts them over). */
    public final ArrayList<Bitmap> images = new ArrayList<>();

    public BorderController(Context context, AppHost host) {
        super(context, host);
    }

    public void setLayout(TabItem2 layout) {
        this.layout = layout;
        isRegular = layout == null || layout.isLayout;
        cells.clear();
        if (layout != null && !images.isEmpty()) {
            for (int i = 0; i < layout.shapes.size(); i++) {
                TransformOverlay cell = new TransformOverlay(this, (v5.PathShape) layout.shapes.get(i));
                if (i < imageUris.size()) {
                    cell.imageUri = imageUris.get(i);
                }
                cell.setLayer(new LayerData(images.get(i % images.size())));
                cells.add(cell);
            }
        }
        refreshBorders();
    }

    public void selectLayout(TabItem2 layout) {
        setLayout(layout);
    }

    public void resetLayout(TabItem2 layout, boolean keepBorders) {
        if (!keepBorders) {
            outerBorderWidth = innerBorderWidth = filletBorderWidth = 0;
        }
        setLayout(layout);
    }

    public shape.ShapeType getShapeType() {
        return isRegular ? shape.ShapeType.QUADRANGLE : shape.ShapeType.IRREGULAR;
    }

    public int getOuterProgress() {
        return outerBorderWidth;
    }

    public int getInnerProgress() {
        return innerBorderWidth;
    }

    public int getFilletProgress() {
        return filletBorderWidth;
    }

    /** Inner and corner widths only apply to straight cells. */
    public boolean getShowFillet() {
        return isRegular;
    }

    public void setOuterBorderWidth(int width) {
        outerBorderWidth = borderWidth = borderHeight = width;
        refreshBorders();
    }

    public void setInnerBorderWidth(int width) {
        innerBorderWidth = innerBorderSize = width;
        refreshBorders();
    }

    public void setFilletBorderWidth(int width) {
        filletBorderWidth = width;
        refreshBorders();
    }

    public void setFlipDirection(FlipDirection direction) {
        if (selectedCell != null) {
            selectedCell.mirrorMode = direction;
            selectedCell.flipX = direction.flipsHorizontally() ? -1f : 1f;
            selectedCell.flipY = direction.flipsVertically() ? -1f : 1f;
            selectedCell.fitImage(true);
            notifyChanged();
        }
    }

    /**
     * Cells are refitted to their shapes with the new borders: the outer border (borderWidth,
     * borderHeight) around the frame and the inner one (innerBorderSize) between the cells, both in
     * thousandths of the frame's shorter side.
     */
    public void refreshBorders() {
        RectF frame = bounds;
        float unit = Math.min(frame.width(), frame.height()) / 1000f;
        float outerX = borderWidth * unit;
        float outerY = borderHeight * unit;
        float inner = innerBorderSize * unit / 2f;
        for (TransformOverlay cell : cells) {
            v5.PathShape shape = cell.shape;
            shape.transform(frame.left + outerX, frame.top + outerY, frame.right - outerX, frame.bottom - outerY, null);
            RectF box = shape.getBounds();
            if (inner > 0 && box.width() > 2 * inner && box.height() > 2 * inner) {
                shape.matrix.postScale((box.width() - 2 * inner) / box.width(), (box.height() - 2 * inner) / box.height(), box.centerX(), box.centerY());
                shape.updateShape();
            }
            cell.fillet = filletBorderWidth / 100f;
            cell.refreshBounds();
        }
        shouldRedraw = true;
        notifyChanged();
    }

    public void clearSelection() {
        selectedCell = null;
        for (TransformOverlay cell : cells) {
            cell.state = 32;
        }
        notifyChanged();
    }

    /** A touch that starts on a cell is the collage's. */
    @Override
    public boolean onTouchTarget(MotionEvent event) {
        return touchable && !isHidden && cellAt(event.getX(), event.getY()) != null;
    }

    /**
     * A tap on a cell selects it (solid outline, state 8) and hands it to the editor, which opens
     * the operate panel (EditorPanelController.selectShape). While the selected cell wears the swap
     * colour (the operate panel's swap), the tapped cell's photo and the selected one's change places.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        TransformOverlay cell = cellAt(e.getX(), e.getY());
        if (cell == null || !(context instanceof PhotoEditorActivity)) {
            return false;
        }
        if (selectedCell != null && selectedCell != cell && selectedCell.borderColor == context.getResources().getColor(R.color.editor_color_bolder_swap)) {
            app.editor.effect.LayerData photo = cell.layerData;
            android.net.Uri uri = cell.imageUri;
            cell.imageUri = selectedCell.imageUri;
            selectedCell.imageUri = uri;
            cell.firstLoad = selectedCell.firstLoad = true;
            cell.setLayer(selectedCell.layerData);
            selectedCell.setLayer(photo);
            selectedCell.updateBorderColor(false);
            coverImage = false;
        }
        selectedCell = cell;
        editMode = 8;
        for (TransformOverlay other : cells) {
            other.state = other == cell ? 8 : 32;
        }
        ShapeItem shape = new ShapeItem(cells.indexOf(cell));
        shape.bounds.set(cell.viewBounds);
        shape.image.bitmap = cell.bitmap;
        shape.onChange = () -> {
            cell.borderColor = shape.borderColor;
            cell.notifyChanged();
        };
        ((PhotoEditorActivity) context).panelController.selectShape(shape, true);
        return true;
    }

    private TransformOverlay cellAt(float x, float y) {
        for (int i = cells.size() - 1; i >= 0; i--) {
            if (cells.get(i).shape.contains(x, y)) {
                return cells.get(i);
            }
        }
        return null;
    }

    /** The frame moved (a new ratio): the cells follow it. */
    @Override
    public boolean onLayout(RectF prev, RectF frame, RectF viewBounds, boolean done) {
        super.onLayout(prev, frame, viewBounds, done);
        refreshBorders();
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (TransformOverlay cell : new ArrayList<>(cells)) {
            cell.draw(canvas);
            cell.drawOutline(canvas);
        }
    }
}
