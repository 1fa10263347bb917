/*
 * Shows a StickerShopFragment in sticker_shop_fragment, styled from the intent's
 * "key_shop_style_type". onCreate binds the views and reads the extras. A style of "default"
 * forces dark styling (backgroundType 1) and "white" forces light styling (0), each applied
 * through the c_2 helpers or through applyStatusBarStyle; any other style leaves the views
 * unstyled and keeps the intent's backgroundType. It then adds the fragment, or takes over the
 * restored one. Back press reads the fragment's applied, restartPending and selectPosition fields
 * to decide whether to return "freePosition" with RESULT_OK, while the back arrow just finishes.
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

import app.sticker.StickerShopFragment;

import compat.ResourceColors;

import sweet.selfie.beauty.camera.ar.R;

import tasks.BrushListener;

public class FreeBackgroundActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Starts from the intent value, is overridden by the style branch, and is then read by both
     * newInstance and applyStatusBarStyle.
     */
    public int backgroundType = 0;
    public boolean immersiveStatusBar = false;
    /**
     * The instance that onBackPressed inspects. After recreation it refers to the restored
     * fragment.
     */
    public StickerShopFragment freeFragment;
    public AppCompatImageView backButton;
    public AppCompatTextView titleView;
    public LinearLayout mainLayout, freeMainLayout;
    public String shopStyleType = "default";

    @Override
    public void onClick(View v) {
        // No result is set here, so the caller receives whatever result was set last, or
        // RESULT_CANCELED if none was set.
        if (v.getId() == R.id.iv_free_shop_back) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_activity_free_background);
        backButton = (AppCompatImageView) findViewById(R.id.iv_free_shop_back);
        titleView = (AppCompatTextView) findViewById(R.id.tv_free_shop_title);
        freeMainLayout = (LinearLayout) findViewById(R.id.ll_free_main);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        backButton.setOnClickListener(this);

        Intent intent = getIntent();
        // Stays -1 when there is no intent or no "selectPosition" extra, and is forwarded to the
        // fragment as its selected position.
        int selectPosition = -1;
        if (intent != null) {
            backgroundType = intent.getIntExtra("key-background-type", 0);
            selectPosition = intent.getIntExtra("selectPosition", -1);
            shopStyleType = intent.getStringExtra("key_shop_style_type");
            immersiveStatusBar = intent.getBooleanExtra("isImmersiveStatusBar", false);
        }
        // The literal goes first so that a null style (a missing extra) falls through both
        // branches without a NullPointerException. In that case no bar styling happens at all.
        if ("default".equals(shopStyleType)) {
            backgroundType = 1;
            // -1 is 0xFFFFFFFF, opaque white, so the arrow and title read clearly on the dark
            // default background.
            backButton.setColorFilter(-1);
            mainLayout.setBackgroundColor(getResources().getColor(R.color.sticker_shop_detail_default_bg_color));
            freeMainLayout.setBackgroundColor(getResources().getColor(R.color.sticker_shop_detail_default_bg_color));
            titleView.setTextColor(-1);
            // In immersive mode the bar colour equals the page background, so the bar and the
            // content look continuous.
            if (immersiveStatusBar) {
                c_2.A(this, R.color.sticker_shop_detail_default_bg_color);
                c_2.W(c_2.x(this), mainLayout);
            } else {
                // fitsSystemWindows must accompany applyStatusBarStyle, because that method's
                // layout flags place content behind the bars.
                mainLayout.setFitsSystemWindows(true);
                applyStatusBarStyle();
            }
        } else if ("white".equals(shopStyleType)) {
            backgroundType = 0;
            backButton.clearColorFilter();
            mainLayout.setBackgroundColor(getResources().getColor(R.color.sticker_shop_detail_white_bg_color));
            freeMainLayout.setBackgroundColor(getResources().getColor(R.color.sticker_shop_detail_white_bg_color));
            titleView.setTextColor(Color.BLACK);
            if (immersiveStatusBar) {
                c_2.A(this, R.color.sticker_shop_detail_white_bg_color);
                c_2.W(c_2.x(this), mainLayout);
            } else {
                mainLayout.setFitsSystemWindows(true);
                applyStatusBarStyle();
            }
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Built with the backgroundType that the style branch already overrode, so for example
        // "white" hands 0 to the fragment whatever the intent said.
        freeFragment = StickerShopFragment.newInstance(backgroundType, selectPosition, true, -1, -1, shopStyleType, 1, false, false);
        // After a recreation the restored fragment is kept (a detail result it waits for reaches it).
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.sticker_shop_fragment) instanceof StickerShopFragment) {
            freeFragment = (StickerShopFragment) getSupportFragmentManager().findFragmentById(R.id.sticker_shop_fragment);
            return;
        }
        transaction.add(R.id.sticker_shop_fragment, freeFragment, null);
        transaction.commit();
    }

    /**
     * A result is set only when the fragment has not applied a choice and has a restart pending.
     * For example, applied false, restartPending true and selectPosition 3 return RESULT_OK with
     * freePosition 3, while applied true sets nothing here.
     */
    @Override
    public final void onBackPressed() {
        StickerShopFragment fragment = freeFragment;
        if (fragment != null) {
            boolean applied = fragment.applied;
            if (!applied && fragment.restartPending && fragment.getActivity() != null) {
                Intent intent = new Intent();
                int position = fragment.selectPosition;
                intent.putExtra("freePosition", position);
                fragment.getActivity().setResult(RESULT_OK, intent);
            }
            // Finishes whether or not a result was set. With a null freeFragment nothing happens,
            // because super.onBackPressed is not called.
            fragment.getActivity().finish();
        }
    }

    /**
     * Draws opaque system bars that match backgroundType, so it must run after the style branch
     * has set that field. Value 0 gives white bar colours with light-bar flags, and any other
     * value gives black colours.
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
        // Cutout attributes exist only from API 28 (P), and the LayoutParams are set back on the
        // window so that the change takes effect.
        if (currentApiVersion >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            BrushListener.applyCutoutMode(lp);
            getWindow().setAttributes(lp);
        }
    }
}
