/*
 * Rounds each raw orientation reading to a multiple of 90 degrees, logs it, and stores it in the
 * camera fragment's countDownSeconds field.
 */
package com.faceunity.fu_ui.view;

import android.content.Context;
import android.util.Log;
import android.view.OrientationEventListener;

import text.StringHelper;

public final class CameraOrientationListener extends OrientationEventListener {
    public final CameraFragment cameraFragment;

    public CameraOrientationListener(CameraFragment cameraFragment, Context context) {
        super(context);
        this.cameraFragment = cameraFragment;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, for example when the device lies
        // flat; returning keeps the last stored value.
        if (orientation == -1) return;
        // Round to the nearest multiple of 90 degrees
        int newOrientation = 45 + orientation;
        // 44 becomes 89 and then 0; 46 becomes 91 and then 90; 350 becomes 395, then 360, then 0
        // after the modulo.
        int orientation2 = 90 * (newOrientation / 90) % 360;

        StringBuilder message = StringHelper.concatFourParts("onOrientationChanged: orientation = ", orientation, "  newOrientation = ", orientation2, "  sensorOrientation = ");
        // The value logged is the previously stored one, read before the update below.
        int keyFrameInterval = this.cameraFragment.countDownSeconds;
        message.append(keyFrameInterval);
        Log.e("CameraFragment", message.toString());
        if (this.cameraFragment.countDownSeconds != orientation2) {
            this.cameraFragment.countDownSeconds = orientation2;
        }
    }
}
