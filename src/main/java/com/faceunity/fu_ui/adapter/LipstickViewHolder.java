/*
 * Row holder for LipstickAdapter that sends the tapped sub-option to the adapter's listener, moves
 * the adapter's selectedIndex to the tapped row, then redraws the old and new rows.
 */
package com.faceunity.fu_ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.consent.BeautyLightMakeupItemBinding;
import app.makeup.MakeupBase;
import app.makeup.MakeupSubOption;

import kotlin.jvm.internal.Intrinsics;

public final class LipstickViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {

    public final LipstickAdapter adapter;
    public final BeautyLightMakeupItemBinding binding;

    public LipstickViewHolder(LipstickAdapter adapter, BeautyLightMakeupItemBinding binding) {
        super(binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int adapterPosition = getBindingAdapterPosition();
        if (adapterPosition == -1) return;
        LipstickAdapter adapter = this.adapter;
        int oldPosition = adapter.selectedIndex;

        MakeupBase makeupBase = adapter.data;
        MakeupSubOption subOption = (MakeupSubOption) makeupBase.subOptions.get(adapterPosition);
        adapter.listener.selectSubOption(makeupBase, subOption);

        // enabled is read after the listener has run. An enabled sub-option leaves nothing
        // selected, the same rule LipstickAdapter's constructor applies.
        if (subOption.enabled) {
            adapterPosition = -1;
        }
        adapter.selectedIndex = adapterPosition;
        adapter.notifyItemChanged(oldPosition);
        adapter.notifyItemChanged(adapterPosition);
    }
}
