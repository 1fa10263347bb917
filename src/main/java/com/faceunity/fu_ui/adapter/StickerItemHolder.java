/*
 * Row holder for StickerBgAdapter whose tap behaviour depends on type. For type 0 it passes a new
 * GalleryUriSelector for the callback fragment to f0_2.p, with the fragment's view lifecycle
 * scope. For types 1 and 2 it moves the adapter selection to this row and applies the row's
 * BackgroundProp through the fragment's local background view model. Any other type ignores taps.
 * A set callback must be a BackgroundFragmentBase.
 */
package com.faceunity.fu_ui.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.faceunity.fu_ui.view.sticker.BackgroundFragmentBase;
import com.faceunity.fu_ui.view.sticker.GalleryUriSelector;
import kotlin.jvm.internal.Intrinsics;
import app.background.BackgroundProp;
import binding.StickerBgItemBinding;

public final class StickerItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final StickerBgAdapter adapter;
    public final StickerBgItemBinding binding;
    public final RequestManager glideRequest;
    /**
     * Fixed for the life of the holder and passed in by whoever creates it.
     */
    public final int type;

    public StickerItemHolder(StickerBgAdapter stickerBgAdapter, StickerBgItemBinding backgroundViewModelProvider, RequestManager glideRequest, int type) {
        super((ConstraintLayout) backgroundViewModelProvider.root);
        // A null RequestManager fails here with NullPointerException.
        Intrinsics.checkNotNullParameter(glideRequest, "glideRequest");
        this.adapter = stickerBgAdapter;
        this.binding = backgroundViewModelProvider;
        this.glideRequest = glideRequest;
        this.type = type;
        ((ConstraintLayout) backgroundViewModelProvider.root).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Read before branching; it indexes the adapter's current list for types 1 and 2.
        int adapterPosition = getAdapterPosition();
        StickerBgAdapter stickerBgAdapter = this.adapter;
        int type = this.type;
        // Type 0 does not look at the position, so it acts even when the row has none.
        if (type == 0) {
            StickerCallback stickerCallback = stickerBgAdapter.callback;
            if (stickerCallback != null) {
                BackgroundFragmentBase backgroundFragmentBase = (BackgroundFragmentBase) stickerCallback;
                kotlinx.coroutines.f0_2.p(LifecycleOwnerKt.getLifecycleScope(backgroundFragmentBase.getViewLifecycleOwner()), null, null, new GalleryUriSelector(backgroundFragmentBase, null), 3);
            }
        } else if (type == 1 || type == 2) {
            // -1 means the row has no adapter position, so the tap is dropped.
            if (adapterPosition == -1) {
                return;
            }
            int absoluteAdapterPosition = getAbsoluteAdapterPosition();
            int oldPosition = stickerBgAdapter.selectedPosition;
            // Tapping the already selected row does nothing, so its background is not reapplied.
            if (absoluteAdapterPosition != oldPosition) {
                stickerBgAdapter.previousPosition = oldPosition;
                stickerBgAdapter.selectedPosition = getAdapterPosition();
                // Both rows are rebound so the selected look moves from the old row to the new
                // one.
                stickerBgAdapter.notifyItemChanged(stickerBgAdapter.previousPosition);
                stickerBgAdapter.notifyItemChanged(stickerBgAdapter.selectedPosition);
                StickerCallback stickerCallback2 = stickerBgAdapter.callback;
                if (stickerCallback2 != null) {
                    // The applied BackgroundProp is the item at the tap-time position in the
                    // adapter's current list.
                    Object obj = stickerBgAdapter.getCurrentList().get(adapterPosition);
                    Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                    ((BackgroundFragmentBase) stickerCallback2).getLocalBackgroundViewModel().applyFilter((BackgroundProp) obj);
                }
            }
        }
    }
}
