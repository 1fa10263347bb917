/*
 * Base for an editor layer. It holds a list of elements, the current selection and visibility
 * flags, and routes drawing, layout and touch events into hooks that subclasses override. Many
 * public methods just call another in a chain that ends in a default; for example getTitleResId
 * leads to getTitleRes and 0, createFragment leads to getGestureHandler and null, and
 * onLayoutChanged leads to onLayout. A subclass may therefore override any link in a chain. Every
 * change reaches the host only through notifyChanged. For touch, onTouchTarget decides whether the
 * layer takes a touch, and handleTouch passes each event through the hooks and then through the
 * scale and gesture detectors, whose callbacks select and drag elements.
 */
package app.editor.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.JsonWriter;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.io.IOException;
import java.util.ArrayList;

import app.editor.callbacks.AppHost;
import app.gesture.GestureInfo;
import app.mirror.EditableItem;
import app.mirror.ImageController;
import app.pipeline.PipelineFragmentBase;
import json.JsonSerializable;

/**
 * One layer of the editor: drawn over the photo in its host's frame, optionally holding movable
 * elements (texts, stickers, cut-outs). The host calls drawLayer, getTitleResId, createFragment,
 * handleTouch and onLayoutChanged; the other hooks are the names the layers override.
 */
public abstract class EditorLayer implements GestureDetector.OnGestureListener, JsonSerializable {
    /** Lock state shared by the layer's elements. */
    public static final class State {
        /**
         * While set, onScroll will not move the selected element.
         */
        public boolean isLocked;
    }

    public final Context context;
    public AppHost host;
    /** The layer's elements, in drawing order. */
    public final ArrayList elements = new ArrayList();
    /**
     * Same list object as elements, not a copy.
     */
    public final ArrayList items = elements;
    /** Items a layer holds apart from its elements (e.g. the pictures of an extra layer). */
    public final ArrayList children = new ArrayList();
    public boolean selectable;
    public boolean active;
    public ImageController currentElement;
    public EditableItem selected;
    public final State editorState = new State();
    public final RectF bounds = new RectF();
    /**
     * Same RectF as bounds, so onLayout updates both names at once.
     */
    public final RectF layerRect = bounds;
    public final Matrix matrix = new Matrix();
    public int showState;
    /**
     * Set by setOpacity with no clamping; the default 255 in this layer's code.
     */
    public int opacity = 255;
    public boolean isShowLayer = true;
    public boolean isShowing = true;
    public boolean isHidden;
    public boolean visible = true;
    public boolean enabled = true;
    public boolean touchable = true;
    public boolean initialized;
    public boolean absorbing;
    /**
     * Both detectors are made on the first handleTouch, not in the constructor.
     */
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public EditorLayer(Context context, AppHost host) {
        this.context = context;
        this.host = host;
    }

    // ---- drawing ----

    /** What the host calls: draws the layer unless it is hidden. */
    public void drawLayer(Canvas canvas) {
        // Either flag can hide the layer: isHidden must be false and visible must be true.
        if (!isHidden && visible) {
            draw(canvas);
        }
    }

    /** Draws the layer's elements, then what the layer draws itself (onDraw). */
    public void draw(Canvas canvas) {
        // Elements are drawn in list order, so later ones appear on top; entries that are not
        // EditableItem are skipped.
        for (Object element : elements) {
            if (element instanceof EditableItem) {
                ((EditableItem) element).draw(canvas);
            }
        }
        // Runs after the elements, so whatever a subclass draws here covers them.
        onDraw(canvas);
    }

    public void onDraw(Canvas canvas) {
    }

    public void invalidateLayer() {
        notifyChanged();
    }

    public void invalidate() {
        notifyChanged();
    }

    public void refresh() {
        notifyChanged();
    }

    /**
     * With no host the change is dropped; invalidate, invalidateLayer, refresh and the setters all
     * report here.
     */
    public void notifyChanged() {
        if (host != null) {
            host.notifyChanged();
        }
    }

    // ---- names and render tasks ----

    public int getTitleResId() {
        // Goes through getNameRes to getTitleRes, which returns 0 unless overridden.
        return getNameRes();
    }

    public int getNameRes() {
        return getTitleRes();
    }

