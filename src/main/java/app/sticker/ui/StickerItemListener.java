package app.sticker.ui;

/** Marks the splicing shop list that its items report clicks to. */
public interface StickerItemListener {
}
