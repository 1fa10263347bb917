/*
 * Feeds a ViewPager2 one fragment per media item, and each page gets the item, the shared UI
 * controller and the dismiss router. Stable ids come from the items' id values. itemIds is a
 * snapshot of those ids that containsItem checks, so refreshIds must be called after detailList
 * changes; otherwise ViewPager2 may treat current pages as removed or keep stale ones.
 */
package com.fenvaro.photos.gallery.simple.ui.detail;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fenvaro.lib.photos.editor.view.CallbackRouter;
import com.fenvaro.photos.gallery.data.bean.MediaItem;

import java.util.ArrayList;
import java.util.List;


public final class DetailPagerAdapter extends FragmentStateAdapter {
   public final CallbackRouter dismissListener;
   /**
    * Stored as passed, not copied; changes the owner makes show up in paging at once but reach
    * itemIds only through refreshIds.
    */
   public final List detailList;
   public final ArrayList itemIds = new ArrayList();
   public final DetailUiController pagerCallback;

   public DetailPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ArrayList detailList, DetailUiController pagerCallback, CallbackRouter onDismissListener) {
      super(fragmentManager, lifecycle);
      this.detailList = detailList;
      this.pagerCallback = pagerCallback;
      this.dismissListener = onDismissListener;
      this.refreshIds();
   }

   @Override
   public final boolean containsItem(long itemId) {
      return this.itemIds.contains(itemId);
   }

   @Override
   public final Fragment createFragment(int position) {
      int marker = DetailItemFragment.INITIAL_STATE;
      MediaItem item = (MediaItem) this.detailList.get(position);
      DetailUiController callback = this.pagerCallback;
      CallbackRouter listener = this.dismissListener;
      DetailItemFragment fragment = new DetailItemFragment();
      fragment.setPlaybackBridge(callback);
      Bundle bundle = new Bundle();
      // Page fragments read their item from arguments under "mediaItem"; the controller and
      // dismiss router are set directly on the instance.
      bundle.putParcelable("mediaItem", item);
      fragment.setArguments(bundle);
      fragment.onDismissListener = listener;
      return fragment;
   }

   @Override
   public final int getItemCount() {
      return this.detailList.size();
   }

   @Override
   public final long getItemId(int position) {
      long itemId;
      // Positions outside the list give -1 instead of throwing.
      if (position >= 0 && position < this.detailList.size()) {
         itemId = ((MediaItem) this.detailList.get(position)).id;
      } else {
         itemId = -1L;
      }

      return itemId;
   }

   public final void refreshIds() {
      ArrayList itemIds = this.itemIds;
      itemIds.clear();

      // A NullPointerException while collecting ids is logged and swallowed. Because the list was
      // cleared first, itemIds is then left empty and containsItem returns false for every id.
      try {
         Iterable items = (Iterable) this.detailList;
         ArrayList ids = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
         for (MediaItem item : (Iterable<MediaItem>) items) {
            ids.add(item.id);
         }

         itemIds.addAll(ids);
      } catch (NullPointerException e) {
         String message = "refreshIds: " + e;
         Log.e("DetailPagerAdapter", message);
      }

   }
}
