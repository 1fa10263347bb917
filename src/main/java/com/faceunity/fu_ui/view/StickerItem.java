package com.faceunity.fu_ui.view;

import com.faceunity.fu_ui.database.dbBean.StickerBean;
import com.google.android.gms.internal.measurement.h4_2;

/**
 * UiEvent carrying the chosen sticker record.
 */
public final class StickerItem extends UiEvent {
    public final StickerBean sticker;

    public StickerItem(StickerBean stickerBean) {
        h4_2.i(stickerBean, "stickerBean");
        this.sticker = stickerBean;
    }
}
