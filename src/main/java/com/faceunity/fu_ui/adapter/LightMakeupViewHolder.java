/*
 * Row holder for LightMakeupAdapter that toggles a style on tap. It updates the adapter's category
 * style and selectedPosition, tells the adapter's listener, and redraws the tapped row and the
 * previously selected row.
 */
package com.faceunity.fu_ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.consent.BeautyLightMakeupItemBinding;
import app.makeup.MakeupBean;

import com.faceunity.fu_ui.view.beauty.MakeupOptionHandler;
import kotlin.jvm.internal.Intrinsics;

public final class LightMakeupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final LightMakeupAdapter adapter;
    public final BeautyLightMakeupItemBinding binding;

    public LightMakeupViewHolder(LightMakeupAdapter adapter, BeautyLightMakeupItemBinding binding) {
        super(binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int adapterPosition = getAbsoluteAdapterPosition();
        if (adapterPosition != -1) {
            LightMakeupAdapter adapter = this.adapter;
            MakeupBean data = (MakeupBean) adapter.e(adapterPosition);
            // Captured before the change so the old row can be redrawn. For example, with row 2
            // selected, tapping row 4 whose bean is not enabled sets the selection to 4 and
            // redraws rows 4 and 2.
            int selectedPosition = adapter.selectedPosition;
            // An enabled bean clears the category's style and the selection instead of becoming
            // them.
            if (data.enabled) {
                if (adapter.category != null) {
                    adapter.category.setStyle(null);
                }
                adapter.selectedPosition = -1;
            } else {
                if (adapter.category != null) {
                    adapter.category.setStyle(data);
                }
                adapter.selectedPosition = adapterPosition;
            }
            MakeupOptionHandler listener = adapter.listener;
            if (listener != null) {
                // category may be null here if setCategory was last given null.
                listener.updateSelectionUi(adapter.category, data);
            }
            adapter.notifyItemChanged(adapterPosition);
            adapter.notifyItemChanged(selectedPosition);
        }
    }
}
