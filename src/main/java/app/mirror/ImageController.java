package app.mirror;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.JsonWriter;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import app.editor.host.EditorHost;
import app.editor.layer.EditorLayer;
import app.editor.layout.Placement;
import app.editor.process.InteractiveLayer;
import app.editor.process.JsonContext;
import app.editor.process.ProcessChain;

/**
 * An editable item with content of its own: a text, a sticker, a picture. Items that keep their
 * own frame (getBounds) are drawn in it, moved to their layout place when they have one; the others are drawn centred
 * and scaled.
 */
public abstract class ImageController extends EditableItem implements InteractiveLayer {
    public EditorHost host;
    public final RectF contentBounds = new RectF();
    public final RectF displayRect = new RectF();
    public float animationStartWidth = 1f;
    public boolean animating;
    public boolean selectable = true;
    public boolean pressed;
    public boolean drawn;
    public int layerType;
    /** The user's own move, inset, transform and scale on top of the item's place in a layout. */
    public float translateX;
    public float translateY;
    public final RectF viewBounds = new RectF();
    public final Matrix transform = new Matrix();
    public float baseScaleX = 1f;
    public float baseScaleY = 1f;
    public Placement layoutPlacement;

    public ImageController(EditorLayer parent) {
        this.layer = parent;
    }

    public final void setup() {
        onCreate();
    }

    public void onCreate() {
    }

    /** The item's own frame, or null when it is drawn centred on (centerX, centerY). */
    public RectF getBounds() {
        return null;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF own = getBounds();
        if (own == null) {
            super.draw(canvas);
        } else if (visible) {
            int saved = canvas.save();
            if (layoutPlacement != null && layer != null && own.width() > 0) {
                canvas.concat(placeIn(own, layer.bounds));
            }
            drawContent(canvas);
            canvas.restoreToCount(saved);
        }
    }

    /**
     * Maps the item's own frame to its place in a layout, given in fractions of the layer's frame: centred at (x, y),
     * width wide times the place's scale, turned by rotate degrees; the item's own scale and turn come on top, and its drag
     * (moveBy's centerX/centerY, 0 until the item is dragged) moves it from there.
     */
    public Matrix placeIn(RectF own, RectF frame) {
        float size = layoutPlacement.width * frame.width() * layoutPlacement.scale * scale / own.width();
        Matrix place = new Matrix();
        place.setTranslate(-own.centerX(), -own.centerY());
        place.postScale(size, size);
        place.postRotate(layoutPlacement.rotate + rotation);
        place.postTranslate(frame.left + layoutPlacement.x * frame.width() + centerX, frame.top + layoutPlacement.y * frame.height() + centerY);
        return place;
    }

    /** A placed item is hit inside its place. */
    @Override
    public boolean containsPoint(float x, float y) {
        RectF own = getBounds();
        if (own == null || layoutPlacement == null || layer == null || own.width() <= 0) {
            return super.containsPoint(x, y);
        }
        Matrix inverse = new Matrix();
        placeIn(own, layer.bounds).invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return own.contains(point[0], point[1]);
    }

    @Override
    protected void drawItem(Canvas canvas) {
        drawContent(canvas);
    }

    public void drawContent(Canvas canvas) {
        drawBitmapLayer(canvas);
        drawOverlay(canvas);
    }

    public void drawBitmapLayer(Canvas canvas) {
    }

    public void drawOverlay(Canvas canvas) {
    }

    public void setLayerData(Object data) {
    }

    public void onReleased() {
    }

    @Override
    public int getState() {
        return state;
    }

    /** Called once the item's bounds and matrix were set from its layout place. */
    public void updateBounds() {
        refresh();
    }

    /** Reads the state serialize wrote; items with pictures return the chain that renders them. */
    public ProcessChain restore(JSONObject state, JsonContext context) {
        centerX = state.getFloatValue("centerX");
        centerY = state.getFloatValue("centerY");
        scale = state.containsKey("scale") ? state.getFloatValue("scale") : 1f;
        rotation = state.getFloatValue("rotation");
        return null;
    }

    public void refreshLayer() {
        refresh();
    }

    public void invalidate() {
        refresh();
    }

    public void refreshDisplay() {
        refresh();
    }

    public void applyScale(float scaleX, float scaleY, boolean relative) {
        scale = relative ? scale * scaleX : scaleX;
        refresh();
    }

    public void setZoom(float zoomX, float zoomY) {
        applyScale(zoomX, zoomY, false);
    }

    /** Sends a state flag to the item (16 ends editing). */
    public void dispatch(int flag) {
        updateState(flag);
    }

    public boolean contains(float x, float y) {
        RectF own = getBounds();
        return own != null && layoutPlacement == null ? own.contains(x, y) : containsPoint(x, y);
    }

    public void deselect() {
        selected = false;
        refresh();
    }

    public void handleTouch(MotionEvent event) {
        onTouch(event);
    }

    public void writeExtra(JsonWriter writer) throws IOException {
    }

    public void serialize(JsonWriter writer) throws IOException {
        writer.beginObject();
        writer.name("centerX").value(centerX);
        writer.name("centerY").value(centerY);
        writer.name("scale").value(scale);
        writer.name("rotation").value(rotation);
        writeExtra(writer);
        writer.endObject();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        applyScale(detector.getScaleFactor(), detector.getScaleFactor(), true);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return contains(e.getX(), e.getY());
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return contains(e.getX(), e.getY());
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        moveBy(-distanceX, -distanceY);
        refresh();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
