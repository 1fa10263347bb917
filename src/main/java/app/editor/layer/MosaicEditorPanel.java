/*
 * Holds the photo bitmap with its size and crop state, and records mosaic brush strokes as lists
 * of points relative to the corner of host.bounds. A stroke starts on touch down, grows on move
 * and is committed on up; pointList is the flat union of the committed strokes, and it is what
 * draw reads. Undo and redo move whole strokes between two stacks and rebuild pointList.
 * applyFilter turns the brush on and clear turns it off; onTouchTarget only accepts touches while
 * the brush is on. draw paints grid cells in the bitmap colour sampled at each cell's centre.
 */
package app.editor.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;

import app.editor.callbacks.AppHost;
import crop.CropState;
import editor.EditorCanvas;
import operation.FilterOperation;

/**
 * The single photo's own layer: it knows the photo's size and pending crop, and while the mosaic
 * brush is on it collects brush points (relative to the photo's frame) and previews them
 * pixelated. Strokes can be undone and redone.
 */
public final class MosaicEditorPanel extends EditorLayer implements EditorCanvas {
    public Bitmap bitmap;
    public int bitmapWidth;
    public int bitmapHeight;
    public CropState cropState;
    public final Matrix cropMatrix = new Matrix();
    public boolean cropChanged;
    public boolean brushEnabled;
    public boolean erase;
    public boolean showExposureMosaicPanel;
    public boolean isPanelVisible;
    public boolean isAnimating;
    public boolean isPanelBusy;
    public int slideOffset;
    public float paintSize = 30f;
    public FilterOperation style;
    /** The tool the panel serves (6 the mosaic brush). */
    public int currentType;
    /** All brush points of the strokes still applied, relative to the frame's corner. */
    public final ArrayList<PointF> pointList = new ArrayList<>();
    /**
     * Both stacks keep their newest stroke at the end.
     */
    private final ArrayList<ArrayList<PointF>> strokes = new ArrayList<>();
    private final ArrayList<ArrayList<PointF>> undone = new ArrayList<>();
    /**
     * The stroke in progress; null between touches, and addPoint ignores events while it is null.
     */
    private ArrayList<PointF> stroke;
    private final Paint paint = new Paint();

    public MosaicEditorPanel(Context context, AppHost host) {
        super(context, host);
        // Starts false and is switched together with brushEnabled by applyFilter and clear.
        touchable = false;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap gives a size of 0 × 0.
        bitmapWidth = bitmap == null ? 0 : bitmap.getWidth();
        bitmapHeight = bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    public void updateCrop(RectF viewRect, RectF cropRect, CropState cropState, boolean commit) {
        this.cropState = cropState;
        // commit is stored as cropChanged; cropMatrix is not touched here.
        this.cropChanged = commit;
    }

    /** The crop is now in the photo itself. */
    public void resetCrop() {
        cropState = null;
        cropMatrix.reset();
        cropChanged = false;
    }

    public void setPaintSize(float size) {
        paintSize = size;
    }

    /** Picks the mosaic style (kind 6) and turns the brush on. */
    public void applyFilter(int kind, FilterOperation operation) {
        // kind is ignored, so any call turns the brush on.
        style = operation;
        brushEnabled = true;
        touchable = true;
    }

    /** State 6: a mosaic style was picked (its file is in operation.path). */
    public void onStateChanged(int state, FilterOperation operation) {
        if (state == 6) {
            applyFilter(state, operation);
        }
    }

    public void refreshPanel(boolean show) {
        isPanelVisible = show;
        notifyChanged();
    }

    /** Drops every stroke. */
    public void clear() {
        // Both stacks are emptied, so undo and redo have nothing left to act on afterwards.
        strokes.clear();
        undone.clear();
        pointList.clear();
        brushEnabled = false;
        touchable = false;
        notifyChanged();
    }

    /** Returns 2 when only undo is left, 1 when only redo, 3 when neither, 0 when both. */
    public int undo() {
        // With nothing to undo the lists stay as they are, and only the state code is returned.
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            rebuildPoints();
        }
        return undoState();
    }

