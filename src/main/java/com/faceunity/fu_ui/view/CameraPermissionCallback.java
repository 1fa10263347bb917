package com.faceunity.fu_ui.view;

import android.content.Context;

import app.permission.PermissionCallback;
import app.permission.PermissionUtils;
import com.faceunity.camera4.view.Camera4Fragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Callback for handling permission results.
 */
public final class CameraPermissionCallback implements PermissionCallback {
    /**
     * These values are captured when permission is requested and replayed once it is granted.
     */
    public final int type;
    public final String name;
    public final int width;
    public final int height;
    public final int quality;
    public final int rotation;
    public final Context context;
    public final CameraFragment fragment;

    /**
     * Callback constructor with all parameters needed for deferred permission handling.
     *
     * @param fragment The fragment instance that will be notified of permission results
     * @param type The type of action to perform
     * @param name The name parameter for the action
     * @param width The width parameter for the action
     * @param height The height parameter for the action
     * @param quality The quality parameter for the action
     * @param rotation The rotation parameter for the action
     * @param context The context for showing permission tips
     */
    public CameraPermissionCallback(Camera4Fragment fragment, int type, String name, 
                                  int width, int height, int quality, int rotation, Context context) {
        this.fragment = fragment;
        this.type = type;
        this.name = name;
        this.width = width;
        this.height = height;
        this.quality = quality;
        this.rotation = rotation;
        this.context = context;
    }

    @Override
    public void onPermissionsGranted(String[] permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        int flag = CameraFragment.defaultFlag;
        // Arguments are passed in handleCenterAction's order (type, width, name, height, quality,
        // rotation), which differs from the constructor's order.
        fragment.handleCenterAction(type, width, name, height, quality, rotation);
    }

    @Override
    public void onPermissionsRequestRejected(String[] permissions) {
        // A rationale triggers nothing, so no tip is shown and the action does not run.
        Intrinsics.checkNotNullParameter(permissions, "permissions");
    }

    @Override
    public void onPermissionsDenied(String[] permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        ArrayList pending = PermissionUtils.pendingPermissions;
        Context ctx = context;
        Intrinsics.checkNotNullExpressionValue(ctx, "$context");
        // A denial only shows a tip with the context captured at construction, and the deferred
        // action never runs.
        PermissionUtils.showPermissionTip(ctx, permissions);
    }
}
