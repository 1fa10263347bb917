package app.editor.layer;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;

import app.editor.callbacks.AppHost;
import app.editor.tab.TabItem2;
import app.editor.transform.FlipDirection;
import app.mirror.TransformOverlay;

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

    public BorderController(Context context, AppHost host) {
        super(context, host);
    }

    public void setLayout(TabItem2 layout) {
        this.layout = layout;
        isRegular = layout == null || layout.isLayout;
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
        outerBorderWidth = width;
        refreshBorders();
    }

    public void setInnerBorderWidth(int width) {
        innerBorderWidth = width;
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

    /** Cells are refitted to their shapes with the new borders. */
    public void refreshBorders() {
        innerBorderSize = innerBorderWidth;
        for (TransformOverlay cell : cells) {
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

    @Override
    public void onDraw(Canvas canvas) {
        for (TransformOverlay cell : new ArrayList<>(cells)) {
            cell.draw(canvas);
            cell.drawOutline(canvas);
        }
    }
}
