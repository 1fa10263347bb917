/*
 * Records freehand strokes as a Path paired with the Paint captured at touch down, in coordinates
 * relative to the corner of host.bounds, plus an optional rounded frame. draw shifts into the
 * frame inside a saveLayer, so eraser strokes only clear earlier strokes in that buffer and not
 * what lies beneath the layer. Undo and redo move whole strokes between two stacks. renderOverlay
 * draws the same content scaled into a new transparent bitmap of the requested size.
 */
package app.editor.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;

import app.editor.callbacks.AppHost;

/**
 * Free drawing over the photo: strokes of the chosen colour and width ("brush"), erasing
 * ("eraser") or dotted ("magic"), plus an optional frame around the photo. Strokes are kept
 * relative to the photo's frame and can be undone.
 */
public final class PaintLayer extends EditorLayer {
    static final class Stroke {
        final Path path = new Path();
        /**
         * Captured per stroke, so later changes to color, width or mode leave finished strokes as
         * they were.
         */
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    public boolean touchEnabled = true;
    public int color = Color.RED;
    public float strokeWidth = 12f;
    public String mode = "brush";
    public int frameColor;
    public int frameSize;
    public int frameRadius;
    private final ArrayList<Stroke> strokes = new ArrayList<>();
    private final ArrayList<Stroke> undone = new ArrayList<>();
    private Stroke current;

    public PaintLayer(Context context, AppHost host) {
        super(context, host);
    }

    /** kind is the brush list (0) or the magic list (1); value the stroke width. */
    public void applyBrush(int kind, Object mode, float value) {
        // kind is ignored. The mode is kept as its toString, and a value of zero or less keeps the
        // current width.
        if (mode != null) {
            this.mode = mode.toString();
        }
        if (value > 0) {
            strokeWidth = value;
        }
    }

    /** A border of the given colour and width with rounded corners around the photo. */
    public void applyFrame(int color, int size, int radius) {
        frameColor = color;
        frameSize = size;
        frameRadius = radius;
        notifyChanged();
    }

    public boolean hasContent() {
        // The frame counts as content, but undo and redo only ever move strokes.
        return !strokes.isEmpty() || frameSize > 0;
    }

    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    public boolean canRedo() {
        return !undone.isEmpty();
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            notifyChanged();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            notifyChanged();
        }
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        // Eraser clears pixels, magic draws dashes whose dash and gap both equal the width, and
        // any other mode draws a plain line.
        if ("eraser".equals(mode)) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else if ("magic".equals(mode)) {
            paint.setPathEffect(new android.graphics.DashPathEffect(new float[]{strokeWidth, strokeWidth}, 0));
        }
        return paint;
    }

    @Override
    public boolean onTouchTarget(MotionEvent event) {
        // Takes a touch only if it starts inside the photo's frame.
        return touchEnabled && enabled && host != null && host.bounds.contains(event.getX(), event.getY());
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        current = new Stroke(newPaint());
        current.path.moveTo(event.getX() - host.bounds.left, event.getY() - host.bounds.top);
        // The stroke joins the list at once, so it is drawn while the finger moves; starting it
        // empties the redo stack.
        strokes.add(current);
        undone.clear();
        return true;
    }

    @Override
    public void onTouchMove(MotionEvent event) {
        if (current != null) {
            current.path.lineTo(event.getX() - host.bounds.left, event.getY() - host.bounds.top);
            notifyChanged();
        }
    }

    @Override
    public boolean onTouchUp(MotionEvent event) {
        // Only ends the stroke; the stroke is already in the list.
        current = null;
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (host == null) {
            return;
        }
        RectF frame = host.bounds;
        // The saved layer is bounded by the frame, so drawing is clipped to it and eraser strokes
        // act on this buffer alone.
        int save = canvas.saveLayer(frame, null);
        canvas.translate(frame.left, frame.top);
        drawContent(canvas, frame.width(), frame.height());
        canvas.restoreToCount(save);
    }

    private void drawContent(Canvas canvas, float width, float height) {
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        if (frameSize > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(frameColor);
            paint.setStrokeWidth(frameSize);
            // Insets by half the width so the whole stroke stays inside. Example: frameSize 20
            // puts the path 10 px in, and its outer edge lands on the frame's edge.
            float half = frameSize / 2f;
            canvas.drawRoundRect(new RectF(half, half, width - half, height - half), frameRadius, frameRadius, paint);
        }
    }

    /** The drawing alone, at the given size, for committing onto the photo. */
    public Bitmap renderOverlay(int width, int height) {
        // Each side is at least 1 px, because createBitmap rejects zero sizes.
        Bitmap overlay = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        if (host == null || host.bounds.width() <= 0) {
            return overlay;
        }
        Canvas canvas = new Canvas(overlay);
        // Maps frame units to output pixels, scaling line widths too. Example: a 540-wide frame
        // rendered at 1080 doubles every stroke and the border.
        canvas.scale(width / host.bounds.width(), height / host.bounds.height());
        drawContent(canvas, host.bounds.width(), host.bounds.height());
        return overlay;
    }
}
