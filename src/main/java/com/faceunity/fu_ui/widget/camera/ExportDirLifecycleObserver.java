package com.faceunity.fu_ui.widget.camera;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import app.media3.MediaFiles;
import app.media3.RecentMediaTracker;

/**
 * Repeats the grant-time setup whenever onResume fires: pictureSaveDir becomes the export video
 * directory, then media is synced.
 */
public final class ExportDirLifecycleObserver implements DefaultLifecycleObserver {
    @Override
    public final void onResume(LifecycleOwner owner) {
        RecentMediaTracker instance = RecentMediaTracker.instance;
        String exportVideoDir = MediaFiles.exportVideoDir;
        Intrinsics.checkNotNullExpressionValue(exportVideoDir, "exportVideoDir");
        RecentMediaTracker.pictureSaveDir = exportVideoDir;
        RecentMediaTracker.syncMedia();
    }
}
