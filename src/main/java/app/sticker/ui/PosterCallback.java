package app.sticker.ui;

/** Marks the host of the poster count list; holders cast it back to StickerShopFragment2. */
public interface PosterCallback {
}
