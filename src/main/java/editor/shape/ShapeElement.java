package editor.shape;

import app.editor.layer.EditorLayer;
import app.mirror.ImageController;

/** A shape sticker on a sticker layer. */
public class ShapeElement extends ImageController {
    public ShapeElement(EditorLayer layer) {
        super(layer);
    }
}
