/*
 * Handles the media picker's result for EditFragment. It takes the first Uri from the
 * key-select-uris extra and resolves it to a file path. It then replaces the activity-level
 * edit_frame_layout with an edit fragment built from that path and the fragment's editType. A
 * missing intent, extra, list or Uri ends the call without changes.
 */
package com.faceunity.fu_ui.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.activity.result.ActivityResult;

import app.beauty.MiscHelper;
import app.media3.MediaFiles;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.IntentCompat;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

/**
 * Callback for handling media pick result.
 */
public final class MediaPickResultCallback implements ActivityResultCallback<ActivityResult> {
    public final EditFragment owner;

    public MediaPickResultCallback(EditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        ActivityResult activityResult = result;
        int i = EditFragment.defaultFlag;
        EditFragment fragment = owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(activityResult, "result");
        Intent data = activityResult.getData();
        if (data == null) {
            return;
        }
        // Throws before anything else if beautyParams was never set, even when the intent carries
        // no selection.
        if (fragment.beautyParams == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fuCallback");
            throw null;
        }
        if (data.hasExtra("key-select-uris")) {
            ArrayList list;
            // From API 34 the typed IntentCompat getter is used; older releases use the untyped
            // getParcelableArrayListExtra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                list = IntentCompat.getParcelableArrayListExtra(data, "key-select-uris", Uri.class);
            } else {
                list = data.getParcelableArrayListExtra("key-select-uris");
            }
            if (list == null) {
                return;
            }
            // Only the first picked Uri is used; an empty list yields null and nothing happens.
            Uri uri = (Uri) kotlin.collections.CollectionsKt.firstOrNull(list);
            if (uri != null) {
                String natural = MediaFiles.getPathFromUri(fragment.getContext(), uri);
                int type = fragment.editType;
                androidx.fragment.app.FragmentActivity context2 = fragment.getActivity();
                if (context2 != null) {
                    androidx.fragment.app.FragmentManager fragmentManager = context2.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // The resolved path must be non-null here or this throws; the check only
                        // runs when the activity and its fragment manager exist.
                        Intrinsics.checkNotNull(natural);
                        transaction.replace(R.ViewIds.edit_frame_layout, MiscHelper.createEditFragment(type, natural), null);
                        // commitAllowingStateLoss avoids the IllegalStateException that commit
                        // throws once the activity has saved its state.
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        }
    }
}
