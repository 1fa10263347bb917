package app.sticker.ui;

/** Marks the custom-sticker page that its shape list reports to. */
public interface StickerPanelListener {
}
