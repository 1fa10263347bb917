/*
 * Pager-based shop screen: a ShopPagerAdapter fills viewPager with pages built from the intent's
 * style, immersive flag and followSystem setting. The page and the system bars are then styled for
 * "default" (dark, backgroundType 1) or "white" (light, 0). Choosing an item calls onItemSelected,
 * which opens StickerShowActivity for that item's group, with a background type derived from the
 * same style string. This activity keeps no fragment reference and sets no result.
 */
package com.fenvaro.lib.photos.stickershop.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.c_2;

import app.download.model.TrashEntry;

import shop.pager.ShopPagerAdapter;

import app.sticker.ui.StickerSelectListener;

import compat.ResourceColors;

import sweet.selfie.beauty.camera.ar.R;

import tasks.BrushListener;

public class ShopActivity extends AppCompatActivity implements StickerSelectListener {
    public ViewPager viewPager;
    public FrameLayout mainLayout;
    public String shopStyleType = "default";
    public boolean immersiveStatusBar = false;
    /**
     * Set only by the style branch and read only by applyStatusBarStyle. It stays 0 when the style
     * is neither "default" nor "white".
     */
    public int backgroundType = 0;
    public ConstraintLayout shopMainLayout;
    /**
     * Stays true when the "key_is_follow_system" extra is absent, and is only passed on to
     * ShopPagerAdapter.
     */
    public boolean followSystem = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_activity_shop);
        Intent intent = getIntent();
        if (intent != null) {
            shopStyleType = intent.getStringExtra("key_shop_style_type");
            immersiveStatusBar = intent.getBooleanExtra("isImmersiveStatusBar", false);
            followSystem = intent.getBooleanExtra("key_is_follow_system", true);
        }
        shopMainLayout = (ConstraintLayout) findViewById(R.id.shop_main);
        mainLayout = (FrameLayout) findViewById(R.id.edit_shop_frame_layout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The adapter receives the raw style string, so a null style reaches the pages as null
        // even though this screen then skips all styling.
        viewPager.setAdapter(new ShopPagerAdapter(getSupportFragmentManager(), shopStyleType, immersiveStatusBar, followSystem));
        if ("default".equals(shopStyleType)) {
            backgroundType = 1;
            mainLayout.setBackgroundColor(getResources().getColor(R.color.sticker_shop_detail_default_bg_color));
            shopMainLayout.setBackgroundColor(getResources().getColor(R.color.sticker_shop_detail_default_bg_color));
            if (immersiveStatusBar) {
                c_2.A(this, R.color.sticker_shop_detail_default_bg_color);
                c_2.x(this);
            } else {
                // The window layout flags set in applyStatusBarStyle let content run under the
                // bars, so shop_main pads itself by the insets.
                shopMainLayout.setFitsSystemWindows(true);
                applyStatusBarStyle();
            }
        } else if ("white".equals(shopStyleType)) {
            backgroundType = 0;
            shopMainLayout.setBackgroundColor(getResources().getColor(R.color.sticker_shop_detail_white_bg_color));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.sticker_shop_detail_white_bg_color));
            if (immersiveStatusBar) {
                c_2.A(this, R.color.sticker_shop_detail_white_bg_color);
                c_2.x(this);
            } else {
                shopMainLayout.setFitsSystemWindows(true);
                applyStatusBarStyle();
            }
        }
    }

    /**
     * For backgroundType 0, both bars take the page's own white background colour rather than
     * separate bar colours, so the bars blend into the page. Otherwise they take the black bar
     * colours.
     */
    public final void applyStatusBarStyle() {
        Window window = getWindow();
        //取消全屏
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final int currentApiVersion = Build.VERSION.SDK_INT;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        View decor = window.getDecorView();
        int option = decor.getSystemUiVisibility();
        if (backgroundType == 0) {
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            option |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(option | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int navigationBarColor = ResourceColors.getColor(this, backgroundType == 0 ? R.color.sticker_shop_detail_white_bg_color : R.color.sticker_navigation_bar_color_black);
        window.setNavigationBarColor(navigationBarColor);
        int statusBarColor = ResourceColors.getColor(this, backgroundType == 0 ? R.color.sticker_shop_detail_white_bg_color : R.color.sticker_status_bar_color_black);
        window.setStatusBarColor(statusBarColor);
        // Cutout attributes exist only from API 28 (P), and the LayoutParams are set back on the
        // window so that the change applies.
        if (currentApiVersion >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            BrushListener.applyCutoutMode(lp);
            getWindow().setAttributes(lp);
        }
    }

    /**
     * Opens the detail screen for the chosen group. A style of "default" sends background type 1
     * and "white" sends 0. Any other style, including null, omits "key-background-type" entirely.
     */
    @Override
    public final void onItemSelected(TrashEntry item) {
        Intent intent = new Intent(this, StickerShowActivity.class);
        String groupName = item.groupName;
        if ("default".equals(shopStyleType)) {
            intent.putExtra("key-background-type", 1);
        } else if ("white".equals(shopStyleType)) {
            intent.putExtra("key-background-type", 0);
        }
        // Marked as not coming from the editor, and the immersive flag is passed through unchanged
        // from this screen's intent.
        intent.putExtra("key_is_from_editor", false);
        intent.putExtra("isImmersiveStatusBar", immersiveStatusBar);
        intent.putExtra("key-group-name", groupName);
        startActivity(intent);
    }
}
