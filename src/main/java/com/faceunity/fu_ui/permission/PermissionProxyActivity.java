/*
 * Requests permissions on behalf of a caller and reports back through the static callback b, which
 * must be set before this activity starts. onCreate asks once per fresh start, and
 * onRequestPermissionsResult collects the denied permissions, calls exactly one callback method
 * (or none if b is null) and finishes.
 */
package com.faceunity.fu_ui.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;

import app.permission.PermissionCallback;

/**
 * A window-less activity that asks for the permissions in "param_permission" and reports to the waiting callback:
 * all granted, denied for good (the tip is shown), or refused this time.
 */
public final class PermissionProxyActivity extends Activity {
    /**
     * Shared across instances; it is cleared on the first result, so each request reports at most
     * once.
     */
    public static PermissionCallback b;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra("param_permission");
        if (permissions == null || permissions.length == 0) {
            finish();
        } else if (savedInstanceState == null) {
            // A recreated activity skips this and waits for the result already pending.
            requestPermissions(permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = b;
        b = null;
        ArrayList<String> denied = new ArrayList<>();
        // An empty result means the request was interrupted, so every requested permission counts
        // as denied and the rejected branch is taken.
        boolean rationale = permissions.length == 0;
        if (rationale) {
            Collections.addAll(denied, getIntent().getStringArrayExtra("param_permission"));
        }
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant entry counts as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                rationale |= shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        if (callback != null) {
            if (denied.isEmpty()) {
                callback.onPermissionsGranted(permissions);
            } else if (rationale) {
                callback.onPermissionsRequestRejected(denied.toArray(new String[0]));
            } else {
                callback.onPermissionsDenied(denied.toArray(new String[0]));
            }
        }
        finish();
        // Zero animations keep the closing invisible.
        overridePendingTransition(0, 0);
    }
}
