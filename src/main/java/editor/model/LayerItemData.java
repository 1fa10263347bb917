package editor.model;

import android.graphics.Bitmap;

import app.editor.layer.EditorLayer;
import app.mirror.LayerItem;

/** A row of the layers list: the layer, the element it shows, its preview and whether it is visible. */
public class LayerItemData {
    public EditorLayer layer;
    public LayerItem controller;
    public Object drawable;
    public Bitmap bitmap;
    public String path;
    public boolean visible = true;
    public int layerIndex;

    public LayerItemData(Object drawable, Bitmap bitmap, boolean visible, EditorLayer layer, LayerItem controller, int layerIndex) {
        this.drawable = drawable;
        this.bitmap = bitmap;
        this.visible = visible;
        this.layer = layer;
        this.controller = controller;
        this.layerIndex = layerIndex;
    }
}
