/*
 * Handles a tap on one of four aspect-ratio buttons, with the constructor's index choosing which
 * ratio applies. Each tap marks exactly one of the four image views in the captured binding as
 * selected and swaps the icon on the toolbar's own binding to match. It then asks the toolbar's
 * view model to switch the camera size option and closes the size popup if one is open. The
 * toolbar's binding and viewMode must be set before any click, while sizePopup may be null.
 */
package com.faceunity.fu_ui.widget.camera;

import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;

import binding.RatioButtonsBinding;

import com.faceunity.fu_ui.view.BeautyViewModel;
import kotlin.jvm.internal.Intrinsics;

import sweet.selfie.beauty.camera.ar.R;

public final class AspectRatioClickListener implements View.OnClickListener {
    /**
     * Picks the branch: 0, 1 and 2 pass themselves as the size option, and any other value,
     * negative or large, falls through to option 3 with the fifth button.
     */
    public final int index;
    /**
     * Binding whose four image views get their selected state changed; the icon swap goes to the
     * toolbar's binding instead, which need not be the same object.
     */
    public final RatioButtonsBinding buttons;
    /**
     * Toolbar that owns the binding, view model and popup read on every click.
     */
    public final CameraToolBarView toolBar;

    public AspectRatioClickListener(RatioButtonsBinding ratioButtonsBinding, CameraToolBarView cameraToolBarView, int i) {
        this.index = i;
        this.buttons = ratioButtonsBinding;
        this.toolBar = cameraToolBarView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                final RatioButtonsBinding ratioButtonsBinding = buttons;
                final CameraToolBarView cameraToolBarView = toolBar;
                // Throws at once if either captured reference is null, before any view changes.
                Intrinsics.checkNotNullParameter(ratioButtonsBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(cameraToolBarView, "this$0");
                ((AppCompatImageView) ratioButtonsBinding.second).setSelected(true);
                ((AppCompatImageView) ratioButtonsBinding.third).setSelected(false);
                ((AppCompatImageView) ratioButtonsBinding.fourth).setSelected(false);
                ((AppCompatImageView) ratioButtonsBinding.fifth).setSelected(false);
                // The selection states above are already applied when this read happens, so a
                // toolbar whose binding is unset throws with the buttons left updated.
                RatioButtonsBinding ratioButtonsBinding2 = cameraToolBarView.binding;
                if (ratioButtonsBinding2 != null) {
                    ((AppCompatImageView) ratioButtonsBinding2.fourth).setImageResource(R.mipmap.home_ic_proportion_1_1);
                    BeautyViewModel fuViewHost = cameraToolBarView.viewMode;
                    if (fuViewHost == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewMode");
                        throw null;
                    }
                    // The option number equals the case, so a tap with index 0 asks for option 0
                    // and shows the 1_1 icon; the second argument is true in every branch.
                    fuViewHost.setCameraSizeOption(0, true);
                    // A null popup is skipped rather than treated as an error, so the click still
                    // completes when no popup is held.
                    PopupWindow popupWindow = cameraToolBarView.sizePopup;
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                final RatioButtonsBinding ratioButtonsBinding3 = buttons;
                final CameraToolBarView cameraToolBarView2 = toolBar;
                Intrinsics.checkNotNullParameter(ratioButtonsBinding3, "$this_apply");
                Intrinsics.checkNotNullParameter(cameraToolBarView2, "this$0");
                ((AppCompatImageView) ratioButtonsBinding3.second).setSelected(false);
                ((AppCompatImageView) ratioButtonsBinding3.third).setSelected(true);
                ((AppCompatImageView) ratioButtonsBinding3.fourth).setSelected(false);
                ((AppCompatImageView) ratioButtonsBinding3.fifth).setSelected(false);
                RatioButtonsBinding ratioButtonsBinding4 = cameraToolBarView2.binding;
                if (ratioButtonsBinding4 != null) {
                    ((AppCompatImageView) ratioButtonsBinding4.fourth).setImageResource(R.mipmap.home_ic_proportion_3_4);
                    BeautyViewModel fuViewHost2 = cameraToolBarView2.viewMode;
                    if (fuViewHost2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewMode");
                        throw null;
                    }
                    // Example: index 1 selects the third view, clears the second, fourth and
                    // fifth, shows the 3_4 icon and sends option 1.
                    fuViewHost2.setCameraSizeOption(1, true);
                    PopupWindow popupWindow2 = cameraToolBarView2.sizePopup;
                    if (popupWindow2 != null) {
                        popupWindow2.dismiss();
                    }
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                final RatioButtonsBinding ratioButtonsBinding5 = buttons;
                final CameraToolBarView cameraToolBarView3 = toolBar;
                Intrinsics.checkNotNullParameter(ratioButtonsBinding5, "$this_apply");
                Intrinsics.checkNotNullParameter(cameraToolBarView3, "this$0");
                ((AppCompatImageView) ratioButtonsBinding5.second).setSelected(false);
                ((AppCompatImageView) ratioButtonsBinding5.third).setSelected(false);
                ((AppCompatImageView) ratioButtonsBinding5.fourth).setSelected(true);
                ((AppCompatImageView) ratioButtonsBinding5.fifth).setSelected(false);
                RatioButtonsBinding ratioButtonsBinding6 = cameraToolBarView3.binding;
                if (ratioButtonsBinding6 != null) {
                    ((AppCompatImageView) ratioButtonsBinding6.fourth).setImageResource(R.mipmap.home_ic_proportion_9_16);
                    BeautyViewModel fuViewHost3 = cameraToolBarView3.viewMode;
                    if (fuViewHost3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewMode");
                        throw null;
                    }
                    // Index 2 selects the fourth view and pairs the 9_16 icon with option 2.
                    fuViewHost3.setCameraSizeOption(2, true);
                    PopupWindow popupWindow3 = cameraToolBarView3.sizePopup;
                    if (popupWindow3 != null) {
                        popupWindow3.dismiss();
                    }
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Every index outside 0 to 2 lands here: fifth view selected, full icon, option 3.
            default:
                final RatioButtonsBinding ratioButtonsBinding7 = buttons;
                final CameraToolBarView cameraToolBarView4 = toolBar;
                Intrinsics.checkNotNullParameter(ratioButtonsBinding7, "$this_apply");
                Intrinsics.checkNotNullParameter(cameraToolBarView4, "this$0");
                ((AppCompatImageView) ratioButtonsBinding7.second).setSelected(false);
                ((AppCompatImageView) ratioButtonsBinding7.third).setSelected(false);
                ((AppCompatImageView) ratioButtonsBinding7.fourth).setSelected(false);
                ((AppCompatImageView) ratioButtonsBinding7.fifth).setSelected(true);
                RatioButtonsBinding ratioButtonsBinding8 = cameraToolBarView4.binding;
                if (ratioButtonsBinding8 != null) {
                    ((AppCompatImageView) ratioButtonsBinding8.fourth).setImageResource(R.mipmap.home_ic_proportion_full);
                    BeautyViewModel fuViewHost4 = cameraToolBarView4.viewMode;
                    // Unlike the popup, a missing view model is fatal, and it throws after the
                    // icon has already changed.
                    if (fuViewHost4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewMode");
                        throw null;
                    }
                    fuViewHost4.setCameraSizeOption(3, true);
                    PopupWindow popupWindow4 = cameraToolBarView4.sizePopup;
                    if (popupWindow4 != null) {
                        popupWindow4.dismiss();
                    }
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
