/*
 * Flips one of six on/off settings on the toolbar's more panel, chosen by index. Each tap reads
 * the selected state of a layout in the captured binding and inverts it. It stores the result
 * through MmkvStore.encode under a fixed key, then sets that same state on the matching layout of
 * the toolbar's moreBinding. The key and layout pairs are grid, touch shooting, shutter sound, HD
 * preview, flashlight and burst, with any index above 4 or below 0 meaning burst.
 */
package com.faceunity.fu_ui.widget.camera;

import android.view.View;

import app.config.MmkvStore;
import app.consent.MoreToolbarBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SettingToggleClickListener implements View.OnClickListener {
    /**
     * 0 to 4 name five settings in order; every other value selects the burst setting.
     */
    public final int index;
    /**
     * Source of the current state: each toggle reads isSelected from this binding.
     */
    public final MoreToolbarBinding moreToolbar;
    /**
     * Its moreBinding receives the new state and must be non-null when a tap arrives.
     */
    public final CameraToolBarView toolBar;

    public SettingToggleClickListener(MoreToolbarBinding moreToolbarBinding, CameraToolBarView cameraToolBarView, int i) {
        this.index = i;
        this.moreToolbar = moreToolbarBinding;
        this.toolBar = cameraToolBarView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                final MoreToolbarBinding moreToolbarBinding = moreToolbar;
                final CameraToolBarView cameraToolBarView = toolBar;
                Intrinsics.checkNotNullParameter(moreToolbarBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(cameraToolBarView, "this$0");
                // XOR with true negates: a selected grid layout yields false and an unselected one
                // yields true.
                boolean isSelected = true ^ moreToolbarBinding.gridLayout.isSelected();
                MmkvStore mmkvStore = MmkvStore.INSTANCE;
                // Persisted before the view changes, so if moreBinding is null the new value is
                // already stored when checkNotNull throws.
                MmkvStore.encode(isSelected, "key_camera_grid");
                // The new state goes to the toolbar's current moreBinding, and the next tap reads
                // it back from moreToolbar, so both refer to the same layout only when they are
                // the same binding.
                MoreToolbarBinding moreToolbarBinding2 = cameraToolBarView.moreBinding;
                Intrinsics.checkNotNull(moreToolbarBinding2);
                moreToolbarBinding2.gridLayout.setSelected(isSelected);
                return;
            }
            case 1: {
                final MoreToolbarBinding moreToolbarBinding2 = moreToolbar;
                final CameraToolBarView cameraToolBarView2 = toolBar;
                Intrinsics.checkNotNullParameter(moreToolbarBinding2, "$this_apply");
                Intrinsics.checkNotNullParameter(cameraToolBarView2, "this$0");
                boolean isSelected2 = true ^ moreToolbarBinding2.touchLayout.isSelected();
                MmkvStore mmkvStore2 = MmkvStore.INSTANCE;
                // Example: touch shooting unselected becomes true, is stored under
                // key_setting_touch_shooting and is shown as selected.
                MmkvStore.encode(isSelected2, "key_setting_touch_shooting");
                MoreToolbarBinding moreToolbarBinding3 = cameraToolBarView2.moreBinding;
                Intrinsics.checkNotNull(moreToolbarBinding3);
                moreToolbarBinding3.touchLayout.setSelected(isSelected2);
                return;
            }
            case 2: {
                final MoreToolbarBinding moreToolbarBinding3 = moreToolbar;
                final CameraToolBarView cameraToolBarView3 = toolBar;
                Intrinsics.checkNotNullParameter(moreToolbarBinding3, "$this_apply");
                Intrinsics.checkNotNullParameter(cameraToolBarView3, "this$0");
                boolean isSelected3 = true ^ moreToolbarBinding3.shutterSoundLayout.isSelected();
                MmkvStore mmkvStore3 = MmkvStore.INSTANCE;
                MmkvStore.encode(isSelected3, "key_setting_shutter_sound");
                MoreToolbarBinding moreToolbarBinding4 = cameraToolBarView3.moreBinding;
                Intrinsics.checkNotNull(moreToolbarBinding4);
                moreToolbarBinding4.shutterSoundLayout.setSelected(isSelected3);
                return;
            }
            case 3: {
                final MoreToolbarBinding moreToolbarBinding4 = moreToolbar;
                final CameraToolBarView cameraToolBarView4 = toolBar;
                Intrinsics.checkNotNullParameter(moreToolbarBinding4, "$this_apply");
                Intrinsics.checkNotNullParameter(cameraToolBarView4, "this$0");
                boolean isSelected4 = true ^ moreToolbarBinding4.hdLayout.isSelected();
                MmkvStore mmkvStore4 = MmkvStore.INSTANCE;
                MmkvStore.encode(isSelected4, "key_setting_hd_preview");
                MoreToolbarBinding moreToolbarBinding5 = cameraToolBarView4.moreBinding;
                Intrinsics.checkNotNull(moreToolbarBinding5);
                moreToolbarBinding5.hdLayout.setSelected(isSelected4);
                return;
            }
            case 4: {
                final MoreToolbarBinding moreToolbarBinding5 = moreToolbar;
                final CameraToolBarView cameraToolBarView5 = toolBar;
                Intrinsics.checkNotNullParameter(moreToolbarBinding5, "$this_apply");
                Intrinsics.checkNotNullParameter(cameraToolBarView5, "this$0");
                boolean isSelected5 = true ^ moreToolbarBinding5.flashlightLayout.isSelected();
                MmkvStore mmkvStore5 = MmkvStore.INSTANCE;
                // Flashlight state lives under key_more_self_flash_light, unlike the key_setting_
                // prefix of its neighbors.
                MmkvStore.encode(isSelected5, "key_more_self_flash_light");
                MoreToolbarBinding moreToolbarBinding6 = cameraToolBarView5.moreBinding;
                Intrinsics.checkNotNull(moreToolbarBinding6);
                moreToolbarBinding6.flashlightLayout.setSelected(isSelected5);
                return;
            }
            default: {
                final MoreToolbarBinding moreToolbarBinding6 = moreToolbar;
                final CameraToolBarView cameraToolBarView6 = toolBar;
                Intrinsics.checkNotNullParameter(moreToolbarBinding6, "$this_apply");
                Intrinsics.checkNotNullParameter(cameraToolBarView6, "this$0");
                // Reached for 5 and any other unmatched index; toggles burstLayout under
                // key_setting_timed_continuous_beat.
                boolean isSelected6 = true ^ moreToolbarBinding6.burstLayout.isSelected();
                MmkvStore mmkvStore6 = MmkvStore.INSTANCE;
                MmkvStore.encode(isSelected6, "key_setting_timed_continuous_beat");
                MoreToolbarBinding moreToolbarBinding7 = cameraToolBarView6.moreBinding;
                Intrinsics.checkNotNull(moreToolbarBinding7);
                moreToolbarBinding7.burstLayout.setSelected(isSelected6);
                return;
            }
        }
    }
}
