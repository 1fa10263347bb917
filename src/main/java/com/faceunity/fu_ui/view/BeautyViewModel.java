package com.faceunity.fu_ui.view;

import android.app.Application;

import app.config.FuCallback;
import app.config.MmkvStore;
import app.consent.BeautyPanel;
import app.faceunity.factory.AppComponents;
import com.faceunity.camera4.SingletonCImpl;
import kotlin.jvm.internal.Intrinsics;
import config.ConfigEntryPoint;
import dagger.hilt.android.EntryPointAccessors;

/**
 * View model that keeps the beauty panel state and posts UI events for panel actions.
 */
public final class BeautyViewModel extends BeautyViewModel2 {
    public final kotlinx.coroutines.flow.u0_2 beautyState;
    public final kotlinx.coroutines.flow.u0_2 publicState;
    // One-shot camera commands: ViewEvent switches the camera, TextItem plays (or stops) a music effect
    public final kotlinx.coroutines.flow.MutableSharedFlow events =
            kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 16, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);

    public BeautyViewModel(Application application) {
        super(application);
        // One flow backs both fields, so beautyState and publicState always show the same value.
        kotlinx.coroutines.flow.u0_2 state = kotlinx.coroutines.flow.l_2.b(new RecordButtonStateEvent(0, 1, 0, 0, 0, 0, -1));
        this.beautyState = state;
        this.publicState = state;
        Intrinsics.checkNotNullParameter(application, "application");
        SingletonCImpl singletonCImpl = (SingletonCImpl) EntryPointAccessors.fromApplication(application, ConfigEntryPoint.class);
        this.faceBeautyHelper = (FuCallback) singletonCImpl.hiltAProvider.get();
        this.fuRenderRepository = new BeautyPanel("key_disk_camera_beauty_data");
    }

    public static void postEmptyEvent(BeautyViewModel beautyViewModel) {
        beautyViewModel.mutableState.i(new EmptyItem());
    }

    public final void postTimedEvent(int index, long time) {
        // The open panel is the screen state getBackToCamera reads (home's buttons set it before this call).
        RecordButtonStateEvent s = (RecordButtonStateEvent) publicState.getValue();
        if (s.centerLayoutId != index) {
            publicState.setValue(new RecordButtonStateEvent(s.kind, s.mode, s.value, s.width, s.height, s.color, index));
        }
        this.mutableState.i(new IndexTimeEvent(index, time));
    }

    /** The camera's photo (0) or video (1) tab: the shutter and the tab strip switch, and the screen state keeps it. */
    public final void selectCameraMode(int mode) {
        RecordButtonStateEvent s = (RecordButtonStateEvent) publicState.getValue();
        publicState.setValue(new RecordButtonStateEvent(mode, s.mode, s.value, s.width, s.height, s.color, s.centerLayoutId));
        this.mutableState.i(new IntValueItem(mode));
    }

    public final void setCameraSizeOption(int index, boolean isFrontCamera) {
        MmkvStore store = MmkvStore.INSTANCE;
        // Only the index is persisted. isFrontCamera travels with the event and is not stored.
        MmkvStore.encode(index, "key_camera_size");
        this.mutableState.i(new PositionSelection(index, isFrontCamera));
    }

    /** True while a centre panel (beauty, filter, sticker or style) is open, so back closes it instead of the screen. */
    public final boolean getBackToCamera() {
        return ((RecordButtonStateEvent) publicState.getValue()).centerLayoutId != -1;
    }

    /** Back was pressed on an open panel: the panels close and the camera controls come back. */
    public final void setBackClick(boolean clicked) {
        if (clicked) {
            RecordButtonStateEvent s = (RecordButtonStateEvent) publicState.getValue();
            publicState.setValue(new RecordButtonStateEvent(s.kind, s.mode, s.value, s.width, s.height, s.color, -1));
            postEmptyEvent(this);
        }
    }

    /** The render kit holding the music filter and its controller. */
    public final AppComponents effectHolder() {
        return AppComponents.getInstance();
    }

    public final void saveCameraState() {
        saveFaceBeauty();
    }

    /** Forgets the panel item chosen before the camera was paused. */
    public final void resetState() {
        mutableSelection.i(null);
    }
}
