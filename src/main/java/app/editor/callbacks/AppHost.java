package app.editor.callbacks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import app.editor.host.EditorHost;
import app.editor.layer.EditorLayer;
import app.editor.mode.EditMode;

/**
 * The layers over one photo, and the photo's frame in view coordinates (bounds). Draws them in
 * order, hands touches to the top-most layer that takes them and tells them when the frame moves.
 */
public class AppHost {
    public final Context context;
    public EditorHost editorHost;
    public EditMode mode = EditMode.Single;
    public final ArrayList<EditorLayer> layers = new ArrayList<>();
    public final RectF bounds = new RectF();
    /** The view the layers are drawn in; redrawn on every change. */
    public View view;
    /** The layer picked last (by a touch or in the layer list). */
    public EditorLayer currentView;
    public EditorLayer currentLayer;
    public int selectedIndex = -1;
    /** Told when the layer list changes. */
    public final ArrayList<editing.PhotoLayerListener> listeners = new ArrayList<>();
    private EditorLayer touchLayer;

    public AppHost(Context context, EditorHost editorHost) {
        this.context = context;
        this.editorHost = editorHost;
    }

    public void addLayer(EditorLayer layer) {
        if (!layers.contains(layer)) {
            layer.host = this;
            layers.add(layer);
            layer.onLayoutChanged(new RectF(bounds), bounds, bounds, true);
            select(layers.size() - 1);
            notifyListChanged();
        }
    }

    public void removeLayer(EditorLayer layer) {
        layers.remove(layer);
        if (touchLayer == layer) {
            touchLayer = null;
        }
        if (currentView == layer) {
            select(layers.size() - 1);
        }
        notifyListChanged();
    }

    public int size() {
        return layers.size();
    }

    public EditorLayer getLayer(int index) {
        return layers.get(index);
    }

    /** Makes the layer at index the current one; -1 clears it. */
    public void select(int index) {
        selectedIndex = index >= 0 && index < layers.size() ? index : -1;
        currentView = currentLayer = selectedIndex < 0 ? null : layers.get(selectedIndex);
        notifyChanged();
    }

    /** Moves a layer to another place in the drawing order. */
    public void moveLayer(int from, int to) {
        EditorLayer layer = layers.remove(from);
        layers.add(to, layer);
        select(to);
        notifyListChanged();
    }

    public void notifyListChanged() {
        for (editing.PhotoLayerListener listener : new ArrayList<>(listeners)) {
            listener.onLayersChanged();
        }
        notifyChanged();
    }

    public void draw(Canvas canvas) {
        for (EditorLayer layer : new ArrayList<>(layers)) {
            layer.drawLayer(canvas);
        }
    }

    /** True while the layers are drawn for the saved picture: no selection frames then. */
    public boolean drawingFinal;

    /** Draws the layers as the saved picture shows them. */
    public void drawFinal(Canvas canvas) {
        drawingFinal = true;
        draw(canvas);
        drawingFinal = false;
    }

    /** The photo now sits at frame inside view; crop is the frame before the change. */
    public void transform(RectF crop, RectF frame, RectF view, boolean done) {
        RectF old = new RectF(bounds);
        bounds.set(frame);
        for (EditorLayer layer : layers) {
            layer.onLayoutChanged(old, frame, view, done);
            // texts and stickers sit at view coordinates: they keep their place on the photo when its frame moves or resizes
            if (old.width() > 0 && old.height() > 0 && (layer instanceof app.editor.layer.StickerLayer || layer instanceof app.editor.layer.TextLayer)) {
                for (Object element : layer.elements) {
                    if (element instanceof app.mirror.ImageController && ((app.mirror.ImageController) element).layoutPlacement == null) {
                        app.mirror.ImageController item = (app.mirror.ImageController) element;
                        item.centerX = frame.left + (item.centerX - old.left) * frame.width() / old.width();
                        item.centerY = frame.top + (item.centerY - old.top) * frame.height() / old.height();
                        item.scale *= frame.width() / old.width();
                    }
                }
            }
        }
        notifyChanged();
    }

    /** Returns false when no layer takes the touch. */
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchLayer = null;
            for (int i = layers.size() - 1; i >= 0; i--) {
                EditorLayer layer = layers.get(i);
                if (layer.onTouchTarget(event)) {
                    touchLayer = layer;
                    currentView = currentLayer = layer;
                    selectedIndex = i;
                    break;
                }
            }
        }
        if (touchLayer == null) {
            return false;
        }
        touchLayer.handleTouch(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            touchLayer = null;
        }
        return true;
    }

    public void notifyChanged() {
        if (view != null) {
            view.invalidate();
        }
    }

    public void refresh() {
        notifyChanged();
    }

    public void requestRender() {
        notifyChanged();
    }
}
