package app.sticker.ui;

/** Marks the host of the splicing count list; holders cast it back to StickerShopFragment2. */
public interface SplicingCallback {
}