    public int getTitleRes() {
        return 0;
    }

    /**
     * Goes through buildRenderTask, createLayerInfo and getSelection to getGestureHandler, so it
     * returns null unless a link is overridden.
     */
    public PipelineFragmentBase createFragment() {
        return buildRenderTask();
    }

    public PipelineFragmentBase buildRenderTask() {
        return createLayerInfo();
    }

    public PipelineFragmentBase createLayerInfo() {
        return getSelection();
    }

    public PipelineFragmentBase getSelection() {
        return getGestureHandler();
    }

    public PipelineFragmentBase getGestureHandler() {
        return null;
    }

    public int getPriority() {
        return 0;
    }

    public int getZOrder() {
        return getPriority();
    }

    public int getKind() {
        return 0;
    }

    public int getLayerType() {
        return getKind();
    }

    public int getState() {
        return showState;
    }

    public int getEditMode() {
        // Returns 0 both when there is no host or mode and when the mode is the enum's first
        // constant.
        return host == null || host.mode == null ? 0 : host.mode.ordinal();
    }

    public AppHost getHost() {
        return host;
    }

    public int getLayerWidth() {
        // The host's frame width truncated to an int, or 0 when there is no host.
        return host == null ? 0 : (int) host.bounds.width();
    }

    public int getLayerHeight() {
        return host == null ? 0 : (int) host.bounds.height();
    }

    public int getWidth() {
        return getLayerWidth();
    }

    public int getHeight() {
        return getLayerHeight();
    }

