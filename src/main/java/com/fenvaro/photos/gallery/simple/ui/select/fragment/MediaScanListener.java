/*
 * Listens for media scanner completion on the media select screen. The path and uri it receives
 * are ignored, so every finished scan triggers the same full repository reload and event, whatever
 * file was scanned.
 */
package com.fenvaro.photos.gallery.simple.ui.select.fragment;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.fenvaro.photos.gallery.simple.viewmodel.GalleryViewModel;
import kotlin.jvm.internal.Intrinsics;

import events.ScanCompletedEvent;
import org.greenrobot.eventbus.EventBus;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final MediaSelectFragment2 fragment;

    public MediaScanListener(MediaSelectFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        String[] permissions = MediaSelectFragment2.CAMERA_PERMISSIONS;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        GalleryViewModel viewModel = this.fragment.getViewModel();
        // reload media in the view model's scope, then tell subscribers the scan is done
        viewModel.reloadRepo();
        // Subscribers get the event only after reloadRepo has returned, and the event carries no
        // details of the scanned file.
        EventBus.getDefault().post(new ScanCompletedEvent());
    }
}
