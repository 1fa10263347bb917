package com.faceunity.fu_ui.widget.camera;

import androidx.lifecycle.f_2;
import androidx.lifecycle.g0_2;

import kotlin.jvm.internal.Intrinsics;

import app.media3.MediaFiles;
import app.media3.RecentMediaTracker;

/**
 * Repeats the grant-time setup whenever callback a fires: pictureSaveDir becomes the export video
 * directory, then media is synced.
 */
public final class ExportDirLifecycleObserver implements f_2 {
    @Override
    public final void a(g0_2 owner) {
        RecentMediaTracker instance = RecentMediaTracker.instance;
        String exportVideoDir = MediaFiles.exportVideoDir;
        Intrinsics.checkNotNullExpressionValue(exportVideoDir, "exportVideoDir");
        RecentMediaTracker.pictureSaveDir = exportVideoDir;
        RecentMediaTracker.syncMedia();
    }
}
