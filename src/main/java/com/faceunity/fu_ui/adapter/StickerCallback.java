package com.faceunity.fu_ui.adapter;

/**
 * Declares no methods; StickerItemHolder casts any StickerCallback to BackgroundFragmentBase.
 */
public interface StickerCallback {
}
