/*
 * Supplies grid holder and selection callbacks to a media fragment, with kind choosing between two
 * behaviours. Kind 0 serves a BaseMediaFragment from its own fields: selection list, placeholder,
 * request builder, select mode and drag selection. Any other kind treats the owner as a
 * MediaSelectFragment and mostly forwards calls to its pickerListener, adding a filter that keeps
 * short videos and GIFs from being picked. isSingleChoice instead casts to MediaPickerFragment or
 * MediaSelectFragment2, so the owner's concrete class must suit every method that gets called.
 */
package com.fenvaro.photos.gallery.common.lib.ui.picker;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.fenvaro.photos.gallery.common.lib.ui.search.SearchFragment2;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment;
import com.fenvaro.photos.gallery.simple.ui.media.MediaSelectionListener;
import com.fenvaro.photos.gallery.simple.ui.select.fragment.MediaSelectFragment;
import com.fenvaro.photos.gallery.simple.ui.select.fragment.MediaSelectFragment2;
import kotlin.jvm.internal.Intrinsics;
import gallery.MediaItem2;
import app.gallery.listener.HolderListener;
import app.gallery.listener.SelectionListener;
import app.selection.SelectedItem;
import media.ui.touch.DragSelectTouchListener;

import java.util.Iterator;

public final class PickerMediaCallbacks implements HolderListener, SelectionListener {


    // Selects which of the merged callback behaviours this instance performs.
    public final int kind;
    /**
     * Holds the owning fragment; each method downcasts it by kind, so a fragment of the wrong
     * subclass fails with ClassCastException only when that method is called.
     */
    public final BaseMediaFragment owner;

    public PickerMediaCallbacks(BaseMediaFragment baseMediaFragment, int kind) {
        this.kind = kind;
        this.owner = baseMediaFragment;
    }

    /**
     * Decides whether position i2 may be picked. Kind 0 allows every position. Other kinds treat a
     * null item as selectable, but reject a video whose duration is below minVideoDuration and any
     * image with mimeType image/gif; for example, a duration of 2 against a minimum of 3 gives
     * false.
     */
    public boolean isSelectable(int i2) {
        int kind = this.kind;
        BaseMediaFragment baseMediaFragment = this.owner;
        switch (kind) {
            case 0:
                return true;
            default:
                MediaSelectFragment mediaSelectFragment = (MediaSelectFragment) baseMediaFragment;
                MediaItem2 listItem = mediaSelectFragment.getAdapter().getItemAt(i2);
                // Videos shorter than the minimum duration and GIF images cannot be picked.
                return !(listItem != null && (listItem instanceof VideoItem && ((VideoItem) listItem).duration < mediaSelectFragment.minVideoDuration
                        || listItem instanceof ImageItem && TextUtils.equals(((ImageItem) listItem).mimeType, "image/gif")));
        }
    }

    /**
     * Kind 0 returns the fragment's own default placeholder, and other kinds ask the picker
     * listener for theirs.
     */
    public Drawable getPlaceholder() {
        int kind = this.kind;
        BaseMediaFragment baseMediaFragment = this.owner;
        switch (kind) {
            case 0:
                return baseMediaFragment.defaultPlaceholder;
            default:
                MediaSelectFragment mediaSelectFragment = (MediaSelectFragment) baseMediaFragment;
                int i2 = MediaSelectFragment.INITIAL_VALUE;
                return mediaSelectFragment.pickerListener.getPlaceholder();
        }
    }

