/*
 * Prepares item views of a MediaAdapter ahead of scrolling. Each scroll calls
 * updateScrollPosition, which compares the first visible position, the visible span and the
 * adapter's item count with the last values seen, and on any change calls prefetchRange toward the
 * scroll direction. prefetchRange clips a window of prefetchDistance positions to the list bounds,
 * skips the part already covered by the last window kept in prefetchStart and prefetchEnd, and
 * calls prefetchItem for each index. prefetchItem maps the index's view type to a layout and
 * starts a PrefetchItemTask for it on the default dispatcher in lifecycleScope, unless that type's
 * ViewHolderPool in viewHolderCache is already full.
 */
package com.fenvaro.photos.gallery.simple.ui;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gallery.adapter.MediaAdapter;

import java.util.LinkedHashMap;

import kotlinx.coroutines.f0_2;
import kotlinx.coroutines.Dispatchers;

import sweet.selfie.beauty.camera.ar.R;

public final class PrefetchScrollListener extends RecyclerView.OnScrollListener {
    public final PrefetchAdapter adapter;
    public int itemCount;
    public int lastFirstVisible;
    public int lastVisibleCount;
    public final LifecycleCoroutineScope lifecycleScope;
    public final int prefetchDistance;
    public boolean prefetchEnabled;
    public int prefetchEnd;
    public int prefetchStart;
    public final LinkedHashMap<Integer, ViewHolderPool> viewHolderCache;
    public final LayoutInflater inflater;
    // Set until the first holder is created, which attaches the listener to its RecyclerView.
    public boolean pendingAttach = true;

    public PrefetchScrollListener(Context context, MediaAdapter mediaAdapter, int prefetchDistance, LifecycleCoroutineScope lifecycleScope) {
        this.adapter = mediaAdapter;
        this.prefetchDistance = prefetchDistance;
        this.lifecycleScope = lifecycleScope;
        this.viewHolderCache = new LinkedHashMap<>();
        this.inflater = LayoutInflater.from(context);
        // Both start at -1 so the first update always counts as a change, since the span is never
        // negative.
        this.lastFirstVisible = -1;
        this.lastVisibleCount = -1;
        this.prefetchEnabled = true;
    }

    public final void prefetchItem(int position) {
        MediaAdapter mediaAdapter = (MediaAdapter) this.adapter;
        int itemViewType = mediaAdapter.getItemViewType(position);
        LinkedHashMap<Integer, ViewHolderPool> viewHolderCache = this.viewHolderCache;
        // A type with no pool yet is still prefetched; only an existing full pool stops it.
        if (viewHolderCache.get(itemViewType) != null) {
            ViewHolderPool pool = viewHolderCache.get(itemViewType);
            // Nothing to prefetch once the pool for this view type is full
            if (pool == null || pool.size >= pool.maxSize) {
                return;
            }
        }
        int layoutId = -1;
        switch (itemViewType) {
            case 4:
                layoutId = R.layout.holder_native_item;
                break;
            case 5:
                layoutId = R.layout.holder_media_item_video;
                break;
            case 6:
                layoutId = R.layout.holder_media_item_image;
                break;
            case 7:
                layoutId = R.layout.holder_media_item_image_with_small_icon;
                break;
            case 8:
                layoutId = R.layout.holder_media_item_video_with_small_icon;
                break;
        }
        // View types outside 4 to 8 keep -1 and are skipped.
        if (layoutId > 0) {
            f0_2.p(this.lifecycleScope, Dispatchers.getDefault(), null, new PrefetchItemTask(this, layoutId, itemViewType), 2);
        }
    }

    public final void prefetchRange(int position, boolean forward) {
        int rangeStart;
        int rangeEnd;
        int distance = this.prefetchDistance;
        if (!forward) {
            distance = -distance;
        }
        int target = position + distance;
        // Forward example: position 20, distance 10, prefetchEnd 25 and itemCount 100 give target
        // 30 and range 25 to 30, so only 25 to 29 are new. A distance of 0 takes the else branch
        // with an empty range.
        if (position < target) {
            rangeStart = Math.max(this.prefetchEnd, position);
            rangeEnd = target;
        } else {
            // Backward example: position 20, distance 10 and prefetchStart 25 give range 10 to 20,
            // walked from 19 down to 10.
            rangeEnd = Math.min(this.prefetchStart, position);
            rangeStart = target;
        }
        // Clipping to itemCount keeps indices inside the adapter; start is also kept at 0 or
        // above.
        int end = Math.min(this.itemCount, rangeEnd);
        int start = Math.min(this.itemCount, Math.max(0, rangeStart));
        if (position < target) {
            for (int index = start; index < end; index++) {
                prefetchItem(index);
            }
        } else {
            // Walk backwards from the end of the range when scrolling up
            int index = end - 1;
            if (start <= index) {
                while (true) {
                    prefetchItem(index);
                    if (index == start) {
                        break;
                    }
                    index--;
                }
            }
        }
        // The stored window is what the next call compares against to avoid repeating indices.
        this.prefetchStart = start;
        this.prefetchEnd = end;
    }

    public final void updateScrollPosition(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // abs is the span from first to last visible: first 12 and last 18 give 6, so forward
        // prefetch starts at 12 + 6, the last visible position.
        int abs = Math.abs(findFirstVisibleItemPosition - linearLayoutManager.findLastVisibleItemPosition());
        RecyclerView.Adapter recyclerAdapter = recyclerView.getAdapter();
        int newItemCount = recyclerAdapter.getItemCount();
        if (findFirstVisibleItemPosition != this.lastFirstVisible || abs != this.lastVisibleCount || newItemCount != this.itemCount) {
            this.itemCount = newItemCount;
            // With the first position unchanged and only the count or span new, no range is
            // prefetched, but the stored values are still updated.
            if (findFirstVisibleItemPosition > this.lastFirstVisible) {
                prefetchRange(findFirstVisibleItemPosition + abs, true);
            } else if (findFirstVisibleItemPosition < this.lastFirstVisible) {
                prefetchRange(findFirstVisibleItemPosition, false);
            }
            this.lastFirstVisible = findFirstVisibleItemPosition;
            this.lastVisibleCount = abs;
        }
    }

    /** Prefetches the first window for the RecyclerView the adapter's holders are created in. */
    public final void attachTo(RecyclerView recyclerView) {
        updateScrollPosition(recyclerView);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        updateScrollPosition(recyclerView);
    }
}
