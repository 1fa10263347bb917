package app.mirror;

import app.editor.layer.EditorLayer;

/** Anything a layer holds. */
public abstract class LayerItem {
    public EditorLayer layer;
}
