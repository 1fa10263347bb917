/*
 * Receives values from a Kotlin flow and applies them to the background sticker adapter of a
 * BackgroundFragmentBase. The constructor's type fixes the mode for the instance's lifetime. Mode
 * 0 takes each value as the adapter's new item list. Any other mode takes it as the prop to
 * highlight: it finds the matching row, moves the adapter's selected position there and redraws
 * both the old and the new row.
 */
package com.faceunity.fu_ui.view.sticker;

import com.faceunity.fu_ui.adapter.StickerBgAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.background.BackgroundProp;
import app.background.OutlineStyle;
import app.prop.LineProp;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.prop.BaseProp;
import kotlin.Unit;

public final class BgStickerCollector implements FlowCollector {

    /**
     * Read on every emit: 0 means list updates, anything else means selection updates.
     */
    public final int type;

    public final BackgroundFragmentBase fragment;

    public BgStickerCollector(BackgroundFragmentBase backgroundFragmentBase, int type) {
        this.type = type;
        this.fragment = backgroundFragmentBase;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        boolean matches;
        Unit unit = Unit.INSTANCE;
        int type = this.type;
        BackgroundFragmentBase backgroundFragmentBase = this.fragment;
        switch (type) {
            case 0:
                // If the adapter was never assigned, Kotlin's uninitialized-property exception is
                // thrown instead of dropping the value.
                StickerBgAdapter stickerBgAdapter = backgroundFragmentBase.backgroundAdapter;
                if (stickerBgAdapter != null) {
                    stickerBgAdapter.submitList((List) obj);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bgStickerAdapter");
                throw null;
            default:
                BaseProp baseProp = (BaseProp) obj;
                StickerBgAdapter stickerBgAdapter2 = backgroundFragmentBase.backgroundAdapter;
                if (stickerBgAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgStickerAdapter");
                    throw null;
                }
                // Saved before the search so the row highlighted until now is redrawn whether or
                // not a match is found.
                stickerBgAdapter2.previousPosition = stickerBgAdapter2.selectedPosition;
                if (baseProp != null) {
                    List currentList = stickerBgAdapter2.getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                    int index = 0;
                    // Scans in list order and stops at the first match, so if several rows match,
                    // the lowest index wins.
                    for (BackgroundProp backgroundProp : (List<BackgroundProp>) currentList) {
                        if (baseProp instanceof LineProp) {
                            // a color prop only matches when its scale, mode and transform equal the item's value
                            LineProp colorProp = (LineProp) baseProp;
                            matches = false;
                            // A LineProp row needs the same path plus lineParams whose lineSize,
                            // lineGap and red, green, blue equal the prop's lineSize, lineGap and
                            // first three lineColor entries; a row with null lineParams never
                            // matches.
                            if (Intrinsics.areEqual(backgroundProp.path, colorProp.propInfo.path)) {
                                double scale = colorProp.lineSize;
                                OutlineStyle value = backgroundProp.lineParams;
                                // lineSize is widened to double for an exact == test, e.g. 2.5f
                                // matches 2.5, but 0.1f does not match 0.1.
                                Double valueOf = value != null ? Double.valueOf((double) value.lineSize) : null;
                                if (valueOf != null && scale == valueOf.doubleValue() && colorProp.lineGap == value.lineGap) {
                                    double[] transform = colorProp.lineColor;
                                    matches = transform[0] == value.red && transform[1] == value.green && transform[2] == value.blue;
                                }
                            }
                        } else {
                            matches = Intrinsics.areEqual(backgroundProp.path, baseProp.propInfo.path);
                        }
                        if (matches) {
                            stickerBgAdapter2.selectedPosition = index;
                            stickerBgAdapter2.notifyItemChanged(stickerBgAdapter2.previousPosition);
                            stickerBgAdapter2.notifyItemChanged(stickerBgAdapter2.selectedPosition);
                            return unit;
                        }
                        index++;
                    }
                }
                // Reached for a null prop or when no row matches: the selection is cleared to -1
                // and the previous row is redrawn.
                stickerBgAdapter2.selectedPosition = -1;
                stickerBgAdapter2.notifyItemChanged(stickerBgAdapter2.previousPosition);
                stickerBgAdapter2.notifyItemChanged(stickerBgAdapter2.selectedPosition);
                return unit;
        }
    }
}
