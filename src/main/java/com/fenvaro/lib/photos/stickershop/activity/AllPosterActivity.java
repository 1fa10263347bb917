/*
 * Hosts a PosterShopFragment in poster_shop_fragment and sends every way out of the screen through
 * that fragment's finishWithResult, using the selected path from the launching intent. onCreate
 * reads the intent extras first, because they pick how the system bars are styled: through the c_2
 * helpers when immersive, or through window flags and colours keyed on backgroundType otherwise.
 * It then attaches a new fragment or takes over the restored one. Back press and the back arrow
 * pass true to finishWithResult, while onPosterDismiss passes false, and all three do nothing
 * while posterFragment is still null.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.c_2;

import app.sticker.PosterShopFragment;

import compat.ResourceColors;

import listener.PosterDismissListener;

import sweet.selfie.beauty.camera.ar.R;

import tasks.BrushListener;

public class AllPosterActivity extends AppCompatActivity implements View.OnClickListener, PosterDismissListener {

    /**
     * Value 0 picks white bar colours with light-bar flags; any other value picks the black bar
     * colours. It is also forwarded to the fragment.
     */
    public int backgroundType = 0;
    /**
     * Forwarded unchanged to PosterShopFragment.newInstance, and stays -1 when the intent lacks
     * "shop_request_code".
     */
    public int requestCode = -1;
    public AppCompatImageView backButton;
    public LinearLayout mainLayout;
    /**
     * Handed back by every exit path. It is null when the intent has no "selectPath" extra.
     */
    public String selectPath;
    /**
     * onCreate overwrites this with getStringExtra, so it becomes null rather than "default" when
     * the intent exists but lacks "shop_style_type".
     */
    public String shopStyleType = "default";
    public PosterShopFragment posterFragment;
    public boolean immersiveStatusBar = false;

    /**
     * Invoked through PosterDismissListener. It closes via the fragment with false as the second
     * argument, where both back paths pass true.
     */
    @Override
    public final void onPosterDismiss() {
        PosterShopFragment fragment = posterFragment;
        if (fragment != null) {
            fragment.finishWithResult(selectPath, false);
        }
    }

    /**
     * super.onBackPressed is not called, so this method does not finish the activity itself;
     * leaving the screen is left to finishWithResult.
     */
    @Override
    public final void onBackPressed() {
        PosterShopFragment fragment = posterFragment;
        if (fragment != null) {
            fragment.finishWithResult(selectPath, true);
        }
    }

    @Override
    public void onClick(View v) {
        // backButton is the one view given this listener in onCreate, and its id is still checked
        // before acting.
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
        // Extras are read before any styling, since immersiveStatusBar and backgroundType choose
        // the branch below. Missing int and boolean extras fall back to 0, -1 and false, and
        // missing strings become null.
        Intent intent = getIntent();
        if (intent != null) {
            backgroundType = intent.getIntExtra("key-background-type", 0);
            intent.getIntExtra("selectPosition", -1);
            selectPath = intent.getStringExtra("selectPath");
            shopStyleType = intent.getStringExtra("shop_style_type");
            requestCode = intent.getIntExtra("shop_request_code", -1);
            immersiveStatusBar = intent.getBooleanExtra("isImmersiveStatusBar", false);
        }

        // The layout must contain iv_poster_shop_back and ll_main, or the setOnClickListener call
        // below throws a NullPointerException.
        backButton = (AppCompatImageView) findViewById(R.id.iv_poster_shop_back);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        backButton.setOnClickListener(this);

        if (immersiveStatusBar) {
            c_2.A(this, R.color.sticker_shop_detail_status_bar_default_color);
            if (immersiveStatusBar) {
                c_2.W(c_2.x(this), mainLayout);
            }
        } else {
            // The LAYOUT_FULLSCREEN and LAYOUT_HIDE_NAVIGATION flags set below let the window
            // extend under the bars, so ll_main pads itself by the bar insets to keep content
            // visible.
            mainLayout.setFitsSystemWindows(true);
            Window window = getWindow();
            //取消全屏
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int currentApiVersion = Build.VERSION.SDK_INT;
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decor = getWindow().getDecorView();
            // The existing visibility flags are kept and only added to. For backgroundType 0 the
            // light-bar flags give dark icons that stay readable on the white bar colours.
            int option = decor.getSystemUiVisibility();
            if (backgroundType == 0) {
                option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                option |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            decor.setSystemUiVisibility(option | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Without this flag the setNavigationBarColor and setStatusBarColor calls below would
            // have no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int navigationBarColor = backgroundType == 0 ? R.color.sticker_navigation_bar_color_white : R.color.sticker_navigation_bar_color_black;
            window.setNavigationBarColor(ResourceColors.getColor(this, navigationBarColor));
            int statusBarColor = backgroundType == 0 ? R.color.sticker_status_bar_color_white : R.color.sticker_status_bar_color_black;
            window.setStatusBarColor(ResourceColors.getColor(this, statusBarColor));
            // Cutout attributes exist only from API 28 (P). The modified LayoutParams are set back
            // on the window so that the change is applied.
            if (currentApiVersion >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = window.getAttributes();
                BrushListener.applyCutoutMode(lp);
                getWindow().setAttributes(lp);
            }
        }

        FragmentManager fragment = getSupportFragmentManager();
        // After a recreation the restored fragment is kept (a detail result it waits for reaches it).
        androidx.fragment.app.Fragment restored = fragment.findFragmentById(R.id.poster_shop_fragment);
        // On recreation the FragmentManager has already restored the fragment into the container.
        // Adding another one would stack two instances, and posterFragment would point at the
        // wrong one.
        if (savedInstanceState != null && restored instanceof PosterShopFragment) {
            posterFragment = (PosterShopFragment) restored;
            return;
        }
        androidx.fragment.app.FragmentTransaction t = fragment.beginTransaction();
        // posterFragment is the instance every exit path calls. It is the only fragment in
        // poster_shop_fragment.
        posterFragment = PosterShopFragment.newInstance(backgroundType, -1, shopStyleType, requestCode, true, false, true, "", 0, false);
        t.add(R.id.poster_shop_fragment, posterFragment, null);
        // commit runs asynchronously, but posterFragment is assigned above, so the exit paths have
        // a target even before the transaction executes.
        t.commit();
    }
}
