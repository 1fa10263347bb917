package app.editor.data;

public class ComponentStore {
}
