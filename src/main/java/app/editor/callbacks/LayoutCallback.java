package app.editor.callbacks;

public interface LayoutCallback {
}
