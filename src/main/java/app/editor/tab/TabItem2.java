package app.editor.tab;

public class TabItem2 {
}
