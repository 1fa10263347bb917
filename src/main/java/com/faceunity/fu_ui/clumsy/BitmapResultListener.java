/*
 * Routes a finished bitmap to one of three receivers, chosen by the $r8$classId given at
 * construction along with the target object f$0. Id 0 stores the bitmap on a CameraRenderer, and
 * that renderer's isReadyToDraw shows it until a camera frame arrives. Id 1 passes the fragment's
 * lifecycle scope, the main dispatcher and a ShowPreviewBitmapCoroutine to f0_2.p. Any other id
 * treats the target as an EditFragment and passes a BitmapSaveJob with the IO dispatcher. The
 * target's class must match the id, or the cast throws ClassCastException.
 */
package com.faceunity.fu_ui.clumsy;

import android.graphics.Bitmap;

import androidx.lifecycle.LifecycleCoroutineScope;

import app.work.AppCoroutineScope;
import capture.BitmapCallback;

import com.faceunity.fu_ui.view.BitmapSaveJob;
import com.faceunity.fu_ui.view.CameraFragment;
import com.faceunity.fu_ui.view.EditFragment;
import com.faceunity.fu_ui.view.ShowPreviewBitmapCoroutine;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.f0_2;
import kotlinx.coroutines.Dispatchers;

public final class BitmapResultListener implements BitmapCallback {
    public final int $r8$classId;
    public final Object f$0;

    public BitmapResultListener(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void onBitmapResult(Bitmap bitmap) {
        // Only 0 and 1 have their own branch, so every other value, negative ones included, takes
        // the EditFragment path.
        int classId = this.$r8$classId;
        Object target = this.f$0;
        switch (classId) {
            case 0:
                CameraRenderer cameraRenderer = (CameraRenderer) target;
                Intrinsics.checkNotNullParameter(cameraRenderer, "this$0");
                cameraRenderer.pendingBitmap = bitmap;
                return;
            case 1:
                CameraFragment cameraFragment = (CameraFragment) target;
                int mode = CameraFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
                LifecycleCoroutineScope lifecycleScope = AppCoroutineScope.getScope(cameraFragment);
                f0_2.p(lifecycleScope, Dispatchers.getMain(), null, new ShowPreviewBitmapCoroutine(cameraFragment, bitmap, null), 2);
                return;
            default:
                EditFragment editFragment = (EditFragment) target;
                int flag = EditFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(editFragment, "this$0");
                f0_2.p(AppCoroutineScope.getScope(editFragment), Dispatchers.getIO(), null, new BitmapSaveJob(editFragment, bitmap, null), 2);
                return;
        }
    }
}
