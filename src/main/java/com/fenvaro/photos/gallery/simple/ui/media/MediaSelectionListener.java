/*
 * Forwards item selection changes from the media adapter to the fragment. A deselection always
 * goes through, but a new selection is dropped once isSelectionLimitReached returns true, so the
 * limit blocks only additions.
 */
package com.fenvaro.photos.gallery.simple.ui.media;

import app.gallery.dispatch.MediaAdapterBase;

public final class MediaSelectionListener implements MediaAdapterBase {
    public final BaseMediaFragment fragment;

    public MediaSelectionListener(BaseMediaFragment baseMediaFragment) {
        this.fragment = baseMediaFragment;
    }

    public void onItemSelectChanged(int position, boolean selected) {
        int defaultValue = BaseMediaFragment.DEFAULT_VALUE;
        BaseMediaFragment baseMediaFragment = this.fragment;
        if (!selected || !baseMediaFragment.isSelectionLimitReached()) {
            baseMediaFragment.setItemSelected(position, selected);
        }
    }
}
