package app.editor.host;

/** The photo editor screen, as its panels, layers and texts find it; they cast it to the activity. */
public interface EditorHost {
}
