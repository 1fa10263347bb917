/*
 * Handles clicks in the album fragment's two lists, and the type picks which one. Type 0 takes the
 * clicked album from the album adapter, makes it the current album and syncs the select list
 * fragment. It then collapses the album card with its arrow image unselected and puts the album's
 * display name in the popup text. Any other type removes the clicked entry from the selected
 * items. The select list fragment deselects it first, then it is removed from the list, the
 * selected adapter is told the row is gone, and the multi-select state is refreshed.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.gallery.data.bean.AlbumItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment;
import kotlin.jvm.internal.Intrinsics;

import listener.ItemClickListener;
import app.album.BaseAlbumAdapter;

public final class SelectedItemClickListener implements ItemClickListener {
    public final int type;
    public final AlbumFragment fragment;

    public SelectedItemClickListener(AlbumFragment albumFragment, int type) {
        this.type = type;
        this.fragment = albumFragment;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // type 0 picks an album, any other type removes a selected item
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                BaseAlbumAdapter baseAlbumAdapter = this.fragment.albumAdapter;
                if (baseAlbumAdapter != null) {
                    // If the adapter has no album at this position, the click ends with nothing
                    // changed.
                    AlbumItem albumItem = baseAlbumAdapter.getItem(position);
                    if (albumItem != null) {
                        AlbumFragment albumFragment = this.fragment;
                        albumFragment.albumItem = albumItem;
                        albumFragment.syncSelectListFragment();
                        ImageView imageView = albumFragment.upDownImage;
                        if (imageView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mUpDownImg");
                            throw null;
                        }
                        imageView.setSelected(false);
                        albumFragment.animateAlbumCard(false);
                        // Without a context the album is still chosen and the card still closed;
                        // only the popup title keeps its old text.
                        Context context = albumFragment.getContext();
                        if (context != null) {
                            TextView textView = albumFragment.popupText;
                            if (textView != null) {
                                textView.setText(albumItem.getDisplayName(context));
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mPopupText");
                                throw null;
                            }
                        }
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mAlbumAdapter");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                // Out-of-range positions such as -1 are ignored. With three selected items, only
                // positions 0 to 2 do anything.
                if (position > -1 && position < this.fragment.selectedItems.size()) {
                    MediaItem mediaItem = this.fragment.selectedItems.get(position);
                    BaseMediaFragment selectListFragment = this.fragment.selectListFragment;
                    if (selectListFragment != null) {
                        // The item is read before remove so that the select list fragment
                        // deselects that exact object. Removing it first would shift the list, so
                        // the read would hit the wrong entry or run past the end.
                        selectListFragment.deselectItem(mediaItem);
                        this.fragment.selectedItems.remove(position);
                        RecyclerView.Adapter selectedAdapter = this.fragment.selectedAdapter;
                        if (selectedAdapter != null) {
                            selectedAdapter.notifyItemRemoved(position);
                            this.fragment.updateMultiState();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mSelectedAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
                    throw null;
                }
                return;
        }
    }

    public final void onItemLongClick(int position) {
    }
}
