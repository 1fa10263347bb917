package app.editor.template;

/** A layout template of a list: its thumbnail (a path or url). */
public class LayoutModel {
    public String thumbnail;

    public String getThumbnail() {
        return thumbnail;
    }
}
