/*
 * Event carrying the chosen sticker record; the constructor throws on a null bean instead of
 * storing it.
 */
package com.faceunity.fu_ui.view;

import com.faceunity.fu_ui.database.dbBean.StickerBean;
import kotlin.jvm.internal.Intrinsics;

public final class StickerItem extends UiEvent {
    public final StickerBean sticker;

    public StickerItem(StickerBean stickerBean) {
        Intrinsics.checkNotNullParameter(stickerBean, "stickerBean");
        this.sticker = stickerBean;
    }
}
