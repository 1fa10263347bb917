/*
 * Holds one final reference to a sticker fragment, set at construction.
 */
package com.faceunity.fu_ui.view.sticker;

public final class StickerHostHolder {

    public final BaseStickerFragment host;

    public StickerHostHolder(BaseStickerFragment host) {
        this.host = host;
    }
}
