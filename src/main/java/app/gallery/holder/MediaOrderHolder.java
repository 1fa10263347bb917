/*
 * A media grid holder that loads a zoom icon with Glide and, when an item is selected, can show
 * the item's 1-based place in the selection order in a TextView overlay instead of a checkbox. The
 * base class binds the item first, then this holder adjusts the checkbox and overlay.
 */
package app.gallery.holder;

import android.view.View;
import android.widget.TextView;

import app.gallery.listener.HolderListener;
import app.gallery.listener.SelectionListener;
import app.gallery.media.MediaViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenvaro.photos.gallery.common.lib.ui.picker.PickerMediaCallbacks;
import com.fenvaro.photos.gallery.data.bean.MediaItem;

import sweet.selfie.beauty.camera.ar.R;

public class MediaOrderHolder extends MediaViewHolder {
    /**
     * bindSelection casts this listener to PickerMediaCallbacks, so the listener passed in must
     * implement that interface or binding throws ClassCastException.
     */
    public final HolderListener holdListener3;
    public final SelectionListener selectionState;

    public MediaOrderHolder(View view, HolderListener mediaHoldListener, SelectionListener selectionState) {
        super(view, mediaHoldListener);
        this.holdListener3 = mediaHoldListener;
        this.selectionState = selectionState;
        RequestManager with = Glide.with(view.getContext());
        with.load(R.drawable.ic_select_zoom).into(this.zoomIcon);
    }

    @Override
    public void bindSelection(MediaItem item) {
        super.bindSelection(item);
        // The checkbox is hidden for every item here because the order number takes its place.
        this.selectCheckbox.setVisibility(View.GONE);
        View view = this.selectOverlay;
        // If the overlay is not a TextView, nothing more happens after the checkbox is hidden.
        if (view instanceof TextView) {
            if (((PickerMediaCallbacks) this.holdListener3).isSelected(getAbsoluteAdapterPosition())) {
                // The number is shown only when a selection listener exists and it is not in
                // single-choice mode. Otherwise the overlay is hidden.
                SelectionListener boundaryCallback = this.selectionState;
                // Show the 1-based selection order unless it is hidden
                if ((boundaryCallback == null || ((PickerMediaCallbacks) this.selectionState).isSingleChoice()) ? false : true) {
                    // A result of -1 gives empty text. Index 0 shows "1" and index 2 shows "3".
                    int indexOfItem = ((PickerMediaCallbacks) this.holdListener3).indexOfItem(item);
                    ((TextView) view).setText(indexOfItem == -1 ? "" : String.valueOf(indexOfItem + 1));
                    // Returning here skips the hide below, so a numbered overlay stays as the base
                    // binding left it.
                    return;
                }
                view.setVisibility(View.GONE);
            }
        }
    }

}
