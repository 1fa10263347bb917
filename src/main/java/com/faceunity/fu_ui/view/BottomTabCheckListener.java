/*
 * Reacts to a bottom-tab radio selection on EditFragment. It first lets the fragment swap panels
 * from the previously selected id to the new one, then stores the new id. Each known tab then does
 * one of three things: dispatches an IntPairItem to the fragment's view model and passes
 * editBeautyView with 200L to v_2.y, passes editStickerView to that same call, or calls
 * animateIn(200L) on the filter or style view. The fragment's binding must be set before any known
 * tab is checked.
 */
package com.faceunity.fu_ui.view;

import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.faceunity.fu_ui.widget.FilterView;
import com.faceunity.fu_ui.widget.StyleView;
import kotlin.jvm.internal.Intrinsics;

import app.consent.BottomBinding;

import sweet.selfie.beauty.camera.ar.R;

public final class BottomTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * The fragment whose panels, binding, view model and selectedPosition this listener reads and
     * updates.
     */
    public final EditFragment owner;

    public BottomTabCheckListener(EditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup radio, int checkedId) {
        int i = EditFragment.defaultFlag;
        EditFragment fragment = owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Order matters: selectedPosition still holds the previous tab id here, so
        // switchBottomPanel receives (old, new); assigning first would pass the new id twice.
        fragment.switchBottomPanel(fragment.selectedPosition, checkedId);
        fragment.selectedPosition = checkedId;

        // The skin, shape and light-makeup tabs share one beauty container and differ only in the
        // first IntPairItem value (0, 1, 2). A checkedId matching no tab only gets the panel
        // switch and the stored position.
        if (checkedId == R.ViewIds.bottom_skin_rb) {
            fragment.getViewModel().dispatchAction(new IntPairItem(0, -1));
            BottomBinding binding = fragment.binding;
            // A null binding throws an uninitialized-property exception here instead of
            // continuing.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            FrameLayout editBeautyView = binding.editBeautyView;
            Intrinsics.checkNotNullExpressionValue(editBeautyView, "editBeautyView");
            com.google.android.gms.internal.consent_sdk.v_2.y(editBeautyView, 200L);
        } else if (checkedId == R.ViewIds.bottom_shape_rb) {
            fragment.getViewModel().dispatchAction(new IntPairItem(1, -1));
            BottomBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            FrameLayout editBeautyView = binding.editBeautyView;
            Intrinsics.checkNotNullExpressionValue(editBeautyView, "editBeautyView");
            com.google.android.gms.internal.consent_sdk.v_2.y(editBeautyView, 200L);
        } else if (checkedId == R.ViewIds.bottom_light_makeup_rb) {
            fragment.getViewModel().dispatchAction(new IntPairItem(2, -1));
            BottomBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            FrameLayout editBeautyView = binding.editBeautyView;
            Intrinsics.checkNotNullExpressionValue(editBeautyView, "editBeautyView");
            com.google.android.gms.internal.consent_sdk.v_2.y(editBeautyView, 200L);
        } else if (checkedId == R.ViewIds.bottom_sticker_rb) {
            BottomBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            FrameLayout editStickerView = binding.editStickerView;
            Intrinsics.checkNotNullExpressionValue(editStickerView, "editStickerView");
            com.google.android.gms.internal.consent_sdk.v_2.y(editStickerView, 200L);
        } else if (checkedId == R.ViewIds.bottom_filter_rb) {
            BottomBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            FilterView editFilterView = binding.editFilterView;
            Intrinsics.checkNotNullExpressionValue(editFilterView, "editFilterView");
            editFilterView.animateIn(200L);
        } else if (checkedId == R.ViewIds.bottom_style_rb) {
            BottomBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            StyleView editStyleView = binding.editStyleView;
            Intrinsics.checkNotNullExpressionValue(editStyleView, "editStyleView");
            editStyleView.animateIn(200L);
        }
    }
}
