/*
 * Click handler for CameraBottomView whose mode picks the action. Modes 1 and 2 both forward the
 * clicked view to onModeTabClick, and any other mode opens the most recent media. That path first
 * checks storage permissions; if any are missing, it only requests them through a
 * BottomPermissionCallback, so the image is not opened on that click. With permission granted, a
 * usable placeholder uri leads either through the VIP-aware interstitial with a SaveImageAction
 * or, when there is no activity, straight to opening it.
 */
package com.faceunity.fu_ui.widget.camera;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import billing.InAppBillingAndAdsManager;

import com.faceunity.camera4.hilt.VipManager;
import kotlin.jvm.internal.Intrinsics;

import app.config.FuCallback;

import java.util.ArrayList;

import kotlin.Unit;

import app.beauty.MiscHelper;

import app.media3.RecentMediaTracker;

import app.permission.PermissionCallback;
import app.permission.PermissionUtils;

public final class BottomClickListener implements View.OnClickListener {
    public final int mode;
    public final CameraBottomView view;

    public BottomClickListener(CameraBottomView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        CameraBottomView view = this.view;
        switch (mode){
            case 2:
                view.onModeTabClick(v);
                break;
            case 1:
                view.onModeTabClick(v);
                break;
            default:
                Intrinsics.checkNotNullParameter(view, "this$0");

                ArrayList storagePermissions = PermissionUtils.storagePermissions;
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                ArrayList permissionList = PermissionUtils.storagePermissions;

                // The shared permission list is turned into a String array for both the check and
                // the request.
                if (!PermissionUtils.hasPermissions(context, (String[])permissionList.toArray(new String[0]))) {
                    context = view.getContext();
                    // The context is read again, and the request is sent only when it is non-null.
                    if (context != null) {
                        MiscHelper.requestPermissions(context, (String[])permissionList.toArray(new String[0]), (PermissionCallback)(new BottomPermissionCallback(view, context)));
                    }
                } else {
                    Uri placeholderUri = view.placeholderUri;
                    // Nothing happens when there is no placeholder uri, or when Intrinsics.areEqual matches it
                    // against RecentMediaTracker.emptyUri.
                    if (placeholderUri != null && !Intrinsics.areEqual(placeholderUri, RecentMediaTracker.emptyUri)) {

                        Activity activity = view.activity;
                        Unit unit;

                        if (activity != null) {
                            InAppBillingAndAdsManager manager = view.getInAppBillingAndAdsManager();
                            // SaveImageAction is the follow-up passed to showInterstitialIfNotVip;
                            // what it does and when it runs are left to that call.
                            SaveImageAction action = new SaveImageAction(view);
                            ((VipManager) manager).showInterstitialIfNotVip(activity, action);
                            // unit is only a flag: it is set when the activity path ran and is
                            // null otherwise, so exactly one of the two paths runs.
                            unit = Unit.INSTANCE;
                        } else {
                            unit = (Unit) null;
                        }

                        // Without an activity the image is opened directly.
                        if (unit == null) {
                            FuCallback navigationHelper = view.getFuCallback();
                            Context viewContext = view.getContext();

                            Intrinsics.checkNotNullExpressionValue(viewContext, "getContext(...)");
                            Uri imageUri = view.placeholderUri;
                            // placeholderUri is read again and null-checked; it was non-null at
                            // the test above.
                            Intrinsics.checkNotNull(imageUri);

                            com.bumptech.glide.d_2.z(navigationHelper, viewContext, imageUri);
                        }

                    }
                }
        }
    }
}
