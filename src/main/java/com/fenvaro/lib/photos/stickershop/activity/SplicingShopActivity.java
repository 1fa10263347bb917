/*
 * Shows the splicing shop list in a SplicingShopFragment under a title bar with a back button,
 * themed from the launching intent's style. onCreate reads the group name, selected path and
 * style, colours the title bar and system bars, then builds the fragment with the resulting
 * background type. Every way out (the back button, the system back key and the ShopBackListener
 * callback) goes through the fragment's finishWithResult with the selected path, so closing and
 * the result are left to the fragment. Only the callback passes false.
 */
package com.fenvaro.lib.photos.stickershop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.c_2;

import app.sticker.SplicingShopFragment;
import callbacks.ShopBackListener;
import tasks.BrushListener;

import compat.ResourceColors;

import sweet.selfie.beauty.camera.ar.R;

public class SplicingShopActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener, ShopBackListener {
    public LinearLayout mainLayout;
    public AppCompatImageView backButton;
    public AppCompatTextView titleView;
    /**
     * Starts from the intent, default 0; the "default" style forces 1 and "white" forces 0, and
     * the result picks bar colours and is handed to the fragment.
     */
    public int backgroundType = 0;
    public boolean immersiveStatusBar = false;
    public String groupName;
    /**
     * Replaced by the intent's value when there is an intent, which may be null; a null or unknown
     * style skips all theming.
     */
    public String styleType = "default";
    public LinearLayout mainContainer;
    /**
     * The list fragment that every exit is routed through; after a recreation it points at the
     * restored instance.
     */
    public SplicingShopFragment posterFragment;
    /**
     * The path given by the caller, passed back unchanged to finishWithResult on every exit.
     */
    public String selectPath;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_activity_poster_layout);
        Intent intent = getIntent();
        if (intent != null) {
            backgroundType = intent.getIntExtra("key-background-type", 0);
            intent.getIntExtra("selectPosition", -1);
            groupName = intent.getStringExtra("groupName");
            selectPath = intent.getStringExtra("selectPath");

            immersiveStatusBar = intent.getBooleanExtra("isImmersiveStatusBar", false);

            styleType = intent.getStringExtra("key_shop_style_type");
        }

        findViewById(R.id.ll_splicing_top);
        mainLayout = findViewById(R.id.ll_poster_main);
        backButton = findViewById(R.id.iv_poster_shop_back);
        titleView = findViewById(R.id.tv_poster_shop_title);
        mainContainer = findViewById(R.id.ll_main);
        // The back button is dispatched in onClick by its view id.
        backButton.setOnClickListener(this);

        // The default style is a dark screen: a white back icon and white title text on the
        // default background.
        if ("default".equals(styleType)) {
            backgroundType = 1;
            backButton.setColorFilter(Color.WHITE);
            mainLayout.setBackgroundColor(getResources().getColor(R.color.sticker_shop_detail_default_bg_color));
            titleView.setTextColor(Color.WHITE);
            if (immersiveStatusBar) {
                c_2.A(this, R.color.sticker_shop_detail_default_bg_color);
                // In immersive mode the container goes through c_2.W with the value from c_2.x
                // instead of fitting system windows.
                c_2.W(c_2.x(this), mainContainer);
            } else {
                // Otherwise the container reserves room for the bars, because applyImmersiveStyle
                // lets content draw under them.
                mainContainer.setFitsSystemWindows(true);
                applyImmersiveStyle();
            }
        } else if ("white".equals(styleType)) {
            backgroundType = 0;
            // Clearing the filter shows the icon in its own colours, paired with black title text
            // on the white background.
            backButton.clearColorFilter();
            mainLayout.setBackgroundColor(getResources().getColor(R.color.sticker_shop_detail_white_bg_color));
            titleView.setTextColor(Color.BLACK);
            if (immersiveStatusBar) {
                c_2.A(this, R.color.sticker_shop_detail_white_bg_color);
                c_2.W(c_2.x(this), mainContainer);
            } else {
                mainContainer.setFitsSystemWindows(true);
                applyImmersiveStyle();
            }

        }
        // Built before the recreation check and simply dropped when a restored one exists; only
        // background type, group and style vary here, the other arguments are fixed.
        posterFragment = SplicingShopFragment.newInstance(backgroundType, groupName, true, -1, -1, styleType, 1, false);
        // After a recreation the restored fragment is kept (a detail result it waits for reaches it).
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.poster_shop_fragment) instanceof SplicingShopFragment) {
            posterFragment = (SplicingShopFragment) getSupportFragmentManager().findFragmentById(R.id.poster_shop_fragment);
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.poster_shop_fragment, posterFragment, null);
        transaction.commit();
    }

    /**
     * Lays content out behind both bars; on API 23 and up, backgroundType 0 also requests dark bar
     * icons, and the same value picks the white or black bar colours.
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
        // Required before the bar colours below take effect.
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
    public void onClick(View v) {
        // Only the back button is registered with this listener in onCreate; any other id falls to
        // the empty default.
        switch (v.getId()) {
            case R.id.iv_poster_shop_back:
                if (posterFragment != null) {
                    // The button passes true, like the system back key.
                    posterFragment.finishWithResult(selectPath, true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onBack() {
        if (posterFragment != null) {
            posterFragment.finishWithResult(selectPath, false);
        }
    }

    @Override
    public final void onBackPressed() {
        if (posterFragment != null) {
            posterFragment.finishWithResult(selectPath, true);
        }
    }
}
