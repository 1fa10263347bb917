/*
 * Full-screen image viewer entered through a shared-element transition. A plain ImageView, loaded
 * by Glide from the savePath extra, takes part in the transition, while a
 * SubsamplingScaleImageView handles zooming and panning. Window flags and transitions are set
 * before the content view, and the enter transition is postponed. On the way out, the plain image
 * is shown again and the zoom view hidden, and the enter-transition listener is removed before
 * leaving.
 */
package com.fenvaro.lib.photos.editor.activity;

import transition.ColorPickerCallback;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import app.callbacks.FragmentUtil;

import app.insets.ActivityTransitionListener;
import app.insets.ImageLoadListener;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import sweet.selfie.beauty.camera.ar.R;

public class ZoomImageActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {
    public String imagePath;
    public Transition enterTransition;

    public ImageView animImageView;

    public SubsamplingScaleImageView zoomImageView;

    public AppCompatImageView backButton;

    public final ActivityTransitionListener transitionListener = new ActivityTransitionListener(this, 0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Content transitions and system UI flags are set before super.onCreate and
        // setContentView, because window features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        Window window = getWindow();
        // Draw behind a transparent navigation bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        Window currentWindow = getWindow();
        if (currentWindow != null) {
            // The same transition type drives both entering and returning shared elements, and
            // overlap lets them run alongside the window transitions.
            currentWindow.setSharedElementEnterTransition(new ColorPickerCallback(0));
            currentWindow.setSharedElementExitTransition(new ColorPickerCallback(0));
            currentWindow.setAllowReturnTransitionOverlap(true);
            currentWindow.setAllowEnterTransitionOverlap(true);
            enterTransition = currentWindow.getEnterTransition();
            if (enterTransition != null) {
                enterTransition.addListener(transitionListener);
            }
        }
        setContentView(R.layout.editor_activity_zoom_image);
        animImageView = findViewById(R.id.iv_anim);
        zoomImageView = findViewById(R.id.zoom_image_view);
        zoomImageView.setOnClickListener(this);
        backButton = findViewById(R.id.editor_zoom_back);
        RelativeLayout zoomLayout = findViewById(R.id.rl_zoom_main);
        // The shared-element transition does not start until startPostponedEnterTransition is
        // called.
        postponeEnterTransition();
        // The tile DPI sets the least density at which tiles are decoded, and the minimum DPI of
        // 80 caps how far the image can be zoomed in.
        zoomImageView.setMinimumTileDpi(160);
        zoomImageView.setMinimumDpi(80);
        // Get status bar height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);
        }
        RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        backParams.topMargin = height;
        backButton.setLayoutParams(backParams);
        Intent intent = getIntent();
        if (intent != null) {
            imagePath = intent.getStringExtra("savePath");
        }

        backButton.setOnClickListener(v -> onBackPressed());

        // scaleRatio stays at 1 here, so a scale below 1 hides the back button, a scale above 1
        // removes it from the layout, and any centre change shows it again.
        zoomImageView.setOnStateChangedListener(new SubsamplingScaleImageView.OnStateChangedListener() {
            float scaleRatio=1;
            @Override
            public void onScaleChanged(float newScale, int origin) {
                if (newScale < scaleRatio) {
                    backButton.setVisibility(View.INVISIBLE);
                }else {
                    if(newScale>1) {
                        backButton.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onCenterChanged(PointF newCenter, int origin) {
                if (scaleRatio <=  1) {
                    backButton.setVisibility(View.VISIBLE);
                }
            }


        });
        // Loads the path as a bitmap into the transition ImageView, with ImageLoadListener
        // receiving the load outcome.
        Glide.with(animImageView).asBitmap().load(imagePath)
                .listener(new ImageLoadListener(this, 0)).into(animImageView);
    }

    /**
     * Shows the plain image and removes the zoom view before the return transition, so the shared
     * element animates the static image.
     */
    @Override
    public final void finishAfterTransition() {
        if (enterTransition != null) {
            enterTransition.removeListener(transitionListener);
        }
        animImageView.setVisibility(View.VISIBLE);
        zoomImageView.setVisibility(View.GONE);
        super.finishAfterTransition();
    }

    /**
     * Either branch swaps the zoom view for the plain image before FragmentUtil closes the
     * activity, matching what finishAfterTransition does.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.editor_zoom_back) {
            zoomImageView.setVisibility(View.INVISIBLE);
            animImageView.setVisibility(View.VISIBLE);
            FragmentUtil.finishActivity(this);
        } else if (id == R.id.zoom_image_view) {
            zoomImageView.setVisibility(View.INVISIBLE);
            animImageView.setVisibility(View.VISIBLE);
            FragmentUtil.finishActivity(this);
        }
    }

    /**
     * Removes the listener added in onCreate; default back handling then finishes through
     * finishAfterTransition, which swaps the views.
     */
    @Override
    public final void onBackPressed() {
        if (enterTransition != null) {
            enterTransition.removeListener(transitionListener);
        }
        super.onBackPressed();
    }
}
