/*
 * Gives each grid cell its span width out of 12: view type 1 takes the full row, other cells take
 * 2 or 4 spans depending on spanCount.
 */
package com.fenvaro.photos.gallery.common.lib.ui.album;

import androidx.recyclerview.widget.GridLayoutManager;

import app.album.BaseAlbumAdapter;

public final class AlbumSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final BaseAlbumAdapter adapter;

    public final int spanCount;

    public AlbumSpanSizeLookup(BaseAlbumAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public final int getSpanSize(int position) {
        // View type 1 takes the whole row of 12 spans
        if (this.adapter.getItemViewType(position) == 1)
            return 12;

        // With spanCount 2 a cell takes 2 of 12 spans, so 6 fit per row. Any other value gives 4
        // spans, so 3 fit per row.
        if (this.spanCount == 2)
            return 2;

        return 4;
    }
}
