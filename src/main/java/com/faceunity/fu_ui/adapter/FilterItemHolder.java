/*
 * Row holder for FilterAdapter rows built from BeautyLightMakeupItemBinding. The whole root is
 * clickable, and a tap passes the holder's absolute adapter position to FilterAdapter.selectItem.
 * That position can be -1 for a detached row.
 */
package com.faceunity.fu_ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.consent.BeautyLightMakeupItemBinding;

public final class FilterItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final BeautyLightMakeupItemBinding binding;

    public FilterItemHolder(FilterAdapter filterAdapter, BeautyLightMakeupItemBinding beautyLightMakeupItemBinding) {
        super(beautyLightMakeupItemBinding.root);
        this.adapter = filterAdapter;
        this.binding = beautyLightMakeupItemBinding;
        beautyLightMakeupItemBinding.root.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        this.adapter.selectItem(getAbsoluteAdapterPosition());
    }
}
