package com.fenvaro.photos.gallery.simple.ui.select.fragment;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment;
import com.fenvaro.photos.gallery.simple.viewmodel.GalleryViewModel;
import com.fenvaro.photos.gallery.simple.viewmodel.PrepareRepoJob;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.h4_2;

import events.ScanCompletedEvent;
import org.greenrobot.eventbus.EventBus;
import kotlinx.coroutines.f0_2;

/**
 * Scan callback for the select media list; every completed scan starts a reload and posts a
 * completion event.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final SelectMediaListFragment fragment;

    public MediaScanListener(SelectMediaListFragment selectMediaListFragment) {
        this.fragment = selectMediaListFragment;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // The path and uri are not used, so every scan result triggers the same reload and event.
        String[] permissions = SelectMediaListFragment.CAMERA_PERMISSIONS;
        BaseMediaFragment baseMediaFragment = this.fragment;
        h4_2.i(baseMediaFragment, "this$0");
        GalleryViewModel viewModel = baseMediaFragment.getViewModel();
        // reload media in the view model's scope, then tell subscribers the scan is done
        f0_2.p(e1_2.C(viewModel), null, null, new PrepareRepoJob(viewModel, null), 3);
        EventBus.getDefault().post(new ScanCompletedEvent());
    }
}
