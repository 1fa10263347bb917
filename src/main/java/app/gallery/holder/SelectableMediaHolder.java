/*
 * A video holder that marks items the picker will not accept. If the item at this position is
 * neither selectable nor already selected, the holder hides the checkbox and the selection overlay
 * and shows select_overlay2. Otherwise it hides that overlay and hands off to the base selection
 * binding. The zoom icon is enabled under the same condition, so an already selected item stays
 * usable even when isSelectable is false for it.
 */
package app.gallery.holder;

import android.view.View;

import app.gallery.listener.HolderListener;
import app.gallery.listener.SelectionListener;
import app.gallery.media.VideoViewHolder;

import com.fenvaro.photos.gallery.common.lib.ui.picker.PickerMediaCallbacks;
import com.fenvaro.photos.gallery.data.bean.MediaItem;

import sweet.selfie.beauty.camera.ar.R;

public final class SelectableMediaHolder extends VideoViewHolder {
    public final View selectOverlay3;
    /**
     * Cast to PickerMediaCallbacks on every bind, so it must implement that interface.
     */
    public final HolderListener holdListener5;

    public SelectableMediaHolder(View view, HolderListener mediaHoldListener, SelectionListener selectionState) {
        super(view, mediaHoldListener, selectionState);
        this.holdListener5 = mediaHoldListener;
        this.selectOverlay3 = view.findViewById(R.id.select_overlay2);
    }

    @Override
    public final void bindSelection(MediaItem item) {
        // Both checks use the current absolute position, which is -1 while the holder is not bound
        // to an adapter position.
        if (((PickerMediaCallbacks) this.holdListener5).isSelectable(getAbsoluteAdapterPosition())
                || ((PickerMediaCallbacks) this.holdListener5).isSelected(getAbsoluteAdapterPosition())) {
            View view = this.selectOverlay3;
            // A recycled holder may still show the disabled overlay from an earlier unselectable
            // item, so it is cleared before the normal binding.
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
            // The base binding runs only in this branch, so disabled items never get checkbox or
            // overlay state from the base class.
            super.bindSelection(item);
        } else {
            // Not selectable: hide the selection marks and show the disabled overlay
            View selectCheckbox = this.selectCheckbox;
            if (selectCheckbox.getVisibility() == View.VISIBLE) {
                selectCheckbox.setVisibility(View.GONE);
            }
            View selectOverlay = this.selectOverlay;
            if (selectOverlay.getVisibility() == View.VISIBLE) {
                selectOverlay.setVisibility(View.GONE);
            }
            View view2 = this.selectOverlay3;
            if (view2.getVisibility() != View.VISIBLE) {
                view2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void updateZoomIcon() {
        // The base update runs first so that this enabled decision overrides whatever state it
        // set.
        super.updateZoomIcon();
        this.zoomIcon.setEnabled(((PickerMediaCallbacks) this.holdListener5).isSelectable(getAbsoluteAdapterPosition())
                || ((PickerMediaCallbacks) this.holdListener5).isSelected(getAbsoluteAdapterPosition()));
    }
}
