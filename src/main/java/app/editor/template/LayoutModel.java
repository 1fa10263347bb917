package app.editor.template;

public class LayoutModel {
}
