package com.faceunity.fu_ui.view;

import android.app.Application;

import app.config.FuCallback;
import app.config.MmkvStore;
import app.config.SingletonEntryPoint;
import app.consent.BeautyPanel;
import app.inject.PermissionChecker;
import com.faceunity.camera4.SingletonCImpl;
import com.google.android.gms.internal.measurement.h4_2;

/**
 * View model that keeps the beauty panel state and posts UI events for panel actions.
 */
public final class BeautyViewModel extends BeautyViewModel2 {
    public final kotlinx.coroutines.flow.u0_2 beautyState;
    public final kotlinx.coroutines.flow.u0_2 publicState;

    public BeautyViewModel(Application application) {
        super(application);
        // One flow backs both fields, so beautyState and publicState always show the same value.
        kotlinx.coroutines.flow.u0_2 state = kotlinx.coroutines.flow.l_2.b(new BeautyState(0, 1, 0, 0, 0, 0, -1));
        this.beautyState = state;
        this.publicState = state;
        h4_2.i(application, "application");
        SingletonEntryPoint singletonEntryPoint = (SingletonEntryPoint) PermissionChecker.get(application, SingletonEntryPoint.class);
        SingletonCImpl singletonCImpl = (SingletonCImpl) singletonEntryPoint;
        this.faceBeautyHelper = (FuCallback) singletonCImpl.hiltAProvider.get();
        this.fuRenderRepository = new BeautyPanel("key_disk_camera_beauty_data");
    }

    public static void postEmptyEvent(BeautyViewModel beautyViewModel) {
        beautyViewModel.mutableState.i(new EmptyItem());
    }

    public final void postTimedEvent(int index, long time) {
        this.mutableState.i(new IndexTimeEvent(index, time));
    }

    public final void setCameraSizeOption(int index, boolean isFrontCamera) {
        MmkvStore store = MmkvStore.INSTANCE;
        // Only the index is persisted. isFrontCamera travels with the event and is not stored.
        MmkvStore.putInt(index, "key_camera_size");
        this.mutableState.i(new PositionSelection(index, isFrontCamera));
    }
}
