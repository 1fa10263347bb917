/*
 * Holds one crop-ratio row whose icon is the click target. A click hands the row's current adapter
 * position to the owning CropFragment's adapter, whose selectItem applies that ratio. A
 * non-default themeMode swaps in the white ripple background.
 */
package com.fenvaro.lib.photos.editor.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.ui.EditorMode;
import sweet.selfie.beauty.camera.ar.R;

public final class RatioViewHolder
extends RecyclerView.ViewHolder
implements View.OnClickListener {
    public final ImageView icon;
    public final CropFragment owner;

    public RatioViewHolder(CropFragment cropFragment, View view) {
        super(view);
        this.owner = cropFragment;
        this.icon = (ImageView) view.findViewById(R.id.editor_ratio_icon);
        this.icon.setOnClickListener(this);
        if (cropFragment.themeMode != EditorMode.DEFAULT) {
            this.icon.setBackgroundResource(R.drawable.editor_radio_ripple_bg_white);
        }
    }

    @Override
    public final void onClick(View view) {
        int position = this.getAbsoluteAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, returned while the holder has no bound position, for
        // example during removal. Such clicks are ignored, as are clicks before the fragment has
        // an adapter.
        if (position != -1) {
            EditorListAdapter adapter = this.owner.adapter;
            if (adapter != null) {
                adapter.selectItem(position);
            }
        }
    }
}
