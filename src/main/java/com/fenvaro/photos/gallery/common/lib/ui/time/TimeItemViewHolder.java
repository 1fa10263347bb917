/*
 * Holds the cover, title and subtitle views of one time row. It sends a tap on the row to the
 * adapter's listener with the current adapter position.
 */
package com.fenvaro.photos.gallery.common.lib.ui.time;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import sweet.selfie.beauty.camera.ar.R;

public final class TimeItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TimeItemAdapter adapter;
    public final ImageView coverView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    public TimeItemViewHolder(TimeItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        coverView = view.findViewById(R.ViewIds.img_cover);
        // The subtitle view later shows the item count as text.
        titleView = view.findViewById(R.ViewIds.tv_title);
        subtitleView = view.findViewById(R.ViewIds.tv_subtitle);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            // The position can be -1 if the tap happens while the adapter is still updating, and
            // it is passed on unchanged.
            adapter.listener.onItemClick(getAdapterPosition(), view);
        }
    }
}
