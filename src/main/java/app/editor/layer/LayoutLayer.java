package app.editor.layer;

public class LayoutLayer {
}
