/*
 * Runnable bound to a camera fragment and an action code that makes one UI change when run;
 * RefreshTimerTask posts it with code 4 to the fragment's main handler. Codes 0 and 1 swap a new
 * sticker or beauty panel into their containers through the fragment's child fragment manager.
 * Code 4 hides the sticker description view, and codes 2, 3 and every other value hide the
 * take-picture shader view. The view branches throw when the binding is unset, and the panel
 * branches need the fragment attached.
 */
package com.faceunity.fu_ui.view;

import android.view.View;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.consent.CameraBinding;

import com.faceunity.fu_ui.view.beauty.BeautyPanelFragment;
import com.faceunity.fu_ui.view.sticker.StickerFragment;
import kotlin.jvm.internal.Intrinsics;

import sweet.selfie.beauty.camera.ar.R;

public final class UiStateRunnable implements Runnable {
    /**
     * Branch selector fixed at construction; values outside 0 to 4 fall to the default branch.
     */
    public final int action;
    public final CameraFragment owner;

    public UiStateRunnable(CameraFragment cameraFragment, int action) {
        this.action = action;
        this.owner = cameraFragment;
    }

    // Runs the UI action selected by index: show a panel or hide a view.
    @Override
    public final void run() {
        int action = this.action;
        CameraFragment cameraFragment = this.owner;
        switch (action) {
            case 0:
                int defaultMode = CameraFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
                // The child manager ties the panel to this fragment's lifecycle, and it throws if
                // the fragment is not attached.
                FragmentManager fragmentManager = cameraFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // replace removes any fragment already in the sticker container, so repeated runs
                // leave one fresh StickerFragment; nothing is added to the back stack.
                transaction.replace(R.id.camera_sticker_view, new StickerFragment(), null);
                // commit schedules the change instead of running it now, and throws if the
                // fragment state has already been saved.
                transaction.commit();
                return;
            case 1:
                int defaultMode2 = CameraFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
                FragmentManager fragmentManager2 = cameraFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager2, "getChildFragmentManager(...)");
                FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
                // The same pattern for the beauty container: any previous beauty panel is
                // discarded and a new one shown.
                transaction2.replace(R.id.camera_beauty_view, new BeautyPanelFragment(), null);
                transaction2.commit();
                return;
            case 2:
                int defaultMode3 = CameraFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
                CameraBinding cameraBinding = cameraFragment.binding;
                if (cameraBinding != null) {
                    // The view is hidden and takes no layout space.
                    cameraBinding.takePicShader.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 3:
                Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
                CameraBinding cameraBinding2 = cameraFragment.binding;
                if (cameraBinding2 != null) {
                    cameraBinding2.takePicShader.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 4:
                int initialDelay = RefreshTimerTask.INITIAL_DELAY;
                Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
                CameraBinding cameraBinding3 = cameraFragment.binding;
                if (cameraBinding3 != null) {
                    // The branch RefreshTimerTask triggers, so the description disappears when
                    // that timer fires.
                    cameraBinding3.stickerDescriptionView.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
                CameraBinding cameraBinding4 = cameraFragment.binding;
                if (cameraBinding4 != null) {
                    cameraBinding4.takePicShader.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
