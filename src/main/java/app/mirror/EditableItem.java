package app.mirror;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * An item the user moves, scales and turns on the photo. Its content is drawn centred on
 * (centerX, centerY) in view coordinates, contentWidth by contentHeight before scaling.
 */
public abstract class EditableItem extends BaseItem {
    /** 8 marks items the user edits directly (texts, stickers). */
    public int type = 8;
    public int flags;
    public int state;
    public float centerX;
    public float centerY;
    public float contentWidth;
    public float contentHeight;
    public float scale = 1f;
    public float rotation;
    public boolean movable = true;
    public boolean locked;
    public boolean editable = true;
    public boolean showHandles = true;
    public int borderColor = Color.WHITE;
    protected final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected EditableItem() {
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth(3f);
    }

    public void setFlag(int flag) {
        flags |= flag;
    }

    public void updateState(int state) {
        this.state = state;
        setFlag(state);
        refresh();
    }

    /** Centres the item in a frame, sized to at most half of it. */
    public void placeIn(RectF frame) {
        centerX = frame.centerX();
        centerY = frame.centerY();
        if (contentWidth > 0 && contentHeight > 0 && frame.width() > 0) {
            scale = Math.min(frame.width() / 2f / contentWidth, frame.height() / 2f / contentHeight);
        }
    }

    public void moveBy(float dx, float dy) {
        if (movable && !locked) {
            centerX += dx;
            centerY += dy;
        }
    }

    /** The item's outline in view coordinates (before turning). */
    public RectF getRect() {
        float w = contentWidth * scale / 2f;
        float h = contentHeight * scale / 2f;
        return new RectF(centerX - w, centerY - h, centerX + w, centerY + h);
    }

    public boolean containsPoint(float x, float y) {
        float[] point = {x, y};
        Matrix inverse = new Matrix();
        inverse.setRotate(-rotation, centerX, centerY);
        inverse.mapPoints(point);
        return getRect().contains(point[0], point[1]);
    }

    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }
        canvas.save();
        canvas.translate(centerX, centerY);
        canvas.rotate(rotation);
        canvas.scale(scale, scale);
        drawItem(canvas);
        canvas.restore();
        if (selected && showHandles && (layer == null || layer.host == null || !layer.host.drawingFinal)) {
            canvas.save();
            canvas.rotate(rotation, centerX, centerY);
            handlePaint.setColor(borderColor);
            canvas.drawRect(getRect(), handlePaint);
            canvas.restore();
        }
    }

    /** Draws the content centred on the origin, unscaled. */
    protected abstract void drawItem(Canvas canvas);

    public void onTouch(MotionEvent event) {
    }

    public void refresh() {
        if (layer != null) {
            layer.notifyChanged();
        }
    }
}
