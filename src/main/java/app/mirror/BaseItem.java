package app.mirror;

/** A layer item that can be shown, hidden and selected. */
public abstract class BaseItem extends LayerItem {
    public boolean visible = true;
    public boolean selected;
}
