package toolbar;

// Told about decoder and format events of a media renderer.
public interface ToolbarInflateListener {
}
