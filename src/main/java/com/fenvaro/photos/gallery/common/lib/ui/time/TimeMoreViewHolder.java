/*
 * Holds the cover, title and subtitle views of one row in the fuller time list. It hands a tap on
 * the row to the adapter's listener with its current position.
 */
package com.fenvaro.photos.gallery.common.lib.ui.time;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import sweet.selfie.beauty.camera.ar.R;

public final class TimeMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TimeMoreAdapter adapter;
    public final ImageView coverView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    public TimeMoreViewHolder(TimeMoreAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        coverView = view.findViewById(R.ViewIds.img_cover);
        titleView = view.findViewById(R.ViewIds.tv_title);
        // The click is set on the whole row, so a tap anywhere in it counts.
        subtitleView = view.findViewById(R.ViewIds.tv_subtitle);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            // getAdapterPosition gives -1 when the row has no current position, and the listener
            // receives that value.
            adapter.listener.onItemClick(getAdapterPosition(), view);
        }
    }
}
