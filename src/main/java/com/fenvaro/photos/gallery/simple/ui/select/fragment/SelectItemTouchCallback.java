/*
 * Handles drags in the album fragment's strip of selected items. Each onMove swaps the two
 * positions in the fragment's own selected list and in the select list fragment's selected list,
 * which keeps both in the same order. It then moves the row in the selected adapter. A swipe is
 * received but does nothing.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;

public final class SelectItemTouchCallback extends ItemTouchHelper.Callback {
    /**
     * fromPosition and toPosition hold the positions from the most recent onMove and are
     * overwritten on every call.
     */
    public int fromPosition;
    public final AlbumFragment fragment;
    public int toPosition;

    public SelectItemTouchCallback(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // drag left and right, no swipe
        return 786444;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Example: dragging row 2 over row 3 swaps entries 2 and 3 in both selected lists, then
        // tells the selected adapter that item 2 moved to 3.
        this.fromPosition = viewHolder.getAbsoluteAdapterPosition();
        this.toPosition = target.getAbsoluteAdapterPosition();
        int from = this.fromPosition;
        int to = this.toPosition;
        if (from != to) {
            AlbumFragment albumFragment = this.fragment;
            // With an empty list the swaps are skipped, but notifyItemMoved still runs whenever
            // the two positions differ.
            if (!albumFragment.selectedItems.isEmpty()) {
                Collections.swap(albumFragment.selectedItems, this.fromPosition, this.toPosition);
                BaseMediaFragment selectListFragment = albumFragment.selectListFragment;
                if (selectListFragment != null) {
                    int fromIndex = this.fromPosition;
                    int toIndex = this.toPosition;
                    Collections.swap(selectListFragment.selectedItems, fromIndex, toIndex);
                    selectListFragment.getAdapter().notifyDataSetChanged();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
                    throw null;
                }
            }
            RecyclerView.Adapter<?> selectedAdapter = albumFragment.selectedAdapter;
            if (selectedAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSelectedAdapter");
                throw null;
            }
            selectedAdapter.notifyItemMoved(this.fromPosition, this.toPosition);
        }
        // Returns true even when the positions are equal, so ItemTouchHelper always treats the
        // move as accepted.
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
}
