/*
 * Completion listener for MediaScannerConnection scans; it ignores the scanned path and URI it
 * receives.
 */
package com.fenvaro.lib.photos.editor.view;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanListener() {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {

    }
}
