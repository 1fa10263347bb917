/*
 * Each SelectedItem in selectedItems is one slot, and a slot may or may not hold media. Slots
 * render their index, time text and, when filled, a thumbnail and delete icon. selectedPosition
 * tracks the highlighted slot. setSelectedPosition does three things: it moves the highlight,
 * hands the new slot's minVideoDuration to the list fragment and an EventBus event, and scrolls
 * the strip. All of this goes through callback.owner. That fragment's selectedAdapter,
 * selectListFragment and pickedLayoutManager must be set before the highlight moves, or the call
 * throws.
 */
package picker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.SelectMinVideoDurationChangedEvent;
import app.selection.SelectedItem;

import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.simple.ui.select.fragment.AlbumSelectFragment;
import com.fenvaro.photos.gallery.simple.ui.select.fragment.MediaSelectFragment;
import com.fenvaro.photos.gallery.simple.ui.select.fragment.SelectDataHolder;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

/**
 * Adapter for selected-item thumbnail strip.
 */
public final class SelectedMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts at 0 by Java default, so the first slot is highlighted before any call.
     */
    public int selectedPosition;

    /**
     * Slots are held by reference. The list's size is the item count and bounds every position
     * check.
     */
    public final List selectedItems;

    public final SelectDataHolder callback;

    public final LayoutInflater inflater;

    public SelectedMediaAdapter(LayoutInflater inflater,
                                ArrayList selectedItems,
                                SelectDataHolder callback) {
        super();
        Intrinsics.checkNotNullParameter(selectedItems, "mSelectedItems");
        Intrinsics.checkNotNullParameter(callback, "mCallback");
        this.inflater = inflater;
        this.selectedItems = selectedItems;
        this.callback = callback;
    }

    /**
     * The highlight moves only when position differs and is in range. Example: with 3 slots,
     * moving from 0 to 2 works. Asking for 2 again, or for 3 or -1, leaves it alone, yet the
     * current slot is still rebound.
     */
    public final void setSelectedPosition(int position) {
        boolean z = false;
        if (this.selectedPosition != position && position >= 0 && position < this.selectedItems.size()) {
            z = true;
        }
        if (z) {
            int oldPosition = this.selectedPosition;
            this.selectedPosition = position;
            // Rebinds the old slot so it loses its highlight; the new slot is rebound by the final
            // notify.
            notifyItemChanged(oldPosition);
            AlbumSelectFragment albumSelectFragment = this.callback.owner;
            // The slot is read through the fragment's selectedAdapter rather than this, so that
            // field must be set even though it may be this same adapter.
            SelectedMediaAdapter selectedMediaAdapter = albumSelectFragment.selectedAdapter;
            if (selectedMediaAdapter != null) {
                SelectedItem item = selectedMediaAdapter.getItem(position);
                if (item != null) {
                    MediaSelectFragment mediaSelectFragment = albumSelectFragment.selectListFragment;
                    if (mediaSelectFragment != null) {
                        // The new slot's value is copied to the list fragment before its adapter
                        // refreshes every row. The same value is then posted as a
                        // SelectMinVideoDurationChangedEvent.
                        long j = item.minVideoDuration;
                        mediaSelectFragment.minVideoDuration = j;
                        mediaSelectFragment.getAdapter().notifyAllChanged();
                        EventBus.getDefault().post(new SelectMinVideoDurationChangedEvent(j));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
                        throw null;
                    }
                }
                // The scroll runs even when getItem returned null.
                LinearLayoutManager linearLayoutManager = albumSelectFragment.pickedLayoutManager;
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPosition(position);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectedLayoutManager");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mSelectedAdapter");
                throw null;
            }
        }
        // This runs on every call, even when nothing moved. Callers therefore use it to redraw the
        // current slot after changing its item, as the delete click does.
        notifyItemChanged(this.selectedPosition);
    }

    /**
     * A bounds-checked lookup that returns null for negative or too-large indexes, such as -1 from
     * an unbound holder, instead of throwing.
     */
    public final SelectedItem getItem(int index) {
        List list = this.selectedItems;
        boolean z = false;
        if (index >= 0 && index < list.size()) {
            z = true;
        }
        if (z) {
            return (SelectedItem) list.get(index);
        }
        return null;
    }

    @Override
    public final int getItemCount() {
        return this.selectedItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SelectedViewHolder holder = (SelectedViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The holder's owner is used instead of this, and it is the adapter that created the
        // holder.
        SelectedMediaAdapter adapter = holder.owner;
        SelectedItem item = adapter.getItem(i);
        if (item != null) {
            TextView textView = holder.timeText;
            textView.setText(item.videoTimeStr);
            MediaItem mediaItem = item.mediaItem;
            // A slot without media hides the time background, thumbnail and delete icon.
            // The time text still shows.
            boolean z = mediaItem != null;
            View view = holder.timeBackground;
            Intrinsics.checkNotNullExpressionValue(view, "timeBg");
            view.setVisibility(z ? View.VISIBLE : View.GONE);
            ImageView imageView = holder.thumbView;
            Intrinsics.checkNotNullExpressionValue(imageView, "thumb");
            imageView.setVisibility(z ? View.VISIBLE : View.GONE);
            ImageView imageView2 = holder.deleteIcon;
            Intrinsics.checkNotNullExpressionValue(imageView2, "deleteIcon");
            imageView2.setVisibility(z ? View.VISIBLE : View.GONE);
            if (z) {
                // Glide loads the media's load path without animation, and the load is tied to the
                // thumbnail view.
                com.bumptech.glide.Glide.with(imageView).load(mediaItem.getLoadPath()).dontAnimate().into(imageView);
                imageView.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.VISIBLE);
            }
        }
        // The label is 1-based and is set even for a null item: position 0 shows 1.
        holder.indexText.setText(String.valueOf(i + 1));
        // The highlight depends only on selectedPosition, which is why setSelectedPosition rebinds
        // both the old and new slots.
        holder.backgroundView.setSelected(adapter.selectedPosition == i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Every slot uses the same layout, and viewType is ignored.
        View inflateView = this.inflater.inflate(R.layout.holder_selected_with_time, parent, false);
        Intrinsics.checkNotNull(inflateView);
        return new SelectedViewHolder(this, inflateView);
    }
}
