/*
 * Applies three kinds of flow values to a BaseStickerFragment2, chosen by the constructor's type.
 * Mode 0 submits the category list to the pager adapter, then cancels the Lottie animation and
 * hides the ConstraintLayout taken from the view binding. Mode 1 enables the image view only while
 * a prop is selected. Any other mode reads page-switch events. Each adapter or binding access
 * throws Kotlin's uninitialized-property exception if that field was never assigned, so both must
 * be set before values arrive.
 */
package com.faceunity.fu_ui.view.sticker;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.o0_2;

import com.airbnb.lottie.LottieAnimationView;
import com.faceunity.fu_ui.adapter.FunctionRunnable;
import com.faceunity.fu_ui.adapter.StickerPagerAdapter;
import com.faceunity.fu_ui.view.IntStringItem;
import com.faceunity.fu_ui.view.ViewItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.prop.BaseProp;
import kotlin.Unit;

public final class StickerViewStateCollector implements FlowCollector {

    public final int type;

    public final BaseStickerFragment2 fragment;

    public StickerViewStateCollector(BaseStickerFragment2 baseStickerFragment2, int type) {
        this.type = type;
        this.fragment = baseStickerFragment2;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int type = this.type;
        boolean inRange = true;
        BaseStickerFragment2 baseStickerFragment2 = this.fragment;
        switch (type) {
            case 0:
                List list = (List) obj;
                StickerPagerAdapter stickerPagerAdapter = baseStickerFragment2.adapter;
                if (stickerPagerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                SelectedPageUpdater callback = new SelectedPageUpdater(baseStickerFragment2);
                // A null list throws NullPointerException here, before anything is submitted.
                Intrinsics.checkNotNullParameter(list, "stickerCategories");
                // The list is submitted together with a FunctionRunnable wrapping a
                // SelectedPageUpdater for this fragment.
                stickerPagerAdapter.differ.submitList(list, new FunctionRunnable(0, callback));
                o0_2 viewBinding = baseStickerFragment2.viewBinding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                ((LottieAnimationView) viewBinding.f).cancelAnimation();
                o0_2 viewBinding2 = baseStickerFragment2.viewBinding;
                if (viewBinding2 != null) {
                    ((ConstraintLayout) viewBinding2.e).setVisibility(View.GONE);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            case 1:
                BaseProp baseProp = (BaseProp) obj;
                o0_2 viewBinding3 = baseStickerFragment2.viewBinding;
                if (viewBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                ((AppCompatImageView) viewBinding3.c).setEnabled(baseProp != null);
                return unit;
            default:
                ViewItem viewItem = (ViewItem) obj;
                // Events that are not an IntStringItem are ignored.
                if (!(viewItem instanceof IntStringItem)) {
                    return unit;
                }
                // While a reload is pending, the event's code is used as a page index; otherwise
                // the event only marks the category as loaded.
                if (baseStickerFragment2.isReloadPending()) {
                    StickerPagerAdapter stickerPagerAdapter2 = baseStickerFragment2.adapter;
                    if (stickerPagerAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    int itemCount = stickerPagerAdapter2.getItemCount();
                    int index = ((IntStringItem) viewItem).code;
                    // Only indexes in [0, itemCount) move the pager, e.g. with 4 pages code 2
                    // jumps to page 2, while code 4 or -1 is dropped.
                    if (index < 0 || index >= itemCount) {
                        inRange = false;
                    }
                    if (inRange) {
                        o0_2 viewBinding4 = baseStickerFragment2.viewBinding;
                        if (viewBinding4 != null) {
                            ((ViewPager2) viewBinding4.j).setCurrentItem(index, false);
                            return unit;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                } else {
                    baseStickerFragment2.setCategoryLoaded(true);
                }
                return unit;
        }
    }
}
