/*
 * Holds the CameraFocusView it was built with and declares no methods of its own.
 */
package com.faceunity.fu_ui.widget.camera;

import exposure.ExposureProgressListener;

public final class CameraFocusListener implements ExposureProgressListener {

    public final CameraFocusView view;

    public CameraFocusListener(CameraFocusView view) {
        this.view = view;
    }
}