    public RequestBuilder getRequestBuilder() {
        int kind = this.kind;
        BaseMediaFragment baseMediaFragment = this.owner;
        switch (kind) {
            case 0:
                // The fragment's requestManager serves as the request builder; if it was never
                // set, this throws UninitializedPropertyAccessException naming mRequestBuilder.
                RequestBuilder request = baseMediaFragment.requestManager;
                if (request != null) {
                    return request;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mRequestBuilder");
                throw null;
            default:
                MediaSelectFragment mediaSelectFragment = (MediaSelectFragment) baseMediaFragment;
                int i2 = MediaSelectFragment.INITIAL_VALUE;
                return mediaSelectFragment.pickerListener.getRequestBuilder();
        }
    }

    /**
     * Kind 0 returns the item's index in selectedItems by equals, or -1 if it is absent. Other
     * kinds scan every SelectedItem, match by id, and return the stored position of the last match
     * rather than a list index: entries with ids 5 and 7 at positions 3 and 9 give 9 for id 7, and
     * -1 when no id matches.
     */
    public int indexOfItem(MediaItem mediaItem) {
        int kind = this.kind;
        BaseMediaFragment baseMediaFragment = this.owner;
        switch (kind) {
            case 0:
                return baseMediaFragment.selectedItems.indexOf(mediaItem);
            default:
                int i2 = -1;
                MediaSelectFragment mediaSelectFragment = (MediaSelectFragment) baseMediaFragment;
                Iterator<SelectedItem> it = mediaSelectFragment.selectedItems3.iterator();
                while (it.hasNext()) {
                    SelectedItem next = it.next();
                    MediaItem mediaItem2 = next.mediaItem;
                    // Entries without a media item are skipped, while the mediaItem argument's id
                    // is read without a null check.
                    if (mediaItem2 != null && mediaItem2.id == mediaItem.id) {
                        i2 = next.position;
                    }
                }
                return i2;
        }
    }

    /**
     * Kind 0 answers false for a position holding null or anything other than a MediaItem, and
     * otherwise checks membership in selectedItems; other kinds ask the picker listener.
     */
    public boolean isSelected(int i2) {
        int kind = this.kind;
        BaseMediaFragment baseMediaFragment = this.owner;
        switch (kind) {
            case 0:
                int i3 = BaseMediaFragment.DEFAULT_VALUE;
                MediaItem2 listItem = baseMediaFragment.getAdapter().getItemAt(i2);
                if (listItem != null && (listItem instanceof MediaItem)) {
                    return baseMediaFragment.selectedItems.contains(listItem);
                }
                break;
            default:
                MediaSelectFragment mediaSelectFragment = (MediaSelectFragment) baseMediaFragment;
                int i4 = MediaSelectFragment.INITIAL_VALUE;
                return mediaSelectFragment.pickerListener.isSelected(i2);
        }
        return false;
    }

    public boolean isSingleChoice() {
        int kind = this.kind;
        BaseMediaFragment baseMediaFragment = this.owner;
        switch (kind) {
            case 0:
                // Kind 0 counts as single choice only when the maximum selection count is exactly
                // 1; a count of 0 or 2 gives false.
                return ((MediaPickerFragment) baseMediaFragment).maxSelectCount2 == 1;
            default:
                return ((MediaSelectFragment2) baseMediaFragment).isSingleSelect();
        }
    }

    @Override
    public void onItemClick(int i2, View view) {
        int kind = this.kind;
        BaseMediaFragment baseMediaFragment = this.owner;
        switch (kind) {
            case 0:
                // While a detail page is open, taps on the grid are ignored.
                if (baseMediaFragment.inDetailPage) {
                    return;
                }
                // In select mode a tap toggles selection; outside it, reenterPosition already
                // holds i2 when onItemClicked runs.
                if (baseMediaFragment.isSelectModeEnabled()) {
                    BaseMediaFragment.toggleItemSelection(baseMediaFragment, i2);
                    return;
                } else {
                    baseMediaFragment.reenterPosition = i2;
                    baseMediaFragment.onItemClicked(i2, view);
                    return;
                }
            default:
                MediaSelectFragment mediaSelectFragment = (MediaSelectFragment) baseMediaFragment;
                // An item that fails isSelectable still reaches the listener if it is already
                // selected; any other unselectable tap is dropped.
                if (isSelectable(i2) || isSelected(i2)) {
                    mediaSelectFragment.pickerListener.onItemClick(i2, view);
                    return;
                }
                return;
        }
    }

    public void onItemLongClick(int i2, View view) {
        int kind = this.kind;
        BaseMediaFragment baseMediaFragment = this.owner;
        switch (kind) {
            case 0:
                // Long presses are ignored entirely in SearchFragment2 and once the selection
                // limit is reached.
                if ((baseMediaFragment instanceof SearchFragment2) || baseMediaFragment.isSelectionLimitReached()) {
                    return;
                }
                // The first long press outside select mode enters that mode, toggles the pressed
                // item, enables the back-press callback and redraws every item.
                if (!baseMediaFragment.isSelectModeEnabled()) {
                    baseMediaFragment.notifySelectModeChanged(true);
                    BaseMediaFragment.toggleItemSelection(baseMediaFragment, i2);
                    baseMediaFragment.backPressedCallback.setEnabled(true);
                    baseMediaFragment.getAdapter().notifyAllChanged();

                }
                DragSelectTouchListener dragSelectTouchListener = baseMediaFragment.touchSelectListener;
                if (dragSelectTouchListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectTouchListener");
                    throw null;
                }
                // A drag that is already active is left alone; otherwise all drag state is reset
                // before a new drag is anchored.
                if (dragSelectTouchListener.active) {
                    return;
                }
                dragSelectTouchListener.lastPosition = -1;
                dragSelectTouchListener.rangeStart = -1;
                dragSelectTouchListener.rangeEnd = -1;
                // Pending auto-scroll callbacks are removed so that an earlier drag cannot keep
                // scrolling.
                dragSelectTouchListener.handler.removeCallbacks(dragSelectTouchListener.autoScrollRunnable);
                if (dragSelectTouchListener.scrollScheduled) {
                    dragSelectTouchListener.scrollScheduled = false;
                }
                dragSelectTouchListener.scrollingUp = false;
                dragSelectTouchListener.scrollingDown = false;
                MediaSelectionListener dragSelectListenerHost = dragSelectTouchListener.host;
                // A drag starts only on a MediaItem, which is marked selected and becomes both
                // anchor and last position; long-pressing 12 sets both anchorPosition and
                // lastPosition to 12. Any other entry leaves the listener inactive with anchor -1.
                if (dragSelectListenerHost.fragment.getAdapter().getItemAt(i2) instanceof MediaItem) {
                    dragSelectListenerHost.onItemSelectChanged(i2, true);
                    dragSelectTouchListener.active = true;
                    dragSelectTouchListener.anchorPosition = i2;
                    dragSelectTouchListener.lastPosition = i2;
                    return;
                }
                dragSelectTouchListener.active = false;
                dragSelectTouchListener.anchorPosition = -1;
                return;
            default:
                MediaSelectFragment mediaSelectFragment = (MediaSelectFragment) baseMediaFragment;
                int i3 = MediaSelectFragment.INITIAL_VALUE;
                mediaSelectFragment.pickerListener.onItemLongClick(i2, view);
                return;
        }
    }

    @Override
    public void onItemChanged(int i2) {
    }

    public void onThumbnailClick(int i2, ImageView imageView) {
        int kind = this.kind;
        BaseMediaFragment baseMediaFragment = this.owner;
        switch (kind) {
            case 0:
                // As with a plain tap, reenterPosition is set before the detail view opens.
                baseMediaFragment.reenterPosition = i2;
                baseMediaFragment.openDetail(i2, imageView);
                return;
            default:
                MediaSelectFragment mediaSelectFragment = (MediaSelectFragment) baseMediaFragment;
                int i3 = MediaSelectFragment.INITIAL_VALUE;
                mediaSelectFragment.pickerListener.onThumbnailClick(i2, imageView);
                return;
        }
    }

    /**
     * Kind 0 reads the fragment's smallGrid flag, and other kinds ask the picker listener.
     */
    public boolean isSmallGrid() {
        int kind = this.kind;
        BaseMediaFragment baseMediaFragment = this.owner;
        switch (kind) {
            case 0:
                return baseMediaFragment.smallGrid;
            default:
                MediaSelectFragment mediaSelectFragment = (MediaSelectFragment) baseMediaFragment;
                int i2 = MediaSelectFragment.INITIAL_VALUE;
                return mediaSelectFragment.pickerListener.isSmallGrid();
        }
    }
}
