package app.editor.item;

/** One entry of the draw panel's magic brush list: its icon and kind (0 plain, 1 pattern, 2 pattern with colour). */
public final class ItemInfo {
    public final int iconRes;
    public final int type;

    public ItemInfo(int iconRes, int type) {
        this.iconRes = iconRes;
        this.type = type;
    }
}
