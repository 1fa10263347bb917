/*
 * Adds the picker's disabled state to the order-number holder. An item that is neither selectable
 * nor selected gets its checkbox and order overlay hidden and select_overlay2 shown. Any other
 * item has that overlay cleared and then gets the normal order-number binding. The zoom icon is
 * enabled only in the same case as that binding.
 */
package app.gallery.holder;

import android.view.View;

import app.gallery.listener.HolderListener;
import app.gallery.listener.SelectionListener;

import com.fenvaro.photos.gallery.common.lib.ui.picker.PickerMediaCallbacks;
import com.fenvaro.photos.gallery.data.bean.MediaItem;

import sweet.selfie.beauty.camera.ar.R;

public final class SelectableOrderHolder extends MediaOrderHolder {
    public final View selectOverlay2;
    /**
     * This must implement PickerMediaCallbacks, because both overrides cast it.
     */
    public final HolderListener holdListener4;

    public SelectableOrderHolder(View view, HolderListener mediaHoldListener, SelectionListener selectionState) {
        super(view, mediaHoldListener, selectionState);
        this.holdListener4 = mediaHoldListener;
        this.selectOverlay2 = view.findViewById(R.id.select_overlay2);
    }

    @Override
    public final void bindSelection(MediaItem item) {
        if (((PickerMediaCallbacks) this.holdListener4).isSelectable(getAbsoluteAdapterPosition())
                || ((PickerMediaCallbacks) this.holdListener4).isSelected(getAbsoluteAdapterPosition())) {
            // Clearing this first matters because the holder may have been recycled from a
            // disabled item.
            View view = this.selectOverlay2;
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
            // This delegates to the order-number binding, which hides the checkbox and may show
            // the 1-based position.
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
            // The disabled overlay is the only selection mark left visible for unusable items.
            View view2 = this.selectOverlay2;
            if (view2.getVisibility() != View.VISIBLE) {
                view2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void updateZoomIcon() {
        // Calling super first lets this enabled state override the base class's zoom icon update.
        super.updateZoomIcon();
        this.zoomIcon.setEnabled(((PickerMediaCallbacks) this.holdListener4).isSelectable(getAbsoluteAdapterPosition())
                || ((PickerMediaCallbacks) this.holdListener4).isSelected(getAbsoluteAdapterPosition()));
    }
}
