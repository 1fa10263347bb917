/*
 * Runnable that refreshes a detail fragment's views from one media item, with the type choosing
 * the work. Type 0 fills the title and subtitle text. Any other type copies the item's recycled
 * and private flags into the bottom control bar. The views are read from the fragment when run
 * executes, not when the runnable is built. It must therefore run after those views are set, or an
 * UninitializedPropertyAccessException is thrown.
 */
package com.fenvaro.photos.gallery.common.lib.ui.detail;

import android.widget.TextView;

import com.fenvaro.photos.gallery.common.lib.widget.GalleryDetailBottomControlBar;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import kotlin.jvm.internal.Intrinsics;

import org.apache.commons.lang3.time.DateFormatUtils;

import com.fenvaro.photos.util.DurationFormatter;

public final class DetailInfoUpdater implements Runnable {
    public final int type;

    public final BaseGalleryDetailFragment fragment;
    public final MediaItem item;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // Only type 0 checks the item for null; the other branch reads its fields without
                // a check.
                Intrinsics.checkNotNullParameter(this.item, "$it");
                TextView textView = this.fragment.titleView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTitle");
                    throw null;
                }
                String str = this.item.title;
                // An item with no title falls back to its dateTaken, formatted by
                // DurationFormatter.
                if (str == null) {
                    str = DurationFormatter.INSTANCE.formatDate(this.item.dateTaken);
                }
                textView.setText(str);
                TextView textView2 = this.fragment.subTitleView;
                if (textView2 != null) {
                    // The subtitle shows only hours and minutes in 24-hour form, for example
                    // 14:05, taken from dateTaken.
                    textView2.setText(DateFormatUtils.format(this.item.dateTaken, "HH:mm"));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSubTitle");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                GalleryDetailBottomControlBar galleryDetailBottomControlBar = this.fragment.bottomControlBar;
                if (galleryDetailBottomControlBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBottomControlBar");
                    throw null;
                }
                galleryDetailBottomControlBar.setMRecycled(this.item.recycled);
                // The field is read and null-checked again before the second setter.
                GalleryDetailBottomControlBar galleryDetailBottomControlBar2 = this.fragment.bottomControlBar;
                if (galleryDetailBottomControlBar2 != null) {
                    galleryDetailBottomControlBar2.setMPrivated(this.item.isPrivate);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBottomControlBar");
                    throw null;
                }
        }
    }

    /**
     * The item is stored for every type, including the one that does not null-check it.
     */
    public DetailInfoUpdater(BaseGalleryDetailFragment baseGalleryDetailFragment, MediaItem mediaItem, int i) {
        this.type = i;
        this.fragment = baseGalleryDetailFragment;
        this.item = mediaItem;
    }
}
