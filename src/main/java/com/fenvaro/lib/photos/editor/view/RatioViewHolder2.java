/*
 * Holds one ratio row. A click on its icon passes the row's adapter position to the owning
 * fragment's adapter as the new selection. Outside DEFAULT mode the icon gets the white ripple
 * background.
 */
package com.fenvaro.lib.photos.editor.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.ui.EditorMode;
import sweet.selfie.beauty.camera.ar.R;

public final class RatioViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView iconView;

    public final RatioFragment owner;

    public RatioViewHolder2(RatioFragment owner, View itemView) {
        super(itemView);
        this.owner = owner;
        iconView = itemView.findViewById(R.id.editor_ratio_icon);
        iconView.setOnClickListener(this);
        if (owner.editorMode != EditorMode.DEFAULT) {
            iconView.setBackgroundResource(R.drawable.editor_radio_ripple_bg_white);
        }
    }

    @Override
    public void onClick(View v) {
        int position = getAbsoluteAdapterPosition();
        // The position is NO_POSITION while the row is being removed or its layout is still
        // pending. Clicks in that state are ignored.
        if (position != RecyclerView.NO_POSITION) {
            // The adapter is set in the fragment's onViewCreated. Before that, a click does
            // nothing.
            if (owner.adapter != null) {
                owner.adapter.selectItem(position);
            }
        }
    }
}
