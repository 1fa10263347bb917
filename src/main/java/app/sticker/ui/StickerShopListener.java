package app.sticker.ui;

/** Marks the free-background shop list that its items report clicks to. */
public interface StickerShopListener {
}
