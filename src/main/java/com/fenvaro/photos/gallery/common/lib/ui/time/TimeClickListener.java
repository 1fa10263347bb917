package com.fenvaro.photos.gallery.common.lib.ui.time;

import android.view.View;

import com.google.android.gms.internal.measurement.h4_2;
import listener.ItemClickListener;

/**
 * Routes row clicks to the fragment. Type 0 reads locationItems, and any other type reads
 * timeItems.
 */
public final class TimeClickListener implements ItemClickListener {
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
                h4_2.i(view, "view");
                // The range check drops -1 and positions past the end of a list that has shrunk
                // since binding.
                if (0 <= position && position < this.fragment.locationItems.size()) {
                    LocationMoreMediaViewModel viewModel = this.fragment.getViewModel();
                    // The chosen item is stored before the detail opens, so it is already set when
                    // the detail shows.
                    viewModel.selectedItem.k(this.fragment.locationItems.get(position));
                    TimeLocationFragment.openTimeDetail(this.fragment);
                    return;
                }
                return;
            default:
                h4_2.i(view, "view");
                if (0 <= position && position < this.fragment.timeItems.size()) {
                    LocationMoreMediaViewModel viewModel = this.fragment.getViewModel();
                    viewModel.selectedItem.k(this.fragment.timeItems.get(position));
                    TimeLocationFragment.openTimeDetail(this.fragment);
                    return;
                }
                return;
        }
    }

    @Override
    public void onItemLongClick(int position) {

    }
}
