package app.editor.callbacks;

public class LayoutTask {
}
