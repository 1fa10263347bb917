/*
 * Implements three callback interfaces in one class and picks behaviour by type: 0 takes the first
 * branch and every other value takes the default branch. The class of target depends on both the
 * branch and the method called, and a mismatch throws ClassCastException. Under type 0, target is
 * a CarouselBinding for onConfirm, a CameraFragment for the permission callbacks, and a
 * CarouselView for the scene methods. Under any other type it is a SelectionCallback for dismiss
 * and confirm, a RecordBtn for granted permissions, and a HomeFragment for scene navigation. Each
 * scene method under type 0 forwards to the carousel's callback, and under any other type it
 * navigates.
 */
package com.faceunity.fu_ui.view;

import android.view.View;
import android.content.Context;
import android.content.Intent;

import tipdialog.CarouselCallback;
import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.view.ExitDialog;
import com.faceunity.camera4.ui.CarouselView;
import com.faceunity.camera4.view.HomeFragment;
import com.faceunity.fu_ui.widget.custom.RecordBtn;
import kotlin.jvm.internal.Intrinsics;
import app.work.CarouselBinding;
import androidx.navigation.fragment.NavHostFragment;
import app.consent.CameraBinding;
import dialog.SelectionCallback;
import app.permission.PermissionCallback;
import app.permission.PermissionUtils;

import java.util.ArrayList;

public final class PreViewUpdateCoroutine implements PermissionCallback, SelectionCallback,
CarouselCallback {
    public final int type;
    public final Object target;

    public PreViewUpdateCoroutine(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onDismiss() {
        switch (type) {
            case 0 -> {
            }
            default -> {
                SelectionCallback callback = (SelectionCallback) this.target;
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        }
    }

    @Override
    public void onConfirm() {
        switch (type) {
            case 0 -> {
                // The result marks not going home, with onBackPressed as its type; -1 is
                // Activity.RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("key_go_home", false);
                intent.putExtra("key_go_home_type", "onBackPressed");
                CarouselBinding binding = (CarouselBinding) target;
                ((PhotoEditorActivity) binding.activity).setResult(-1, intent);
                // Dismissing and finishing happen only while the activity is neither finishing nor
                // destroyed, but the result above is set in every case.
                if (!((PhotoEditorActivity) binding.activity).isFinishing() && !((PhotoEditorActivity) binding.activity).isDestroyed()) {
                    ((ExitDialog) binding.dialog).dismiss();
                    ((PhotoEditorActivity) binding.activity).finish();
                }
            }
            default -> {
                SelectionCallback callback = (SelectionCallback) this.target;
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        }
    }

    @Override
    public void onPermissionsDenied(String[] strArr) {
        switch (type) {
            case 0 -> {
                // A null binding makes the call throw UninitializedPropertyAccessException.
                CameraBinding binding = ((CameraFragment) target).binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The permission view is shown to the user.
                binding.layoutNoPermission.setVisibility(View.VISIBLE);
            }
            default -> {
            }
        }
    }

    @Override
    public void onPermissionsGranted(String[] strArr) {
        switch (type) {
            case 0 -> {
                Context context = ((CameraFragment) target).getContext();
                // getContext() can return null, in which case the granted permissions are not reported.
                if (context != null) {
                    PermissionUtils.onPermissionsGranted(context, strArr);
                }
            }
            default -> {
                ArrayList storagePermissions = PermissionUtils.storagePermissions;
                // This branch reads the context from a RecordBtn view and passes it on without a
                // null check.
                Context context = ((RecordBtn) target).getContext();
                PermissionUtils.onPermissionsGranted(context, strArr);
            }
        }
    }

    @Override
    public void onPermissionsRequestRejected(String[] strArr) {
        switch (type) {
            case 0 -> {
            }
            default -> {
            }
        }
    }

    /**
     * Under type 0 the carousel's callback is cast to this class, so any other CarouselCallback
     * implementation throws; a null callback is skipped. Under other types, any exception from
     * finding the NavController or navigating is swallowed, so the tap has no effect.
     */
    public void selectSnowScene() {
        switch (type) {
            case 0 -> {
                CarouselCallback carouseCallback = ((CarouselView) target).getCarouseCallback();
                if (carouseCallback != null) {
                    ((PreViewUpdateCoroutine) carouseCallback).selectSnowScene();
                }
            }
            default -> {
                try {
                    NavHostFragment.findNavController((HomeFragment) target).navigate(androidx.lifecycle.l1_2.e(3, "scene_bs_snow_t.bundle", 4));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Same forwarding and navigation as selectSnowScene, with the facewarp bundle name.
     */
    public void selectFacewarpScene() {
        switch (type) {
            case 0 -> {
                CarouselCallback carouseCallback = ((CarouselView) target).getCarouseCallback();
                if (carouseCallback != null) {
                    ((PreViewUpdateCoroutine) carouseCallback).selectFacewarpScene();
                }
            }
            default -> {
                try {
                    NavHostFragment.findNavController((HomeFragment) target).navigate(androidx.lifecycle.l1_2.e(3, "funny_fw_facewarp5_x.bundle", 4));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Same forwarding and navigation as selectSnowScene, with the touch bundle name.
     */
    public void selectTouchScene() {
        switch (type) {
            case 0 -> {
                CarouselCallback carouseCallback = ((CarouselView) target).getCarouseCallback();
                if (carouseCallback != null) {
                    ((PreViewUpdateCoroutine) carouseCallback).selectTouchScene();
                }
            }
            default -> {
                try {
                    NavHostFragment.findNavController((HomeFragment) target).navigate(androidx.lifecycle.l1_2.e(3, "atmosphere_touch_girls_o.bundle", 4));
                } catch (Exception e) {
                }
            }
        }
    }
}
