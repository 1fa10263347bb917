/*
 * Row holder for StyleAdapter rows built from BeautyLightMakeupItemBinding. The whole root is
 * clickable, and a tap passes the holder's absolute adapter position to StyleAdapter.selectItem.
 * That position can be -1 for a detached row.
 */
package com.faceunity.fu_ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.consent.BeautyLightMakeupItemBinding;

public final class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final StyleAdapter adapter;
    public final BeautyLightMakeupItemBinding binding;

    public CategoryHolder(StyleAdapter styleAdapter, BeautyLightMakeupItemBinding beautyLightMakeupItemBinding) {
        super(beautyLightMakeupItemBinding.root);
        this.adapter = styleAdapter;
        this.binding = beautyLightMakeupItemBinding;
        beautyLightMakeupItemBinding.root.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        this.adapter.selectItem(getAbsoluteAdapterPosition());
    }
}
