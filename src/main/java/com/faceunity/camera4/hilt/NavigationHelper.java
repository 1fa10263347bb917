/*
 * Two navigation helpers for a FragmentActivity. navigateUp finds the view with id
 * nav_host_fragment and asks the NavController on it, or on an ancestor, to go up one destination.
 * launchGallery opens the gallery selection activity through an ActivityResultLauncher, so the
 * chosen item comes back to that launcher's callback.
 */
package com.faceunity.camera4.hilt;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.fenvaro.photos.gallery.simple.ui.select.CGallerySelectActivity;

import app.config.FuCallback;



import sweet.selfie.beauty.camera.ar.R;

/**
 * Navigation 工具类
 */
public final class NavigationHelper implements FuCallback {
    public final void navigateUp(FragmentActivity activity) {
        View view;
        // From API 28, requireViewById throws IllegalArgumentException when the id is missing.
        // Older versions use findViewById and throw the same exception by hand, so both paths fail
        // the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view = ActivityCompat.requireViewById(activity, R.id.nav_host_fragment);
        } else {
            view = activity.findViewById(R.id.nav_host_fragment);
            if (view == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        // 沿父视图向上查找第一个设置了 NavController 的视图
        NavController navController = Navigation.findNavController(view);
        if (navController == null) {
            throw new IllegalStateException("Activity " + activity + " does not have a NavController set on 2131297957");
        }
        navController.navigateUp();
    }

    /**
     * 启动图库
     */
    public final void launchGallery(FragmentActivity activity, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(activity, CGallerySelectActivity.class);
        Bundle bundle = new Bundle();
        // A minimum and a maximum count of 1 limit the picker to exactly one item. 4K video is
        // excluded, and the picker is asked to finish itself after the choice.
        intent.putExtra("args-media-type", 1);
        intent.putExtra("args-min-select-count", 1);
        intent.putExtra("args-max-select-count", 1);
        intent.putExtra("args-contain-video-4K", false);
        intent.putExtra("args-finish-activity", true);
        bundle.putBundle("args-select-bundle", null);
        intent.putExtras(intent.putExtra("key-full-screen", true));
        launcher.launch(intent);
    }
}
