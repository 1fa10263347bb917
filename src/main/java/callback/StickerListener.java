package callback;

/** Marks the editor's sticker panel. */
public interface StickerListener {
}
