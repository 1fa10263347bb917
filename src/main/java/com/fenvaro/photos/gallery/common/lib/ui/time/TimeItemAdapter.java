/*
 * Binds time and location groups to rows with a cover image, a title and an item count. Covers are
 * loaded with Glide. TimeItemViewHolder sends row taps to this adapter's listener, which here is a
 * TimeClickListener.
 */
package com.fenvaro.photos.gallery.common.lib.ui.time;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem;
import kotlin.jvm.internal.Intrinsics;
import listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

public final class TimeItemAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    /**
     * Holds TimeLocationItem objects. The same list the caller passes is kept.
     */
    public final List items;
    public final ItemClickListener listener;

    public TimeItemAdapter(LayoutInflater inflater, ArrayList items, TimeClickListener listener) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        this.inflater = inflater;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TimeItemViewHolder holder = (TimeItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        TimeLocationItem item = (TimeLocationItem) items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        // Only groups with a non-zero count load a cover. If the cover is null, Glide is asked to
        // load null.
        if (item.count != 0) {
            com.bumptech.glide.RequestManager manager = Glide.with((holder.itemView));
            MediaItem mediaItem = item.cover;
            // centerCrop fills the cover view and trims whatever spills over.
            RequestBuilder request = manager.load(mediaItem != null ? mediaItem.getUri() : null).centerCrop();
            request.into(holder.coverView);
        } else {
            // Rows are reused, so an empty group clears any request or image left from an earlier
            // item. Without this, the old cover would stay visible.
            Glide.with(holder.itemView).clear(holder.coverView);
        }
        holder.titleView.setText(item.title);
        String valueOf = String.valueOf(item.count);
        holder.subtitleView.setText(valueOf);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The time row layout is inflated without attaching it, and RecyclerView adds it itself.
        View inflate = this.inflater.inflate(R.layout.cgallery_item_search_time, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new TimeItemViewHolder(this, inflate);
    }
}
