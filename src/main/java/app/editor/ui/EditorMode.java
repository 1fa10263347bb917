package app.editor.ui;

/** Colour theme of the editor panels. */
public enum EditorMode {
    DEFAULT, WHITE
}
