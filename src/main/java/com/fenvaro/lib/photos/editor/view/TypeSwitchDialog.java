/*
 * Full-screen dialog that lets the user move the photo editor between its Free, Collage, Poster
 * and Splicing modes. It carries over the selected images and the caller's source strings. The
 * constructor stores everything needed to relaunch the editor and derives a theme name and tint
 * from the editor mode. onCreate inflates the panel, marks the current mode, starts three
 * animators and applies white-theme styling. onClick either relaunches the editor in the chosen
 * mode through EditorBuilder and finishes the current activity, or only dismisses when that mode
 * is already active. Free and Poster first pass a gate check that can refuse the switch.
 */
package com.fenvaro.lib.photos.editor.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;

import app.callbacks.ViewCallbackHandler;
import app.editor.callbacks.EditorBuilder;
import app.editor.mode.EditMode;
import app.editor.ui.EditorMode;
import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

public final class TypeSwitchDialog extends Dialog implements View.OnClickListener {
    /**
     * The "Default" initial value is always overwritten by the constructor with "white" or
     * "default". The later checks compare against the lowercase "default". The same string is
     * passed on as editorStyle.
     */
    public String themeName = "Default";
    /**
     * Opaque black unless the editor mode is WHITE. It tints icons and labels only when themeName
     * is not "default".
     */
    public int themeColor = 0xff000000;
    public final Activity activity;
    public final LayoutInflater inflater;
    public LinearLayout freeLayout;
    public LinearLayout collageLayout;
    public LinearLayout posterLayout;
    public LinearLayout typeLayout;
    public LinearLayout parentLayout;
    public LinearLayout splicingLayout;
    public AppCompatImageView collageIcon;
    public AppCompatImageView freeIcon;
    public AppCompatImageView posterIcon;
    public AppCompatImageView splicingIcon;

    public AppCompatImageView collageImage;
    public AppCompatTextView collageText;

    public AppCompatImageView freeImage;
    public AppCompatTextView freeText;

    public AppCompatImageView posterImage;
    public AppCompatTextView posterText;

    public AppCompatImageView splicingImage;
    public AppCompatTextView splicingText;
    /**
     * Raw list holding the uris passed to the constructor. Every mode switch hands it to
     * EditorBuilder as imageUris.
     */
    public final ArrayList items = new ArrayList<>();
    public final EditMode editMode;
    public final String sourceType;
    public final String sourceId;
    public final String sourceName;
    public final boolean showTitle;
    public final String path1;
    public final String path2;
    public final String path3;
    /**
     * Its rotation is set back to 0 on background taps and when a Free or Poster switch is
     * refused. The other dismiss paths leave it untouched.
     */
    public final AppCompatImageView rotationView;
    /**
     * Passed on as jumpAppIcon and to the gate check.
     */
    public int modeIndex = -1;
    public final boolean showAd;
    public final String sourceTag;
    /**
     * Optional, and assigned from outside. When set, onCleanup runs just before a new editor is
     * launched, never on a plain dismissal.
     */
    public ViewCallbackHandler dismissListener;
    public View rootView;


