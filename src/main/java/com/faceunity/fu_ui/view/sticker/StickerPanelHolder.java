package com.faceunity.fu_ui.view.sticker;

/**
 * Holds one panel fragment, fixed at construction; the reference is not null-checked.
 */
public final class StickerPanelHolder {

    public final BaseStickerListFragment panel;

    public StickerPanelHolder(BaseStickerListFragment panel) {
        this.panel = panel;
    }
}
