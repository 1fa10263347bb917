/*
 * Applies flow values to a BaseStickerListFragment. Mode 0 submits a new sticker list to its
 * StickerAdapter2. Any other mode records the emitted prop as the fragment's selection and asks
 * the adapter to highlight it.
 */
package com.faceunity.fu_ui.view.sticker;

import com.faceunity.fu_ui.adapter.StickerAdapter2;

import java.util.List;

import app.gallery.dispatch.DispatchRunnable;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.prop.BaseProp;
import kotlin.Unit;

public final class StickerPanelCollector implements FlowCollector {

    public final int type;

    public final BaseStickerListFragment fragment;

    public StickerPanelCollector(BaseStickerListFragment baseStickerListFragment, int type) {
        this.type = type;
        this.fragment = baseStickerListFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int type = this.type;
        BaseStickerListFragment fragment = this.fragment;
        switch (type) {
            case 0:
                List list = (List) obj;
                StickerAdapter2 stickerAdapter2 = fragment.stickerAdapter;
                // Here a null adapter silently drops the list; the other collectors throw instead.
                if (stickerAdapter2 != null) {
                    stickerAdapter2.submitStickerList(list, new DispatchRunnable(fragment, 12));
                }
                return unit;
            default:
                BaseProp baseProp = (BaseProp) obj;
                // Stored before the adapter check, so the selection is kept even when no adapter
                // exists yet.
                fragment.selectedProp = baseProp;
                StickerAdapter2 stickerAdapter22 = fragment.stickerAdapter;
                if (stickerAdapter22 != null) {
                    stickerAdapter22.updateSelectedSticker(baseProp);
                }
                return unit;
        }
    }
}