    public TypeSwitchDialog(Activity context,
                     ArrayList uris,
                     EditMode editMode,
                     AppCompatImageView imageView,
                     EditorMode editorMode,
                     String sourceType,
                     String sourceId,
                     String sourceName,
                     String path1,
                     String path2,
                     String path3,
                     int modeIndex,
                     String sourceTag,
                     boolean showAd,
                     boolean showTitle) {
        super(context, R.style.EditorThemeDialog);
        activity = context;
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.sourceTag = sourceTag;
        this.path1 = path1;
        this.path2 = path2;
        this.path3 = path3;
        this.modeIndex = modeIndex;
        this.showAd = showAd;
        this.showTitle = showTitle;
        // items ends up holding the elements of uris. addAll throws NullPointerException when uris
        // is null.
        items.clear();
        items.addAll(uris);
        this.editMode = editMode;
        rotationView = imageView;
        // Only EditorMode.WHITE gives "white". Every other mode, including null, maps to
        // "default".
        if (editorMode == EditorMode.WHITE) {
            themeName = "white";
        } else {
            themeName = "default";
        }
        if (editorMode == EditorMode.WHITE) {
            themeColor = context.getResources().getColor(R.color.editor_white_mode_color);
            context.getResources().getColor(R.color.editor_white);

        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated without a parent, so its root layout params do not come from a
        // container.
        rootView = inflater.inflate(R.layout.editor_popup_type_switch, null);
        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = activity.getResources().getDisplayMetrics();
        // Sizes the window to the full display in pixels and anchors it to the top with zero decor
        // padding. Together with the transparent background and fullscreen flag, this lets the
        // layout cover the whole screen.
        lp.width = d.widthPixels;
        lp.height = d.heightPixels;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        collageIcon = rootView.findViewById(R.id.editor_type_switch_collage);
        freeIcon = rootView.findViewById(R.id.editor_type_switch_free);
        collageLayout = rootView.findViewById(R.id.ll_type_switch_collage);
        freeLayout = rootView.findViewById(R.id.ll_type_switch_free);
        typeLayout = rootView.findViewById(R.id.ll_type_switch);
        parentLayout = rootView.findViewById(R.id.ll_type_switch_parent);
        posterLayout = rootView.findViewById(R.id.ll_type_switch_poster);
        splicingLayout = rootView.findViewById(R.id.ll_type_switch_splicing);
        posterIcon = rootView.findViewById(R.id.editor_type_switch_poster);
        collageImage = rootView.findViewById(R.id.iv_type_switch_collage);
        collageText = rootView.findViewById(R.id.tv_type_switch_collage);
        freeImage = rootView.findViewById(R.id.iv_type_switch_free);
        freeText = rootView.findViewById(R.id.tv_type_switch_free);
        posterImage = rootView.findViewById(R.id.iv_type_switch_poster);
        posterText = rootView.findViewById(R.id.tv_type_switch_poster);
        splicingImage = rootView.findViewById(R.id.iv_type_switch_splicing);
        splicingText = rootView.findViewById(R.id.tv_type_switch_splicing);
        splicingIcon = rootView.findViewById(R.id.editor_type_switch_splicing);
        // Each mode registers both its icon and its row, so a tap on either reaches the same
        // onClick branch. The parent and type containers are registered too, and tapping them
        // closes the dialog.
        parentLayout.setOnClickListener(this);
        collageIcon.setOnClickListener(this);
        freeIcon.setOnClickListener(this);
        posterIcon.setOnClickListener(this);
        splicingIcon.setOnClickListener(this);
        collageLayout.setOnClickListener(this);
        freeLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        posterLayout.setOnClickListener(this);
        splicingLayout.setOnClickListener(this);
        // Exactly one mode icon becomes visible to mark the current mode. With a null or unmatched
        // editMode, all four icons keep their layout visibility.
        if (editMode != null) {
            if (editMode == EditMode.Free) {
                freeIcon.setVisibility(View.VISIBLE);
                collageIcon.setVisibility(View.INVISIBLE);
                posterIcon.setVisibility(View.INVISIBLE);
                splicingIcon.setVisibility(View.INVISIBLE);
            } else if (editMode == EditMode.Collage) {
                freeIcon.setVisibility(View.INVISIBLE);
                collageIcon.setVisibility(View.VISIBLE);
                posterIcon.setVisibility(View.INVISIBLE);
                splicingIcon.setVisibility(View.INVISIBLE);
            } else if (editMode == EditMode.Poster) {
                freeIcon.setVisibility(View.INVISIBLE);
                collageIcon.setVisibility(View.INVISIBLE);
                posterIcon.setVisibility(View.VISIBLE);
                splicingIcon.setVisibility(View.INVISIBLE);
            } else if (editMode == EditMode.Splicing) {
                freeIcon.setVisibility(View.INVISIBLE);
                collageIcon.setVisibility(View.INVISIBLE);
                posterIcon.setVisibility(View.INVISIBLE);
                splicingIcon.setVisibility(View.VISIBLE);
            }
        }
        // Three 500 ms animators start together. The first runs from -height to 0 and is given
        // that height; for a 200 px dimension it goes from -200 to 0. The second runs from 0 to 1
        // and the third from 0 to 0.9, each feeding its own update handler.
        int height = activity.getResources().getDimensionPixelOffset(R.dimen.editor_popup_type_height);
        ValueAnimator animator1 = ValueAnimator.ofFloat(-height, 0);
        animator1.addUpdateListener(new TranslateUpdateListener(this, height));
        animator1.addListener(new androidx.appcompat.widget.d_2(this, 3));
        ValueAnimator animator2 = ValueAnimator.ofFloat(0, 1f);
        animator2.addUpdateListener(new AnimatorUpdateHandler(this, 0));
        ValueAnimator animator3 = ValueAnimator.ofFloat(0, 0.9f);
        animator3.addUpdateListener(new AlphaAnimatorUpdateListener(0, this, true));
        animator1.setDuration(500);
        animator2.setDuration(500);
        animator3.setDuration(500);
        animator1.start();
        animator2.start();
        animator3.start();
        // Any theme other than "default", which in practice means "white", swaps every row to the
        // white ripple background. It also tints each image and label with themeColor.
        if (!"default".equals(themeName)) {
            collageLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.editor_ripple_bg_white));
            freeLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.editor_ripple_bg_white));
            posterLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.editor_ripple_bg_white));
            splicingLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.editor_ripple_bg_white));
            collageImage.setColorFilter(themeColor);
            collageText.setTextColor(themeColor);
            freeImage.setColorFilter(themeColor);
            freeText.setTextColor(themeColor);
            posterImage.setColorFilter(themeColor);
            posterText.setTextColor(themeColor);
            splicingImage.setColorFilter(themeColor);
            splicingText.setTextColor(themeColor);
        }
        // For the collageSplicing source, the check on sourceId decides the Poster and Free icons.
        // They are either hidden with GONE, or shown with the ic_ad icon. This runs after the
        // current-mode pass, so it overrides that visibility for these two icons.
        if ("collageSplicing".equals(sourceType)) {
            if (com.bumptech.glide.d_2.H(activity, sourceId)) {
                posterIcon.setVisibility(View.GONE);
                freeIcon.setVisibility(View.GONE);
            } else {
                posterIcon.setImageResource(R.mipmap.ic_ad);
                freeIcon.setImageResource(R.mipmap.ic_ad);
                posterIcon.setVisibility(View.VISIBLE);
                freeIcon.setVisibility(View.VISIBLE);
            }
            // As ARGB colour ints, -1 is opaque white and -16777216 is opaque black, the same
            // value as the themeColor default.
            if ("default".equals(themeName)) {
                posterIcon.setColorFilter(-1);
                freeIcon.setColorFilter(-1);
            } else {
                posterIcon.setColorFilter(-16777216);
                freeIcon.setColorFilter(-16777216);
            }
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Collage is not gated. When editMode is already Collage, the tap only dismisses.
        if (id == R.id.editor_type_switch_collage || id == R.id.ll_type_switch_collage) {
            if (activity != null && items != null && editMode != EditMode.Collage) {
                if (dismissListener != null)
                    dismissListener.onCleanup();
                //跳转到拼图
                EditorBuilder editorBuilder = new EditorBuilder(activity);
                editorBuilder.imageUris = items;
                // keepEraser is set only in this branch, and no editorType is set here, unlike the
                // other three modes.
                editorBuilder.keepEraser = true;
                editorBuilder.editorStyle = themeName;
                editorBuilder.intentFrom = sourceName;
                editorBuilder.intentUri = sourceId;
                editorBuilder.intentAction = sourceTag;
                // modeIndex goes to jumpAppIcon, path2 to downloadTipContent and path1 to
                // jumpAppTipTitle. path3 is used only in the gate checks.
                editorBuilder.jumpAppIcon = modeIndex;
                editorBuilder.downloadTipContent = path2;
                editorBuilder.jumpAppTipTitle = path1;
                editorBuilder.functionType = sourceType;
                editorBuilder.followSystem = false;
                editorBuilder.immersiveStatusBar = showTitle;
                editorBuilder.build().launch();
                // dismiss runs before finish, so the dialog is not left attached to the window of
                // a finishing activity. The new editor then takes the place of this activity.
                dismiss();
                activity.finish();
            } else {
                dismiss();
            }
        } else if (id == R.id.editor_type_switch_free || id == R.id.ll_type_switch_free) {
            // Free passes all stored context and the target "free" to the d_2.h check. A false
            // result cancels the switch, resets rotationView and closes the dialog.
            if (com.bumptech.glide.d_2.h(activity, sourceType, sourceId, sourceName, path1, path2, items, path3, modeIndex, "free", sourceTag, showAd)) {
                if (activity != null && items != null && editMode != EditMode.Free) {
                    if (dismissListener != null)
                        dismissListener.onCleanup();
                    //跳转到拼图
                    EditorBuilder editorBuilder = new EditorBuilder(activity);
                    editorBuilder.imageUris = items;
                    editorBuilder.editorStyle = themeName;
                    editorBuilder.editorType = "free";
                    editorBuilder.intentFrom = sourceName;
                    editorBuilder.intentUri = sourceId;
                    editorBuilder.intentAction = sourceTag;
                    editorBuilder.jumpAppIcon = modeIndex;
                    editorBuilder.downloadTipContent = path2;
                    editorBuilder.jumpAppTipTitle = path1;
                    editorBuilder.functionType = sourceType;
                    editorBuilder.followSystem = false;
                    editorBuilder.immersiveStatusBar = showTitle;
                    editorBuilder.build().launch();
                    dismiss();
                    activity.finish();
                } else {
                    dismiss();
                }
            } else {
                if (rotationView != null)
                    rotationView.setRotation(0);
                dismiss();
            }

        } else if (id == R.id.ll_type_switch_parent || id == R.id.ll_type_switch) {
            // Tapping the background containers closes the dialog and puts rotationView back to 0
            // degrees.
            if (rotationView != null)
                rotationView.setRotation(0);
            dismiss();
        } else if (id == R.id.editor_type_switch_poster || id == R.id.ll_type_switch_poster) {
            // Poster follows the same gated path as Free, with the target "poster" and editorType
            // "poster".
            if (com.bumptech.glide.d_2.h(activity, sourceType, sourceId, sourceName, path1, path2, items, path3, modeIndex, "poster", sourceTag, showAd)) {
                if (activity != null && items != null && editMode != EditMode.Poster) {
                    if (dismissListener != null)
                        dismissListener.onCleanup();
                    EditorBuilder editorBuilder = new EditorBuilder(activity);
                    //跳转到拼图
                    editorBuilder.imageUris = items;
                    editorBuilder.editorStyle = themeName;
                    editorBuilder.editorType = "poster";
                    editorBuilder.intentFrom = sourceName;
                    editorBuilder.intentUri = sourceId;
                    editorBuilder.intentAction = sourceTag;
                    editorBuilder.jumpAppIcon = modeIndex;
                    editorBuilder.downloadTipContent = path2;
                    editorBuilder.jumpAppTipTitle = path1;
                    editorBuilder.functionType = sourceType;
                    editorBuilder.followSystem = false;
                    editorBuilder.immersiveStatusBar = showTitle;
                    editorBuilder.build().launch();
                    dismiss();
                    activity.finish();
                } else {
                    dismiss();
                }
            } else {
                if (rotationView != null)
                    rotationView.setRotation(0);
                dismiss();
            }
        } else if (id == R.id.editor_type_switch_splicing || id == R.id.ll_type_switch_splicing) {
            // Splicing is not gated, like Collage, and launches with editorType "splicing". Being
            // already in Splicing mode only dismisses.
            if (activity != null && items != null && editMode != EditMode.Splicing) {
                if (dismissListener != null)
                    dismissListener.onCleanup();
                EditorBuilder editorBuilder = new EditorBuilder(activity);
                //跳转到拼图
                editorBuilder.imageUris = items;
                editorBuilder.editorStyle = themeName;
                editorBuilder.intentFrom = sourceName;
                editorBuilder.intentUri = sourceId;
                editorBuilder.intentAction = sourceTag;
                editorBuilder.editorType = "splicing";
                editorBuilder.followSystem = false;
                editorBuilder.jumpAppIcon = modeIndex;
                editorBuilder.downloadTipContent = path2;
                editorBuilder.jumpAppTipTitle = path1;
                editorBuilder.functionType = sourceType;
                editorBuilder.immersiveStatusBar = showTitle;
                editorBuilder.build().launch();

                dismiss();
                activity.finish();
            } else{
                dismiss();
            }
        }
    }
}
