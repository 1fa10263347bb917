package stickerui;

/** Target of the bundled-sticker import task; set, it also fetches the online sticker catalogue afterwards. */
public interface StickerCallback {
}
