/*
 * Row holder that passes the tapped row's binding-adapter position to
 * MakeupItemAdapter.updateSelection, which owns all selection state.
 */
package com.faceunity.fu_ui.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import binding.StickerBgItemBinding;

public final class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final MakeupItemAdapter adapter;
    public final StickerBgItemBinding binding;

    public FilterViewHolder(MakeupItemAdapter filterAdapter, StickerBgItemBinding binding) {
        super((FrameLayout) binding.root);
        this.adapter = filterAdapter;
        this.binding = binding;
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int adapterPosition = getBindingAdapterPosition();
        // -1 (RecyclerView.NO_POSITION) means the row has no current position, so the tap is
        // ignored.
        if (adapterPosition == -1) return;
        adapter.updateSelection(adapterPosition);
    }
}
