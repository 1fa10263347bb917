/*
 * Handles taps on StickerAdapter2 rows according to the adapter's editMode. In selection mode,
 * position 0 opens StickerDeleteTipDialogFragment; in delete mode, it returns to selection mode
 * and redraws every row. In selection mode, a sticker row becomes the selection and is applied
 * through the panel's useSticker. In delete mode, the sticker is first cleared from the view model
 * if it is the applied prop, then handed to copySticker with the IO dispatcher. All state it
 * changes lives on the adapter and the panel fragment.
 */
package com.faceunity.fu_ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.u3_2;
import androidx.fragment.app.a1_2;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.prop.BaseProp;
import app.work.AppCoroutineScope;

import com.faceunity.fu_ui.database.dbBean.StickerBean;
import com.faceunity.fu_ui.view.sticker.BaseStickerListFragment;
import com.faceunity.fu_ui.view.sticker.CopyStickerSuspendKt;
import com.faceunity.fu_ui.view.sticker.ResetAdapterSelectionLambda;
import com.faceunity.fu_ui.view.sticker.StickerListRefreshAction;
import com.faceunity.fu_ui.view.sticker.StickerPanelHolder;
import com.faceunity.fu_ui.widget.custom.dialog.StickerDeleteTipDialogFragment;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

public final class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final StickerAdapter2 adapter;
    public final u3_2 binding;

    public StickerViewHolder(StickerAdapter2 adapter, u3_2 binding) {
        super(binding.k());
        this.adapter = adapter;
        this.binding = binding;
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        StickerAdapter2 stickerAdapter = adapter;
        int bindingAdapterPosition = getBindingAdapterPosition();
        // -1 means the row has no current binding-adapter position, so the tap is dropped.
        if (bindingAdapterPosition == -1) {
            return;
        }
        if (bindingAdapterPosition == 0) {
            if (stickerAdapter.editMode == 1) {
                int size = stickerAdapter.a.getCurrentList().size();
                // A size of 1 is the none entry alone, so there is no sticker to act on and no
                // dialog opens.
                if (size <= 1) {
                    return;
                }
                StickerPanelHolder stickerPanel = stickerAdapter.stickerPanel;
                // A null panel leaves nothing to host the dialog, so the tap does nothing.
                if (stickerPanel != null) {
                    StickerDeleteTipDialogFragment stickerDeleteTipDialogFragment = new StickerDeleteTipDialogFragment();
                    BaseStickerListFragment fragment = stickerPanel.panel;
                    androidx.fragment.app.FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                    ResetAdapterSelectionLambda callback = new ResetAdapterSelectionLambda(fragment);
                    StickerListRefreshAction action = new StickerListRefreshAction(fragment);
                    // Both callbacks are built with the panel fragment, and the dialog is shown
                    // through that fragment's child fragment manager.
                    stickerDeleteTipDialogFragment.onDeleteAll = callback;
                    stickerDeleteTipDialogFragment.onDeleteSingle = action;
                    stickerDeleteTipDialogFragment.show(childFragmentManager, "StickerDeleteTip");
                }
            } else {
                stickerAdapter.editMode = 1;
                // Every sticker row shows or hides its delete badge from editMode, so all rows are
                // rebound, not only position 0.
                stickerAdapter.notifyDataSetChanged();
            }
        } else {
            int editMode = stickerAdapter.editMode;
            StickerPanelHolder stickerPanel = stickerAdapter.stickerPanel;
            AsyncListDiffer<Object> differ = stickerAdapter.a;
            if (editMode == 1) {
                int bindingAdapterPosition1 = getBindingAdapterPosition();
                int selectedPosition = stickerAdapter.selectedPosition;
                // Tapping the row that is already selected changes nothing and does not re-apply
                // the sticker.
                if (bindingAdapterPosition1 != selectedPosition) {
                    stickerAdapter.previousSelected = selectedPosition;
                    stickerAdapter.selectedPosition = getBindingAdapterPosition();
                    // previousSelected may be -1 when nothing was selected before.
                    stickerAdapter.notifyItemChanged(stickerAdapter.previousSelected);
                    stickerAdapter.notifyItemChanged(stickerAdapter.selectedPosition);
                    if (stickerPanel != null) {
                        Object obj = differ.getCurrentList().get(getBindingAdapterPosition());
                        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                        StickerBean stickerBean = (StickerBean) obj;
                        BaseStickerListFragment panel = stickerPanel.panel;
                        Context context = panel.getContext();
                        // Without a context the selection has already moved, but the sticker is
                        // not applied.
                        if (context == null) {
                            return;
                        }
                        panel.useSticker(context, stickerBean);
                    }
                }
            } else {
                // A list of 2 is the none entry plus this one sticker, so delete mode ends and
                // position 0 is redrawn with the delete icon.
                if (differ.getCurrentList().size() == 2) {
                    stickerAdapter.editMode = 1;
                    stickerAdapter.notifyItemChanged(0);
                }
                if (stickerPanel != null) {
                    Object obj2 = differ.getCurrentList().get(getBindingAdapterPosition());
                    Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
                    StickerBean stickerBean2 = (StickerBean) obj2;
                    BaseStickerListFragment panel2 = stickerPanel.panel;
                    BaseProp pendingAdapter = panel2.selectedProp;
                    if (pendingAdapter != null) {
                        Context panelContext = panel2.getContext();
                        // The applied prop's path is compared with the sticker's local bundle
                        // path; on a match, the view model's sticker is cleared before copySticker
                        // is started.
                        if (panelContext != null && Intrinsics.areEqual(pendingAdapter.propInfo.path, stickerBean2.getLocalBundlePath(panelContext))) {
                            panel2.getLocalViewModel().clearSticker();
                        }
                    }
                    // copySticker is suspending, so it is passed as a lambda, together with the
                    // scope from AppCoroutineScope.of and the IO dispatcher, rather than called
                    // directly.
                    kotlinx.coroutines.f0_2.p(AppCoroutineScope.of(panel2), Dispatchers.getIO(), null, (scope, cont) -> CopyStickerSuspendKt.copySticker(panel2, stickerBean2, cont), 2);
                }
            }
        }
    }
}
