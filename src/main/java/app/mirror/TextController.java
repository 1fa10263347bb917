package app.mirror;

import app.editor.layer.EditorLayer;

/**
 * One picture of an element group, loaded from path (its loader sets the bitmap). The main element
 * is linked to the group's anchor element and takes the anchor's value as its base.
 */
public class TextController extends CutoutElement {
    public final String path;
    public EditorLayer owner;
    public TextController linkedElement;
    public boolean fixed;
    public boolean isMain;
    public boolean noTexture;
    public float offsetX;
    public float offsetY;
    public float anchorValue;
    public float baseX;
    public float baseY;

    public TextController(EditorLayer layer, String path) {
        super(layer, null);
        this.path = path;
    }
}
