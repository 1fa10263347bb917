package app.mirror;

import app.editor.layer.EditorLayer;

/** A picture element of an image layer. */
public class ImageElement extends ImageController {
    public ImageElement(EditorLayer layer) {
        super(layer);
    }
}
