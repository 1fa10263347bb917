/*
 * Binds time and location groups to the rows of a fuller list, each with a cover, a title and a
 * count. It uses the time_more layout and takes a SearchItemClickListener. TimeMoreViewHolder
 * sends each tap back through this adapter's listener field.
 */
package com.fenvaro.photos.gallery.common.lib.ui.time;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.fenvaro.photos.gallery.common.lib.ui.search.SearchItemClickListener;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem;
import kotlin.jvm.internal.Intrinsics;
import listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

public final class TimeMoreAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    /**
     * Holds TimeLocationItem objects. The list the caller passes is kept as it is, not copied.
     */
    public final List items;
    public final ItemClickListener listener;

    public TimeMoreAdapter(LayoutInflater inflater, ArrayList items, SearchItemClickListener listener) {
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
        TimeMoreViewHolder holder = (TimeMoreViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        TimeLocationItem item = (TimeLocationItem) items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        // A count of 0 skips loading. Otherwise the cover's URI is loaded, or null when the group
        // has no cover item.
        if (item.count != 0) {
            com.bumptech.glide.RequestManager manager = Glide.with((holder.itemView));
            MediaItem mediaItem = item.cover;
            RequestBuilder request = manager.load(mediaItem != null ? mediaItem.getUri() : null).centerCrop();
            request.into(holder.coverView);
        } else {
            // Clearing stops any request still in flight and empties the view, so a reused row
            // cannot show an earlier group's cover.
            Glide.with(holder.itemView).clear(holder.coverView);
        }
        holder.titleView.setText(item.title);
        String valueOf = String.valueOf(item.count);
        holder.subtitleView.setText(valueOf);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The parent is given for layout params only. RecyclerView attaches the row itself.
        View inflate = this.inflater.inflate(R.layout.cgallery_item_time_more, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new TimeMoreViewHolder(this, inflate);
    }
}
