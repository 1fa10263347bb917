/*
 * Hosts a PosterShopFragment for the group named in the intent, with page and bar styling driven
 * by "key_shop_style_type". onCreate reads the extras, applies "default" (dark, backgroundType 1)
 * or "white" (light, 0) styling either through the c_2 helpers or through applyStatusBarStyle,
 * then builds the fragment's argument Bundle by hand. On recreation it takes over the restored
 * fragment instead of adding the new one. Every exit goes through finishWithResult with
 * selectPath: the back arrow and back press pass true, and onPosterDismiss passes false.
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

import app.sticker.PosterShopFragment;

import compat.ResourceColors;

import listener.PosterDismissListener;

import sweet.selfie.beauty.camera.ar.R;

import tasks.BrushListener;

public class PosterShopActivity extends AppCompatActivity implements View.OnClickListener, PosterDismissListener {

    public int backgroundType = 0;
    /**
     * Read from the "groupName" extra but forwarded under the different key "key-group-name". It
     * is null when the extra is missing.
     */
    public String groupName;
    /**
     * Never sent to the fragment's arguments; it is only passed back through finishWithResult on
     * exit.
     */
    public String selectPath;
    public AppCompatImageView backButton;
    public AppCompatTextView titleView;
    public LinearLayout mainLayout;
    public LinearLayout posterMainLayout;
    public boolean immersiveStatusBar = false;
    public String shopStyleType = "default";
    /**
     * Forwarded unchanged as "key_is_show_download_icon", and false when the extra is absent.
     */
    public boolean showDownloadIcon = false;
    public PosterShopFragment posterFragment;

    /**
     * Invoked through PosterDismissListener. It passes false, unlike the back arrow and back
     * press, which pass true.
     */
    @Override
    public final void onPosterDismiss() {
        PosterShopFragment fragment = posterFragment;
        if (fragment != null) {
            fragment.finishWithResult(selectPath, false);
        }
    }

    @Override
    public void onClick(View v) {
        // backButton is the one view given this listener in onCreate.
        if (v.getId() == R.id.iv_poster_shop_back) {
            PosterShopFragment fragment = posterFragment;
            if (fragment != null) {
                fragment.finishWithResult(selectPath, true);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_activity_poster_layout);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing boolean or int extra falls back to its default, and a missing string
            // becomes null. A null style then skips both styling branches.
            showDownloadIcon = intent.getBooleanExtra("key_is_show_download_icon", false);
            backgroundType = intent.getIntExtra("key-background-type", 0);
            intent.getIntExtra("selectPosition", -1);
            groupName = intent.getStringExtra("groupName");
            selectPath = intent.getStringExtra("selectPath");
            immersiveStatusBar = intent.getBooleanExtra("isImmersiveStatusBar", false);
            shopStyleType = intent.getStringExtra("key_shop_style_type");
        }

        backButton = (AppCompatImageView) findViewById(R.id.iv_poster_shop_back);
        titleView = (AppCompatTextView) findViewById(R.id.tv_poster_shop_title);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        posterMainLayout = (LinearLayout) findViewById(R.id.ll_poster_main);
        backButton.setOnClickListener(this);

        // The literal is compared first, so a null shopStyleType cannot throw here.
        if ("default".equals(shopStyleType)) {
            backgroundType = 1;
            backButton.setColorFilter(-1);
            // Only ll_poster_main is painted; ll_main gets no background colour in either branch.
            posterMainLayout.setBackgroundColor(getResources().getColor(R.color.sticker_shop_detail_default_bg_color));
            titleView.setTextColor(-1);
            // In immersive mode the bar takes the page background colour so that the two read as
            // one surface.
            if (immersiveStatusBar) {
                c_2.A(this, R.color.sticker_shop_detail_default_bg_color);
                c_2.W(c_2.x(this), mainLayout);
            } else {
                // The layout flags set in applyStatusBarStyle put content behind the bars, so
                // ll_main must pad itself by the insets.
                mainLayout.setFitsSystemWindows(true);
                applyStatusBarStyle();
            }
        } else if ("white".equals(shopStyleType)) {
            backgroundType = 0;
            backButton.clearColorFilter();
            posterMainLayout.setBackgroundColor(getResources().getColor(R.color.sticker_shop_detail_white_bg_color));
            titleView.setTextColor(Color.BLACK);
            if (immersiveStatusBar) {
                c_2.A(this, R.color.sticker_shop_detail_white_bg_color);
                c_2.W(c_2.x(this), mainLayout);
            } else {
                mainLayout.setFitsSystemWindows(true);
                applyStatusBarStyle();
            }
        }
        FragmentManager fragment = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction t = fragment.beginTransaction();
        // Using an empty constructor with setArguments lets the FragmentManager recreate the
        // fragment with the same Bundle after the activity is recreated.
        PosterShopFragment posterShopFragment = new PosterShopFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("key-background-type", backgroundType);
        arguments.putString("key-group-name", groupName);
        arguments.putBoolean("key_is_from_editor", true);
        // Colour and image size are fixed at -1, the request code at 1 and "key_is_from_editor" at
        // true; only backgroundType, groupName, shopStyleType and showDownloadIcon vary.
        arguments.putInt("key_background_color", -1);
        arguments.putInt("shop_image_size", -1);
        arguments.putString("shop_style_type", shopStyleType);
        arguments.putInt("shop_request_code", 1);
        // The fragment is always told false here, even when this activity itself runs with
        // immersive bars.
        arguments.putBoolean("isImmersiveStatusBar", false);
        arguments.putBoolean("key_is_show_download_icon", showDownloadIcon);
        posterShopFragment.setArguments(arguments);
        posterFragment = posterShopFragment;
        // After a recreation the restored fragment is kept (a detail result it waits for reaches it).
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.poster_shop_fragment) instanceof PosterShopFragment) {
            posterFragment = (PosterShopFragment) getSupportFragmentManager().findFragmentById(R.id.poster_shop_fragment);
            return;
        }
        t.add(R.id.poster_shop_fragment, posterShopFragment, null);
        // posterFragment is already set, so the exit paths work even before this asynchronous
        // commit runs.
        t.commit();
    }

    /**
     * Opaque bars matched to backgroundType, so this must run after the style branch sets that
     * field. Value 0 gives white colours and light-bar flags, and any other value gives black
     * colours.
     */
    public final void applyStatusBarStyle() {
        Window window = getWindow();
        //取消全屏
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int currentApiVersion = Build.VERSION.SDK_INT;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        View decor = getWindow().getDecorView();
        int option = decor.getSystemUiVisibility();
        if (backgroundType == 0) {
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            option |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(option | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int navigationBarColor = backgroundType == 0 ? R.color.sticker_navigation_bar_color_white : R.color.sticker_navigation_bar_color_black;
        window.setNavigationBarColor(ResourceColors.getColor(this, navigationBarColor));
        int statusBarColor = backgroundType == 0 ? R.color.sticker_status_bar_color_white : R.color.sticker_status_bar_color_black;
        window.setStatusBarColor(ResourceColors.getColor(this, statusBarColor));
        // Cutout attributes exist only from API 28 (P). The LayoutParams must be set back on the
        // window for the change to apply.
        if (currentApiVersion >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            BrushListener.applyCutoutMode(lp);
            getWindow().setAttributes(lp);
        }
    }

    /**
     * super.onBackPressed is not called, so leaving the screen depends entirely on
     * finishWithResult. When posterFragment is null, back does nothing.
     */
    @Override
    public final void onBackPressed() {
        PosterShopFragment fragment = posterFragment;
        if (fragment != null) {
            fragment.finishWithResult(selectPath, true);
        }
    }
}