    public int redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            rebuildPoints();
        }
        return undoState();
    }

    private int undoState() {
        boolean canUndo = !strokes.isEmpty();
        boolean canRedo = !undone.isEmpty();
        // Example: one stroke and nothing undone gives 2; after an undo, no strokes and one undone
        // gives 1; both empty gives 3.
        return canUndo && canRedo ? 0 : canUndo ? 2 : canRedo ? 1 : 3;
    }

    private void rebuildPoints() {
        pointList.clear();
        for (ArrayList<PointF> s : strokes) {
            pointList.addAll(s);
        }
        notifyChanged();
    }

    @Override
    public boolean onTouchTarget(MotionEvent event) {
        return brushEnabled && host != null && host.bounds.contains(event.getX(), event.getY());
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        stroke = new ArrayList<>();
        // Starting a new stroke empties the redo stack.
        undone.clear();
        addPoint(event);
        return true;
    }

    @Override
    public void onTouchMove(MotionEvent event) {
        addPoint(event);
    }

    @Override
    public boolean onTouchUp(MotionEvent event) {
        // An empty stroke is dropped. An eraser stroke is never committed, since its effect
        // already happened in addPoint; the rebuild shows what remains.
        if (stroke != null && !stroke.isEmpty()) {
            if (!erase) {
                strokes.add(stroke);
            }
            rebuildPoints();
        }
        stroke = null;
        return true;
    }

    private void addPoint(MotionEvent event) {
        if (stroke == null || host == null) {
            return;
        }
        // Points are stored relative to the frame's corner, while draw adds host.bounds back.
        float x = event.getX() - host.bounds.left;
        float y = event.getY() - host.bounds.top;
        if (erase) {
            for (ArrayList<PointF> s : strokes) {
                // Removes committed points closer than paintSize. Example: with paintSize 30, a
                // point 20 px away is removed and one 35 px away stays. Strokes on the redo stack
                // are left as they are.
                s.removeIf(p -> Math.hypot(p.x - x, p.y - y) < paintSize);
            }
            stroke.add(new PointF(x, y));
            rebuildPoints();
        } else {
            stroke.add(new PointF(x, y));
            // The point is appended directly instead of rebuilding, so the unfinished stroke is
            // already previewed before it is committed.
            pointList.add(new PointF(x, y));
            notifyChanged();
        }
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    /** Previews the strokes as square cells of the photo's colour. */
    @Override
    public void draw(Canvas canvas) {
        // Draws nothing without a bitmap, host, points or a positive frame width, which also keeps
        // the divisions below off zero.
        if (bitmap == null || host == null || pointList.isEmpty() || host.bounds.width() <= 0) {
            return;
        }
        RectF frame = host.bounds;
        // About 40 cells across the frame, but never under 8 px. Example: a 1080-wide frame gives
        // 27 px cells.
        float cell = Math.max(8f, frame.width() / 40f);
        // Converts frame coordinates to bitmap pixels. Example: a 4320-wide bitmap in a 1080-wide
        // frame gives 4.
        float scaleX = bitmap.getWidth() / frame.width();
        float scaleY = bitmap.getHeight() / frame.height();
        for (PointF p : pointList) {
            // Snaps to the cell grid, so nearby points share cells and the square of side
            // 2×paintSize around each point tiles evenly.
            float left = (float) Math.floor((p.x - paintSize) / cell) * cell;
            float top = (float) Math.floor((p.y - paintSize) / cell) * cell;
            for (float y = top; y < p.y + paintSize; y += cell) {
                for (float x = left; x < p.x + paintSize; x += cell) {
                    // Samples the cell's centre and clamps it into the bitmap, so cells at or past
                    // the edges reuse the border pixels.
                    int bx = (int) Math.min(bitmap.getWidth() - 1, Math.max(0, (x + cell / 2) * scaleX));
                    int by = (int) Math.min(bitmap.getHeight() - 1, Math.max(0, (y + cell / 2) * scaleY));
                    paint.setColor(bitmap.getPixel(bx, by));
                    canvas.drawRect(frame.left + x, frame.top + y, frame.left + x + cell, frame.top + y + cell, paint);
                }
            }
        }
    }
}
