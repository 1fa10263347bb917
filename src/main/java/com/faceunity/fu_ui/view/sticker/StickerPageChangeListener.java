/*
 * Keeps the fragment's selected position in step with the ViewPager2. For each selected page, it
 * passes a ClearNewFlagCoroutine for that page's category, with the fragment's view lifecycle
 * scope, to f0_2.p.
 */
package com.faceunity.fu_ui.view.sticker;

import androidx.viewpager2.widget.ViewPager2;

import com.faceunity.fu_ui.adapter.StickerPagerAdapter;
import com.faceunity.fu_ui.database.dbBean.StickerCategory;
import kotlin.jvm.internal.Intrinsics;

import app.work.AppCoroutineScope;

public final class StickerPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final BaseStickerFragment2 this$0;

    public StickerPageChangeListener(BaseStickerFragment2 baseStickerFragment2) {
        super();
        this.this$0 = baseStickerFragment2;
    }

    @Override
    public final void onPageSelected(int position) {
        this.this$0.setSelectedPosition(position);
        StickerPagerAdapter stickerPagerAdapter = this.this$0.adapter;
        // The adapter must be assigned before paging starts; otherwise Kotlin's
        // uninitialized-property exception is thrown.
        if (stickerPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        StickerCategory stickerCategory = (StickerCategory) stickerPagerAdapter.differ.getCurrentList().get(position);
        // A null entry at that position skips the coroutine step, but the position has already
        // been recorded.
        if (stickerCategory != null) {
            kotlinx.coroutines.f0_2.p(AppCoroutineScope.lifecycleScope(this.this$0.getViewLifecycleOwner()), null, null, new ClearNewFlagCoroutine(stickerCategory, this.this$0, null), 3);
        }
    }
}
