/*
 * Reacts to each change in the list held by an AsyncListDiffer. While the fragment is on its
 * detail page, it prepares the detail view again with a null argument; otherwise it does nothing.
 */
package com.fenvaro.photos.gallery.simple.ui.media;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MediaListChangeListener implements androidx.recyclerview.widget.AsyncListDiffer.ListListener {
    public final BaseMediaFragment fragment;

    public MediaListChangeListener(BaseMediaFragment baseMediaFragment) {
        this.fragment = baseMediaFragment;
    }

    @Override
    public final void onCurrentListChanged(List list, List list2) {
        int defaultValue = BaseMediaFragment.DEFAULT_VALUE;
        BaseMediaFragment baseMediaFragment = this.fragment;
        Intrinsics.checkNotNullParameter(baseMediaFragment, "this$0");
        Intrinsics.checkNotNullParameter(list, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(list2, "<anonymous parameter 1>");
        // Both list arguments are checked for null but never read, so only the inDetailPage flag
        // decides what happens.
        if (baseMediaFragment.inDetailPage) {
            baseMediaFragment.prepareDetail(null);
        }
    }
}
