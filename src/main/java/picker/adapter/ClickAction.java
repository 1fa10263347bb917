/*
 * Each ClickAction is bound to one slot holder and the strip adapter that owns it. The slot's
 * current adapter position is read at click time, not when the listener is built. Both actions
 * reach the album fragment through the adapter's callback.owner. The delete path also changes
 * shared selection state there: the list fragment's selection, the fragment's selectedItems
 * entries and its multi-next state. After either action, the strip is rebound through
 * setSelectedPosition.
 */
package picker.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.selection.SelectedItem;

import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment;
import com.fenvaro.photos.gallery.simple.ui.select.fragment.AlbumSelectFragment;
import com.fenvaro.photos.gallery.simple.ui.select.fragment.SelectDataHolder;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/**
 * Click handler for a selected slot: type 0 clears the slot's media,
 * any other type moves the selection to the slot.
 */
public final class ClickAction implements View.OnClickListener {

    /**
     * Slot holder whose adapter position identifies the tapped slot.
     */
    public final SelectedViewHolder holder;

    /**
     * Adapter that supplies the slot items, the callback to the album fragment and the highlight
     * position.
     */
    public final SelectedMediaAdapter owner;

    /**
     * SelectedViewHolder passes 0 for the delete icon and 1 for the time text.
     */
    public final int actionType;

    public ClickAction(SelectedMediaAdapter owner, SelectedViewHolder holder, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        boolean z;
        int i = this.actionType;
        Object obj = this.holder;
        SelectedMediaAdapter selectedMediaAdapter = this.owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(selectedMediaAdapter, "this$0");
                Intrinsics.checkNotNullParameter((RecyclerView.ViewHolder) obj, "this$1");
                // getItem returns null for an out-of-range position, such as NO_POSITION (-1) from
                // an unbound holder, so the tap is ignored.
                SelectedItem item = selectedMediaAdapter.getItem(((RecyclerView.ViewHolder) obj).getAbsoluteAdapterPosition());
                if (item == null) {
                    return;
                }
                MediaItem mediaItem = item.mediaItem;
                // An empty slot has no media to remove, so nothing changes and the highlight does
                // not move.
                if (mediaItem == null) {
                    return;
                }
                ((RecyclerView.ViewHolder) obj).getAbsoluteAdapterPosition();
                SelectDataHolder selectDataHolder = selectedMediaAdapter.callback;
                selectDataHolder.getClass();
                AlbumSelectFragment albumSelectFragment = selectDataHolder.owner;
                BaseMediaFragment mediaSelectFragment = albumSelectFragment.selectListFragment;
                if (mediaSelectFragment != null) {
                    // The item is deselected in the list fragment before the album fragment's own
                    // selected entries are touched.
                    mediaSelectFragment.deselectItem(mediaItem);
                    // Only the first entry whose media has the same id (compared with ==) is
                    // cleared, and the loop then stops. Entries with null media are skipped. If no
                    // entry matches, nothing in that list changes.
                    Iterator it = albumSelectFragment.selectedItems.iterator();
                    while (it.hasNext()) {
                        SelectedItem selectedItem = (SelectedItem) it.next();
                        MediaItem mediaItem2 = selectedItem.mediaItem;
                        if (mediaItem2 != null && mediaItem.id == mediaItem2.id) {
                            selectedItem.mediaItem = null;
                            break;
                        }
                    }
                    // This runs only after the matching entry, if any, has been cleared.
                    albumSelectFragment.updateMultiNextState();
                    item.mediaItem = null;
                    // This call always ends by rebinding the current highlighted slot. If the
                    // position differs, it also moves the highlight here. With mediaItem now null,
                    // onBindViewHolder hides the slot's thumbnail, time background and delete
                    // icon.
                    selectedMediaAdapter.setSelectedPosition(((RecyclerView.ViewHolder) obj).getAbsoluteAdapterPosition());
                    return;
                }
                // This is reached only when selectListFragment is null, and it throws instead of
                // returning.
                Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(selectedMediaAdapter, "this$0");
                Intrinsics.checkNotNullParameter((RecyclerView.ViewHolder) obj, "this$1");
                int absoluteAdapterPosition = ((RecyclerView.ViewHolder) obj).getAbsoluteAdapterPosition();
                // Example: tapping slot 2 while some selected item records position 2 returns
                // early and leaves the highlight where it was. With no match, the highlight moves
                // to slot 2.
                Iterator it2 = selectedMediaAdapter.callback.owner.selectedItems.iterator();
                z = false;
                while (it2.hasNext()) {
                    SelectedItem selectedItem2 = (SelectedItem) it2.next();
                    if (selectedItem2.position == absoluteAdapterPosition) {
                        z = true;
                        break;
                    }
                }
                if (z) {
                    return;
                }
                selectedMediaAdapter.setSelectedPosition(((RecyclerView.ViewHolder) obj).getAbsoluteAdapterPosition());
                return;
        }
    }
}