    // ---- content ----

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        // The value is stored before onAlphaChanged runs, so the redraw it triggers sees the new
        // opacity.
        this.opacity = opacity;
        onAlphaChanged(opacity);
    }

    public void setAlpha(int alpha) {
        setOpacity(alpha);
    }

    public void onAlphaChanged(int alpha) {
        notifyChanged();
    }

    public void setContent(Object content) {
        // Goes through setSource to setImage, which only notifies; the base layer does not keep
        // the content.
        setSource(content);
    }

    public void setSource(Object source) {
        setImage(source);
    }

    public void setImage(Object image) {
        notifyChanged();
    }

    public void release() {
        // Goes through onRelease to recycle, which does nothing by default.
        onRelease();
    }

    public void onRelease() {
        recycle();
    }

    public void recycle() {
    }

    // ---- elements ----

    public void addElement(ImageController element) {
        // This call compiles only because ImageController is an EditableItem.
        attach(element);
    }

    public void attachItem(EditableItem item) {
        attach(item);
    }

    public void detachItem(EditableItem item) {
        // The item is removed by equals; the selection and currentElement are cleared only if they
        // referred to this item.
        elements.remove(item);
        if (selected == item) {
            selected = null;
        }
        if (currentElement == item) {
            currentElement = null;
        }
        notifyChanged();
    }

    @SuppressWarnings("unchecked")
    public void attach(EditableItem item) {
        // Null and already-present items are ignored. A newly added item becomes owned by this
        // layer and is selected at once.
        if (item != null && !elements.contains(item)) {
            elements.add(item);
            item.layer = this;
            select(item);
        }
    }

    /** Makes an element the selected one; null clears the selection. */
    public void select(EditableItem item) {
        // Every other element is deselected by identity, so exactly one element, or none, stays
        // selected.
        for (Object element : elements) {
            if (element instanceof EditableItem && element != item) {
                ((EditableItem) element).selected = false;
            }
        }
        selected = item;
        // currentElement is set only when the item is an ImageController; otherwise it becomes
        // null.
        currentElement = item instanceof ImageController ? (ImageController) item : null;
        if (item != null) {
            item.selected = true;
        }
        notifyChanged();
    }

    /** The top-most element under a point, or null. */
    public EditableItem findItem(float x, float y) {
        // Searches from the end, so the element drawn last, which is on top, wins an overlap;
        // invisible elements are skipped.
        for (int i = elements.size() - 1; i >= 0; i--) {
            Object element = elements.get(i);
            if (element instanceof EditableItem && ((EditableItem) element).visible && ((EditableItem) element).containsPoint(x, y)) {
                return (EditableItem) element;
            }
        }
        return null;
    }

    /** While on, a tap picks a colour from the photo instead of moving elements. */
    public void setAbsorbMode(boolean absorbing) {
        this.absorbing = absorbing;
    }

    // ---- geometry ----

    /** What the host calls when the photo's frame in the view changes. */
    public boolean onLayoutChanged(RectF oldRect, RectF screen, RectF layout, boolean isDone) {
        // Goes through updateBounds and applyBounds to onLayout.
        return updateBounds(oldRect, screen, layout, isDone);
    }

    public boolean updateBounds(RectF oldBounds, RectF newBounds, RectF outBounds, boolean flag) {
        return applyBounds(oldBounds, newBounds, outBounds, flag);
    }

    public boolean applyBounds(RectF prev, RectF frame, RectF viewBounds, boolean constraintOnly) {
        return onLayout(prev, frame, viewBounds, constraintOnly);
    }

    public boolean onLayout(RectF prev, RectF frame, RectF viewBounds, boolean done) {
        // A null frame leaves bounds as they were.
        if (frame != null) {
            bounds.set(frame);
        }
        return false;
    }

    public boolean onTransformBegin(float centerX, float centerY, float width, float height, Matrix matrix, boolean stack) {
        return false;
    }

    public boolean onTransform(float scaleX, float scaleY, float offsetX, float offsetY, Matrix matrix, boolean reset) {
        if (matrix != null) {
            // Copies the values of the given matrix; a null matrix leaves the layer's matrix
            // unchanged.
            this.matrix.set(matrix);
        }
        return false;
    }

    // ---- touches ----

    /** Whether a touch starting here belongs to this layer. */
    public boolean onTouchTarget(MotionEvent event) {
        // Tests for an element hit first; a GestureInfo is built only when no element is under the
        // point.
        return touchable && !isHidden && (findItem(event.getX(), event.getY()) != null || acceptsGesture(new GestureInfo(event)));
    }

    public boolean acceptsGesture(GestureInfo gestureInfo) {
        return acceptsTouch(gestureInfo);
    }

    public boolean acceptsTouch(GestureInfo gestureInfo) {
        return onLayerAction(gestureInfo);
    }

    public boolean onLayerAction(GestureInfo gestureInfo) {
        return false;
    }

    /** What the host calls for every event of a touch this layer took. */
    public boolean handleTouch(MotionEvent event) {
        // Both detectors are created together, so scaleDetector is never null once this block has
        // run.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(context, this);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    return EditorLayer.this.onScale(detector);
                }
            });
        }
        // The order is onTouch, dispatchTouch, the hook for the action, then the scale detector,
        // the gesture detector, and last onTouchEvent.
        onTouch(event);
        dispatchTouch(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            // An up event reaches both onTouchUp overloads, first the MotionEvent one and then the
            // GestureInfo one.
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                onTouchUp(new GestureInfo(event));
                break;
            case MotionEvent.ACTION_CANCEL:
                onTouchCancel(event);
                break;
            // Extra-finger down and up events get no hook here but still reach both detectors.
            default:
                break;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        onTouchEvent(event);
        // Always claims the event, whatever the hooks return.
        return true;
    }

    public void onTouch(MotionEvent event) {
    }

    public void dispatchTouch(MotionEvent event) {
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public boolean onTouchDown(MotionEvent event) {
        return false;
    }

    public void onTouchMove(MotionEvent event) {
    }

    public boolean onTouchUp(MotionEvent event) {
        return false;
    }

    public boolean onTouchUp(GestureInfo info) {
        return false;
    }

    public boolean onTouchCancel(MotionEvent event) {
        return false;
    }

    public boolean onScale(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    /** Selects the element under the tap, or clears the selection. */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        EditableItem item = findItem(e.getX(), e.getY());
        // A tap on empty space finds null, and select(null) clears the selection.
        select(item);
        return item != null;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // GestureDetector reports distance as the previous position minus the current one, so it
        // is negated. Example: a finger that moves 10 px right gives distanceX -10 and moveBy(10,
        // …).
        if (selected != null && selected.movable && !editorState.isLocked) {
            selected.moveBy(-distanceX, -distanceY);
            notifyChanged();
            return true;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        onLongPressed(e);
    }

    public void onLongPressed(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void serialize(JsonWriter writer) throws IOException {
    }
}
