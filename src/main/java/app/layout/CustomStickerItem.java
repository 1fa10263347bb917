package app.layout;

/** One cell of the custom sticker grid: a saved sticker file, or (first cell) the add button's icon; checked while a finger is down. */
public final class CustomStickerItem {
    public String source;
    public int iconRes;
    public boolean checked;
}
