package app.editor.tab;

/** A collage layout (or a border style tab): its id, title, icon and preview, and whether it is a layout. */
public class TabItem2 {
    public int id;
    public int iconRes;
    public String title;
    public String text;
    public String preview;
    public boolean isLayout = true;
    public boolean enabled = true;
    public boolean mIsSelected;
    public final java.util.ArrayList shapes = new java.util.ArrayList();

    public TabItem2() {
    }

    public TabItem2(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getPreview() {
        return preview;
    }
}
