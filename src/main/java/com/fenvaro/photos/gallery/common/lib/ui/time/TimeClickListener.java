/*
 * Turns a tapped row into a detail screen on the fragment. The type decides whether the location
 * list or the time list is handed over with the position.
 */
package com.fenvaro.photos.gallery.common.lib.ui.time;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import listener.ItemClickListener;

public final class TimeClickListener implements ItemClickListener {
    /**
     * A value of 0 means location items, and any other value means time items.
     */
    public final int type;
    public final TimeLocationFragment fragment;

    public TimeClickListener(TimeLocationFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View view) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                // The position indexes the list passed beside it, so it must come from an adapter
                // backed by that same list.
                this.fragment.openDetail(this.fragment.getLocationItems(), position);
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                this.fragment.openDetail(this.fragment.getTimeItems(), position);
                return;
        }
    }

    /**
     * Long presses are accepted and ignored.
     */
    public void onItemLongClick(int position) {

    }
}
