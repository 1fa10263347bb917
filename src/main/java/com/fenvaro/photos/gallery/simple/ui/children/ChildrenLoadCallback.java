/*
 * Relays the end of a load to a CutoutChildrenFragment by calling reloadData once complete;
 * per-item failures and progress values are ignored.
 */
package com.fenvaro.photos.gallery.simple.ui.children;

import com.fenvaro.photos.gallery.data.LoadProgressListener;

public final class ChildrenLoadCallback implements LoadProgressListener {
    public final CutoutChildrenFragment fragment;

    public ChildrenLoadCallback(CutoutChildrenFragment cutoutChildrenFragment) {
        this.fragment = cutoutChildrenFragment;
    }

    @Override
    public final void onComplete() {
        this.fragment.reloadData();
    }

    @Override
    public final void onItemFailed(int index) {
    }

    @Override
    public final void onProgress(int progress) {
    }
}
