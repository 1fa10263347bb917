/*
 * Edit-screen view model built on BeautyViewModel2. Its constructor fetches faceBeautyHelper
 * through the Hilt entry point for ConfigEntryPoint and backs fuRenderRepository with a
 * BeautyPanel keyed by key_disk_edit_beauty_data.
 */
package com.faceunity.fu_ui.view;

import android.app.Application;

import config.ConfigEntryPoint;
import app.config.FuCallback;
import app.consent.BeautyPanel;
import com.faceunity.camera4.SingletonCImpl;
import kotlin.jvm.internal.Intrinsics;
import dagger.hilt.android.EntryPointAccessors;

/**
 * ViewModel for edit fragment.
 */
public final class EditViewModel extends BeautyViewModel2 {

    public EditViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        faceBeautyHelper = (FuCallback) ((SingletonCImpl) EntryPointAccessors.fromApplication(application, ConfigEntryPoint.class)).hiltAProvider.get();
        fuRenderRepository = new BeautyPanel("key_disk_edit_beauty_data");
    }
}
