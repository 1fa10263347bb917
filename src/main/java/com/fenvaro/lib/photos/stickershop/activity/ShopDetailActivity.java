/*
 * Hosts one StickerDetailFragment inside a themed screen. onCreate reads the launching intent's
 * extras, derives a group name and a background type, styles the layout and system bars, and
 * passes all of it to the fragment as arguments. The background type (0 for the white style, 1 for
 * the default style) is shared by onCreate and applyImmersiveStyle, so it must be settled before
 * the bars are styled. When a result arrives whose request code matches the one passed in,
 * onActivityResult either hands the fragment's image path back to the caller or starts a photo
 * editor with the selected URIs.
 */
package com.fenvaro.lib.photos.stickershop.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.work.impl.j0_2;

import com.bumptech.glide.c_2;

import config.AppConfig;
import app.editor.callbacks.EditorBuilder;
import app.sticker.StickerDetailFragment;
import tasks.BrushListener;

import compat.ResourceColors;

import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

public class ShopDetailActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {
    /**
     * Taken from the app configuration at the end of onCreate; while it stays null,
     * onActivityResult ignores every result.
     */
    public Object editorHelper;
    public String editorType = "free";
    public String styleType = "default";
    public FrameLayout frameLayout;
    public LinearLayout detailLayout;
    /**
     * 0 for the white style and 1 for the default style; it picks the bar colours and icon
     * contrast in applyImmersiveStyle and is passed to the fragment. Any other style leaves it at
     * its earlier value, 0 unless set before.
     */
    public int backgroundType;
    public int imageSize = 0;
    public int selectPosition = 0;
    /**
     * -1 when the intent carries no code; onActivityResult only acts on results whose code equals
     * this value.
     */
    public int requestCode = -1;
    /**
     * Built in onCreate from the editor type and image size and handed to the fragment.
     */
    public String groupName;
    public boolean immersiveStatusBar = false;
    public String fileName;
    /**
     * True when started from the editor; then a result goes back to the caller instead of opening
     * a new editor, and the static style value is not applied.
     */
    public boolean fromEditor = false;
    /**
     * The fragment whose imagePath feeds the result; after a recreation it points at the restored
     * instance instead of the fresh one.
     */
    public StickerDetailFragment detailFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_activity_shop_detail);
        Intent intent = getIntent();
        intent.getStringExtra("shop_image_path");
        editorType = intent.getStringExtra("shop_editor_type");
        styleType = intent.getStringExtra("shop_style_type");
        // Defaults to 2 when absent; it feeds the group name below.
        imageSize = intent.getIntExtra("shop_image_size", 2);
        selectPosition = intent.getIntExtra("shop_select_position", 0);
        fileName = intent.getStringExtra("shop_file_name");

        requestCode = intent.getIntExtra("shop_request_code", -1);
        immersiveStatusBar = intent.getBooleanExtra("isImmersiveStatusBar", false);

        // The field's current value, false, serves as the default.
        fromEditor = intent.getBooleanExtra("key_is_from_editor", fromEditor);

        // Example: editor type "poster" with image size 3 gives group "posterCollage3", "splicing"
        // with 2 gives "splicingCollage2", and any other type, including a missing one, gives an
        // empty group.
        if ("poster".equals(editorType)) {
            groupName = "posterCollage" + imageSize;
        } else if ("splicing".equals(editorType)) {
            groupName = "splicingCollage" + imageSize;
        } else {
            groupName = "";
        }

        // Outside the editor the style from the intent is replaced by the static c_2.i, so the
        // style branches below follow that value instead.
        if (!fromEditor) {
            styleType = c_2.i;
            if (styleType == "white") {
                backgroundType = 0;
            } else if (styleType == "default") {
                backgroundType = 1;
            }
        }

        frameLayout = findViewById(R.id.shop_detail_frame_layout);
        detailLayout = findViewById(R.id.ll_shop_detail);

        // Only "default" and "white" style the screen; any other or null style leaves the layout
        // and bars untouched and backgroundType as computed above.
        if ("default".equals(styleType)) {
            backgroundType = 1;
            detailLayout.setBackgroundColor(getResources().getColor(R.color.sticker_shop_detail_default_bg_color));
            if (immersiveStatusBar) {
                c_2.A(this, R.color.sticker_shop_detail_default_bg_color);
            } else {
                // Without immersive mode the layout reserves room for the system bars itself,
                // because applyImmersiveStyle lets content draw under them.
                detailLayout.setFitsSystemWindows(true);
                applyImmersiveStyle();
            }
        } else if ("white".equals(styleType)) {
            backgroundType = 0;
            detailLayout.setBackgroundColor(getResources().getColor(R.color.sticker_shop_detail_white_bg_color));
            if (immersiveStatusBar) {
                c_2.A(this, R.color.sticker_shop_detail_white_bg_color);
            } else {
                detailLayout.setFitsSystemWindows(true);
                applyImmersiveStyle();
            }
        }

        // Every value the fragment needs travels in its arguments bundle, which the fragment
        // framework restores along with the fragment.
        StickerDetailFragment fragment = new StickerDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("key-background-type", backgroundType);
        arguments.putString("groupName", groupName);
        arguments.putString("shop_style_type", styleType);
        arguments.putInt("shop_select_position", selectPosition);
        arguments.putString("shop_editor_type", editorType);
        arguments.putInt("shop_request_code", requestCode);
        arguments.putInt("shop_image_size", imageSize);
        arguments.putBoolean("isImmersiveStatusBar", immersiveStatusBar);
        arguments.putString("shop_file_name", fileName);
        arguments.putBoolean("key_is_from_editor", fromEditor);
        fragment.setArguments(arguments);
        detailFragment = fragment;
        // After a recreation the restored fragment is kept (a result it waits for reaches it).
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.shop_detail_frame_layout) instanceof StickerDetailFragment) {
            detailFragment = (StickerDetailFragment) getSupportFragmentManager().findFragmentById(R.id.shop_detail_frame_layout);
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.shop_detail_frame_layout, fragment, null);
            transaction.commit();
        }
        // Read last; if the configuration is absent, editorHelper stays null and onActivityResult
        // ignores results.
        AppConfig appConfig = j0_2.m();
        if (appConfig != null) {
            editorHelper = appConfig.helper;
        }
    }

    /**
     * Lets content draw behind the status and navigation bars and colours them from
     * backgroundType, so onCreate must settle that value first. Example: 0 adds the light-bar
     * flags on API 23 and up, giving dark icons, and picks the white bar colours; 1 adds neither
     * flag and picks the black colours.
     */
    public final void applyImmersiveStyle() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        View decor = getWindow().getDecorView();
        // The current flags are read and OR-ed into, so flags set elsewhere are kept.
        int visibility = decor.getSystemUiVisibility();
        // 1.开启状态栏黑色字体
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            visibility |= backgroundType == 0 ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;
            visibility |= backgroundType == 0 ? View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : 0;
        }
        // 2.内容全屏显示 ，状态栏和导航栏都不会覆盖我们的布局文件
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        decor.setSystemUiVisibility(visibility);
        // Needed for the window to paint the bar colours set next.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 3.设置导航栏和状态栏颜色
        window.setNavigationBarColor(ResourceColors.getColor(this, backgroundType == 0 ? R.color.sticker_navigation_bar_color_white : R.color.sticker_navigation_bar_color_black));
        window.setStatusBarColor(ResourceColors.getColor(this, backgroundType == 0 ? R.color.sticker_status_bar_color_white : R.color.sticker_status_bar_color_black));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // On API 28 and up the attributes pass through BrushListener.applyCutoutMode and are
            // written back through setAttributes so the window applies them.
            BrushListener.applyCutoutMode(lp);
            getWindow().setAttributes(lp);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All five conditions must hold; a cancelled result, missing data, no helper, a different
        // request code or no fragment is ignored.
        if (resultCode == RESULT_OK && data != null && editorHelper != null && requestCode == this.requestCode && detailFragment != null) {
            // From the editor, only the fragment's image path goes back to the caller and this
            // screen closes.
            if (fromEditor) {
                Intent intent = new Intent();
                intent.putExtra("key_local_path", detailFragment.imagePath);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
            // A result without the selection extra, or with a null list, still opens the editor,
            // with an empty URI list.
            ArrayList<Uri> uris = new ArrayList<>();
            if (data.hasExtra("key-select-uris")) {
                ArrayList<Uri> selectUris = data.getParcelableArrayListExtra("key-select-uris");
                if (selectUris != null) {
                    uris.addAll(selectUris);
                }
            }
            // Otherwise a new photo editor starts with the selected URIs, this screen's editor
            // type and position, and the fragment's image path; style, category and bar options
            // are fixed here rather than taken from the intent.
            EditorBuilder builder = new EditorBuilder(this);
            builder.imageUris = uris;
            builder.editorType = editorType;
            builder.editorStyle = "default";
            builder.categoryFunctionType = 17;
            builder.immersiveStatusBar = false;
            builder.selectPosition = selectPosition;
            builder.selectPath = detailFragment.imagePath;
            builder.functionType = "photoEditor";
            builder.build().launch();
        }
    }
}
