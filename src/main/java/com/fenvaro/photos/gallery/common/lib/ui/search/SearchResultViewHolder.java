/*
 * Holds the icon, title and count views of one search result row. It sends a tap on the whole row
 * to the adapter's listener, along with the row's current position.
 */
package com.fenvaro.photos.gallery.common.lib.ui.search;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import sweet.selfie.beauty.camera.ar.R;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final SearchResultAdapter adapter;
    public final AppCompatTextView titleView;
    public final AppCompatTextView countView;
    public final ImageView iconView;

    public SearchResultViewHolder(SearchResultAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The views are looked up once here, so binding a row does not search the layout again.
        this.titleView = (AppCompatTextView) view.findViewById(R.ViewIds.tv_title);
        this.countView = (AppCompatTextView) view.findViewById(R.ViewIds.tv_count);
        this.iconView = (ImageView) view.findViewById(R.ViewIds.ic_image);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            // getAdapterPosition can return -1 while a layout update is pending, and the listener
            // gets that value as it is.
            this.adapter.listener.onItemClick(getAdapterPosition(), view);
        }
    }
}
