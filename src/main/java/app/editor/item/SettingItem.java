package app.editor.item;

/** One choice of a save setting list: its label and, for sizes, its value. */
public class SettingItem {
    public String name;
    public int value;
}
