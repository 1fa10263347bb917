/*
 * Hosts the sticker shop list and lets the user open one group's details on top of it. onCreate
 * themes the screen from the intent's style and adds a StickerShopFragment3 on the first start.
 * Selecting an item through StickerSelectListener adds a StickerDetailFragment2 into the same
 * container on the back stack, and the ShopBackListener callback pops it again. The background
 * type, editor flag and immersive flag read in onCreate are passed to both fragments.
 */
package com.fenvaro.lib.photos.stickershop.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.c_2;

import app.download.model.TrashEntry;
import app.sticker.StickerDetailFragment2;
import app.sticker.StickerShopFragment3;
import callbacks.ShopBackListener;
import app.sticker.ui.StickerSelectListener;
import tasks.BrushListener;

import compat.ResourceColors;

import sweet.selfie.beauty.camera.ar.R;

public class StickerShopActivity extends androidx.appcompat.app.AppCompatActivity implements StickerSelectListener, ShopBackListener {
    /**
     * Default 0, overridden by the intent and then forced by the style: 1 for "default", 0 for
     * "white".
     */
    public int backgroundType = 0;
    public ConstraintLayout shopContainer;
    public LinearLayout shopLayout;
    public boolean immersiveStatusBar = false;
    /**
     * Read once in onCreate and forwarded to both the list and the detail fragment.
     */
    public boolean fromEditor = false;
    /**
     * Replaced by the intent's value, which may be null; a null or unknown style skips theming.
     */
    public String styleType = "default";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_activity_shop_layout);

        Intent intent = getIntent();

        if (intent != null) {
            backgroundType = intent.getIntExtra("key-background-type", 0);
            immersiveStatusBar = intent.getBooleanExtra("isImmersiveStatusBar", false);
            fromEditor = intent.getBooleanExtra("key_is_from_editor", false);
            styleType = intent.getStringExtra("key_shop_style_type");
        }
        shopContainer = findViewById(R.id.sticker_shop_main);
        shopLayout = findViewById(R.id.sticker_shop);
        if ("default".equals(styleType)) {
            backgroundType = 1;
            shopLayout.setBackgroundColor(getResources().getColor(R.color.sticker_shop_detail_default_bg_color));
            // In immersive mode the outer container goes through c_2.W with the value from c_2.x
            // instead of the layout fitting system windows.
            if (immersiveStatusBar) {
                c_2.A(this, R.color.sticker_shop_detail_default_bg_color);
                c_2.W(c_2.x(this), shopContainer);
            } else {
                // Otherwise the layout reserves room for the bars, because applyImmersiveStyle
                // lets content draw under them.
                shopLayout.setFitsSystemWindows(true);
                applyImmersiveStyle();
            }
        } else if ("white".equals(styleType)) {
            backgroundType = 0;
            shopLayout.setBackgroundColor(getResources().getColor(R.color.sticker_shop_detail_white_bg_color));
            if (immersiveStatusBar) {
                c_2.A(this, R.color.sticker_shop_detail_white_bg_color);
                c_2.W(c_2.x(this), shopContainer);
            } else {
                shopLayout.setFitsSystemWindows(true);
                applyImmersiveStyle();
            }
        }
        // After a recreation the restored fragments are kept rather than a second list added.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The list fragment gets the final backgroundType, so the style branches above must run
        // first.
        transaction.add(R.id.sticker_shop_fragment, StickerShopFragment3.newInstance(backgroundType, styleType, true, fromEditor, immersiveStatusBar), null);
        transaction.commit();
    }

    /**
     * Lays content out behind both bars and colours them from backgroundType: 0 gives dark icons
     * on API 23 and up plus the white bar colours, 1 gives the black colours and leaves the light
     * flags as they were.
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
        // Needed for the window to draw the colours set next.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 3.设置导航栏和状态栏颜色
        window.setNavigationBarColor(ResourceColors.getColor(this, backgroundType == 0 ? R.color.sticker_navigation_bar_color_white : R.color.sticker_navigation_bar_color_black));
        window.setStatusBarColor(ResourceColors.getColor(this, backgroundType == 0 ? R.color.sticker_status_bar_color_white : R.color.sticker_status_bar_color_black));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            BrushListener.applyCutoutMode(lp);
            getWindow().setAttributes(lp);
        }
    }

    @Override
    public final void onItemSelected(TrashEntry trashEntry) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.sticker_shop_fragment, StickerDetailFragment2.newInstance(backgroundType, trashEntry.groupName, fromEditor, immersiveStatusBar), null);
        transaction.addToBackStack("shop2detail");
        transaction.commit();
    }

    @Override
    public final void onBack() {
        // Pops the top back-stack entry, the detail added in onItemSelected; with an empty stack
        // nothing is popped.
        getSupportFragmentManager().popBackStack();
    }
}
