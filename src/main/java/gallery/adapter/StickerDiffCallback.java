/*
 * Diffing callback that compares StickerBean pairs and MakeupBean pairs in their own way and
 * compares any other pair with equals. Identity uses the sticker id or the makeup key, and
 * contents use full equality. The type field chooses a switch branch, but every branch of each
 * switch runs the same equality check, so results do not depend on type.
 */
package gallery.adapter;

import app.makeup.MakeupBean;

import com.faceunity.fu_ui.database.dbBean.StickerBean;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.appupdate.c_2;

public final class StickerDiffCallback extends c_2 {

    // Selects which comparison variant this callback performs
    public final int type;

    public StickerDiffCallback(int type) {
        this.type = type;
    }

    public final boolean areStickersEqual(StickerBean first, StickerBean second) {
        switch (this.type) {
            case 2:
                return Intrinsics.areEqual(first, second);
            case 7:
                return Intrinsics.areEqual(first, second);
            default:
                return Intrinsics.areEqual(first, second);
        }
    }

    public final boolean areMakeupsEqual(MakeupBean first, MakeupBean second) {
        switch (this.type) {
            case 8:
                return Intrinsics.areEqual(first, second);
            default:
                return Intrinsics.areEqual(first, second);
        }
    }

    /**
     * Two stickers are the same item when their ids match, whatever the list.
     */
    public final boolean isSameSticker(StickerBean first, StickerBean second) {
        return first.getStickerId() == second.getStickerId();
    }

    public final boolean isSameMakeup(MakeupBean first, MakeupBean second) {
        // Intrinsics.areEqual accepts nulls, so two makeups whose keys are both null count as the
        // same item.
        String firstKey = first.key;
        String secondKey = second.key;
        switch (this.type) {
            case 8:
                return Intrinsics.areEqual(firstKey, secondKey);
            default:
                return Intrinsics.areEqual(firstKey, secondKey);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object first, Object second) {
        // Mixed pairs, such as a sticker and a makeup, fall through to equals and so count as
        // different items unless equals says otherwise.
        if (first instanceof StickerBean && second instanceof StickerBean) return isSameSticker((StickerBean) first, (StickerBean) second);
        if (first instanceof MakeupBean && second instanceof MakeupBean) return isSameMakeup((MakeupBean) first, (MakeupBean) second);
        return Intrinsics.areEqual(first, second);
    }

    @Override
    public final boolean areContentsTheSame(Object first, Object second) {
        // Contents are compared only after the items matched by id or key, and any change in a
        // field that equals checks makes the row count as changed.
        if (first instanceof StickerBean && second instanceof StickerBean) return areStickersEqual((StickerBean) first, (StickerBean) second);
        if (first instanceof MakeupBean && second instanceof MakeupBean) return areMakeupsEqual((MakeupBean) first, (MakeupBean) second);
        return Intrinsics.areEqual(first, second);
    }
}
