/*
 * A FlowCollector whose behaviour is fixed by the constructor used. The three-argument constructor
 * reacts to view events by scrolling a sticker fragment to a named bundle and selecting it in its
 * adapter. The two-argument constructor passes each value to a downstream collector inside a given
 * coroutine context through ChannelFlowKt.withContextUndispatched. The first, second and third
 * fields hold different types in each case, so emit casts them back.
 */
package com.faceunity.fu_ui.view.sticker;

import com.faceunity.fu_ui.adapter.StickerAdapter;
import com.faceunity.fu_ui.database.dbBean.StickerCategory;
import com.faceunity.fu_ui.view.IntStringItem;
import com.faceunity.fu_ui.view.ViewItem;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.internal.ChannelFlowKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class StickerSelectionCollector implements FlowCollector {

    // 0: selects the sticker named by a view event; 1: emits downstream in another coroutine context
    public final int type;

    /**
     * In mode 0 these are the category, the fragment and the adapter; in mode 1 they are the
     * coroutine context, its thread context elements and the forwarding function.
     */
    public final Object first;
    public final Object second;

    public final Object third;

    public StickerSelectionCollector(StickerCategory stickerCategory, BaseStickerFragment baseStickerFragment, StickerAdapter stickerAdapter) {
        this.type = 0;
        this.first = stickerCategory;
        this.second = baseStickerFragment;
        this.third = stickerAdapter;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        int type = this.type;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                ViewItem viewItem = (ViewItem) obj;
                if (!(viewItem instanceof IntStringItem)) {
                    break;
                } else {
                    String bundleName = ((IntStringItem) viewItem).label;
                    if (bundleName != null) {
                        StickerCategory stickerCategory = (StickerCategory) first;
                        BaseStickerFragment baseStickerFragment = (BaseStickerFragment) second;
                        StickerAdapter stickerAdapter = (StickerAdapter) third;
                        // A null category, or one named "hot" or "latest", ignores the event.
                        if (stickerCategory != null && !Intrinsics.areEqual(stickerCategory.getName(), "hot") && !Intrinsics.areEqual(stickerCategory.getName(), "latest")) {
                            // The scroll and selection happen now only while isLoading is true;
                            // otherwise only isScrolling is set and nothing moves.
                            if (baseStickerFragment.isLoading) {
                                BaseStickerFragment.scrollToBundleName(baseStickerFragment, bundleName);
                                stickerAdapter.selectByBundleName(bundleName);
                            } else {
                                baseStickerFragment.isScrolling = true;
                            }
                        }
                    }
                }
                break;
            default:
                Object result = ChannelFlowKt.withContextUndispatched((kotlin.coroutines.CoroutineContext) first, obj, second, (Function2) third, continuation);
                // A suspended result is passed straight up so the caller suspends too; any
                // finished result is replaced by Unit.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
        }
        return unit;
    }

    public StickerSelectionCollector(FlowCollector flowCollector, kotlin.coroutines.CoroutineContext context) {
        this.type = 1;
        this.first = context;
        // Computed once here and reused for every emitted value.
        this.second = kotlinx.coroutines.internal.ThreadContextKt.threadContextElements(context);
        this.third = (Function2) (value, k) -> flowCollector.emit(value, (Continuation) k);
    }
}
