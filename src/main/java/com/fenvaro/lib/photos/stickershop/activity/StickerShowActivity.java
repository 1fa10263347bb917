/*
 * Shows the details of one sticker group on its own, in a StickerDetailFragment2, with no list
 * beneath it. onCreate reads the group name and flags from the intent, settles the background
 * type, themes the layout, window and system bars, then adds the fragment, or finishes at once
 * when no group name was given. Unlike the shop screens, the theme is chosen from backgroundType
 * rather than a style string, and the bars take the same colours as the page background.
 */
package com.fenvaro.lib.photos.stickershop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;


import com.bumptech.glide.c_2;

import app.sticker.StickerDetailFragment2;
import callbacks.ShopBackListener;
import tasks.BrushListener;

import compat.ResourceColors;

import sweet.selfie.beauty.camera.ar.R;

public class StickerShowActivity extends androidx.appcompat.app.AppCompatActivity implements ShopBackListener {
    /**
     * 0 for the white theme, 1 for the dark default one; any other value skips theming in onCreate
     * and leaves the window background black.
     */
    public int backgroundType = 0;
    /**
     * Required: a null name makes onCreate finish the activity.
     */
    public String groupName;
    public FrameLayout showContainer;
    public ConstraintLayout showLayout;
    /**
     * When false, the static c_2.i can override the background type.
     */
    public boolean fromEditor = false;
    public boolean immersiveStatusBar = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_activity_show_layout);
        Intent intent = getIntent();
        if (intent != null) {
            backgroundType = intent.getIntExtra("key-background-type", 0);
            groupName = intent.getStringExtra("key-group-name");
            intent.getBooleanExtra("key-full-screen", false);
            fromEditor = intent.getBooleanExtra("key_is_from_editor", false);
            immersiveStatusBar = intent.getBooleanExtra("isImmersiveStatusBar", false);
        }
        // Outside the editor c_2.i decides the type: "white" gives 0, "default" gives 1, and
        // anything else keeps the intent's value.
        if (!fromEditor) {
            String styleType = c_2.i;
            if ("white".equals(styleType)) {
                backgroundType = 0;
            } else if ("default".equals(styleType)) {
                backgroundType = 1;
            }
        }
        showLayout = findViewById(R.id.show_layout);
        showContainer = findViewById(R.id.show_container);

        // Example: the intent gives 0, but outside the editor c_2.i is "default", so this dark
        // branch runs instead of the white one.
        if (1 == backgroundType) {
            backgroundType = 1;
            showLayout.setBackgroundColor(getResources().getColor(R.color.sticker_shop_detail_default_bg_color));
            if (immersiveStatusBar) {
                c_2.A(this, R.color.sticker_shop_detail_default_bg_color);
                // In immersive mode the container is pushed down by a top margin taken from c_2.x,
                // instead of the layout fitting system windows.
                int topMargin = c_2.x(this);
                // The container's layout params must be ConstraintLayout.LayoutParams, or this cast throws
                // ClassCastException.
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) showContainer.getLayoutParams();
                layoutParams.topMargin = topMargin;
                showContainer.setLayoutParams(layoutParams);
            } else {
                // Otherwise the layout reserves room for the bars, because applyImmersiveStyle
                // lets content draw under them.
                showLayout.setFitsSystemWindows(true);
                applyImmersiveStyle();
            }
        } else if (0 == backgroundType) {
            backgroundType = 0;
            showLayout.setBackgroundColor(getResources().getColor(R.color.sticker_shop_detail_white_bg_color));
            if (immersiveStatusBar) {
                c_2.A(this, R.color.sticker_shop_detail_white_bg_color);
                int topMargin = c_2.x(this);
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) showContainer.getLayoutParams();
                layoutParams.topMargin = topMargin;
                showContainer.setLayoutParams(layoutParams);
            } else {
                showLayout.setFitsSystemWindows(true);
                applyImmersiveStyle();
            }
        }

        // The window background follows the final type, so any type other than 0 gets black.
        getWindow().getDecorView().setBackgroundColor(0 == backgroundType ? Color.WHITE : Color.BLACK);

        if (groupName != null) {
            // After a recreation the restored fragment is kept rather than a second one added.
            if (savedInstanceState != null) {
                return;
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The fragment receives the final backgroundType, after the override and theming
            // above.
            transaction.add(R.id.show_container, StickerDetailFragment2.newInstance(backgroundType, groupName, fromEditor, immersiveStatusBar), null);
            transaction.commit();
        } else {
            // Without a group there is nothing to show, so the activity closes without adding a
            // fragment.
            finish();
        }
    }

    /**
     * Lays content out behind both bars; on API 23 and up, a white theme (0) also requests dark
     * bar icons. The bar colours reuse the page background colours, so the bars blend with the
     * screen.
     */
    public final void applyImmersiveStyle() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        View decor = getWindow().getDecorView();
        int visibility = decor.getSystemUiVisibility();
        // 1.开启状态栏黑色字体
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            visibility |= backgroundType == 0 ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;
            visibility |= backgroundType == 0 ? View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : 0;
        }
        // 2.内容全屏显示 ，状态栏和导航栏都不会覆盖我们的布局文件
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        decor.setSystemUiVisibility(visibility);
        // Required for the window to draw the bar colours set below.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 3.设置导航栏和状态栏颜色
        window.setNavigationBarColor(ResourceColors.getColor(this, backgroundType == 0 ? R.color.sticker_shop_detail_white_bg_color : R.color.sticker_shop_detail_default_bg_color));
        window.setStatusBarColor(ResourceColors.getColor(this, backgroundType == 0 ? R.color.sticker_shop_detail_white_bg_color : R.color.sticker_shop_detail_default_bg_color));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // On API 28 and up the attributes pass through BrushListener.applyCutoutMode and are
            // written back so the window applies them.
            BrushListener.applyCutoutMode(lp);
            getWindow().setAttributes(lp);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public void onBack() {

    }
}
