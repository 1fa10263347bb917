/*
 * Permission callback for the storage request sent from BottomClickListener. On grant it
 * initializes the gallery with the stored context, points RecentMediaTracker's pictureSaveDir at
 * the export video directory and syncs media, in that order, so the sync runs against the updated
 * directory. On denial it shows a permission tip for the denied permissions, and a rejected
 * request does nothing beyond its null check.
 */
package com.faceunity.fu_ui.widget.camera;

import android.content.Context;

import com.fenvaro.photos.gallery.simple.GalleryInitializer;
import com.faceunity.camera4.hilt.NavigationHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.media3.MediaFiles;
import app.media3.RecentMediaTracker;

import app.permission.PermissionCallback;
import app.permission.PermissionUtils;

public final class BottomPermissionCallback implements PermissionCallback {
    public final Context context;
    public final CameraBottomView view;

    /**
     * The context is the one checked at request time; onPermissionsGranted uses it, while
     * onPermissionsDenied reads the view's current context instead.
     */
    public BottomPermissionCallback(CameraBottomView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public final void onPermissionsGranted(String[] permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        NavigationHelper helper = (NavigationHelper)this.view.getFuCallback();
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        GalleryInitializer.initialize(GalleryInitializer.lock.getGalleryInstance(), context);
        RecentMediaTracker instance = RecentMediaTracker.instance;
        String exportVideoDir = MediaFiles.exportVideoDir;
        Intrinsics.checkNotNullExpressionValue(exportVideoDir, "exportVideoDir");
        RecentMediaTracker.pictureSaveDir = exportVideoDir;
        RecentMediaTracker.syncMedia();
    }


    @Override
    public final void onPermissionsDenied(String[] permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        ArrayList storagePermissions = PermissionUtils.storagePermissions;
        Context context = this.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        PermissionUtils.showPermissionTip(context, permissions);
    }

    @Override
    public final void onPermissionsRequestRejected(String[] permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
    }
}
