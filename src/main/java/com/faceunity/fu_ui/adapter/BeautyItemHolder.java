/*
 * Row holder for BeautyAdapter that handles taps on the whole row. A tap moves the adapter's
 * selectedPosition to this row and rebinds the old and new rows so the pink tint moves. When the
 * adapter has a callback, the tap then shows the fragment's beauty seek bar, scrolls its centre
 * list to the row and loads the tapped item into the seek bar. The callback must be a
 * BeautyCategoryFragment, because it is cast to that class.
 */
package com.faceunity.fu_ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.support.MultiHolder;
import com.faceunity.fu_ui.view.beauty.BeautyCategoryFragment;
import kotlin.jvm.internal.Intrinsics;
import beauty.item.BeautyValueItem;

public final class BeautyItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final BeautyAdapter adapter;
    public final MultiHolder binding;

    public BeautyItemHolder(BeautyAdapter beautyAdapter, MultiHolder multiHolder) {
        super(multiHolder.getRoot());
        this.adapter = beautyAdapter;
        this.binding = multiHolder;
        // The listener is set on the root, so a tap anywhere on the row counts.
        multiHolder.getRoot().setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int absoluteAdapterPosition = getAbsoluteAdapterPosition();
        BeautyAdapter beautyAdapter = this.adapter;
        // -1 means the holder has no adapter position, for example while it is being removed, so
        // the tap does nothing.
        if (absoluteAdapterPosition != -1) {
            int oldPosition = beautyAdapter.selectedPosition;
            beautyAdapter.selectedPosition = absoluteAdapterPosition;
            // The old row is rebound first so it loses the selected tint, then the new row gains
            // it.
            beautyAdapter.notifyItemChanged(oldPosition);
            beautyAdapter.notifyItemChanged(beautyAdapter.selectedPosition);
            BeautyCallback beautyCallback = beautyAdapter.callback;
            if (beautyCallback != null) {
                Object item = beautyAdapter.e(absoluteAdapterPosition);
                Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
                BeautyValueItem beautyValueItem = (BeautyValueItem) item;
                // Read back after the assignment, so it equals the tapped position used to scroll
                // the list.
                int selectedPosition = beautyAdapter.selectedPosition;
                BeautyCategoryFragment beautyCategoryFragment = (BeautyCategoryFragment) beautyCallback;
                View discreteSeekBar = beautyCategoryFragment.getViewBinding().beautySeekBar;
                Intrinsics.checkNotNullExpressionValue(discreteSeekBar, "beautySeekBar");
                discreteSeekBar.setVisibility(View.VISIBLE);
                beautyCategoryFragment.getViewBinding().beautyCenterRecycler.smoothScrollToPosition(selectedPosition);
                // Runs after the seek bar is made visible and the scroll has started, so the bar
                // shows the tapped item's value.
                beautyCategoryFragment.updateSeekBarValue(beautyValueItem);
                return;
            }
            return;
        }
        beautyAdapter.getClass();
    }
}
