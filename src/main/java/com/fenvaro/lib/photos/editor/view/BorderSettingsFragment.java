/*
 * Edits the outer, inner and fillet border widths of the current shape with three seek bars that
 * write straight into a BorderController. onCreate takes the controller and the color mode from
 * the host activity, so it must run before onViewCreated. onViewCreated binds the views, seeds the
 * bars from the fragment arguments and only then registers this fragment as their listener. Only
 * user drags reach the controller, and onDestroyView drops the controller. Outer and fillet show
 * their raw progress, while the inner value is shown as progress * 100 / 37.
 */
package com.fenvaro.lib.photos.editor.view;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import app.editor.host.EditorHost;
import app.editor.ui.EditorMode;
import app.editor.layer.BorderController;
import shape.ShapeType;
import sweet.selfie.beauty.camera.ar.R;

public class BorderSettingsFragment extends androidx.fragment.app.g0_2 implements SeekBar.OnSeekBarChangeListener {

    /**
     * Set in onCreate from the host activity and cleared in onDestroyView; every use below checks
     * it for null first.
     */
    public BorderController borderController;
    public SeekBar outerSeekBar, innerSeekBar, filletSeekBar;
    public Group mGroup;
    public TextView outerValue, innerValue, filletValue;
    public LinearLayout filletLayout, innerLayout;

    /**
     * Read from the host in onCreate; DEFAULT keeps the layout's own colors and skips all tinting
     * in onViewCreated.
     */
    public EditorMode mColorMode = EditorMode.DEFAULT;
    public EditorHost callbacks;
    /**
     * Tint for the icons, value texts and seek bars, while currentBgColor fills the main layout.
     */
    public int currentColor = Color.BLACK;
    public int currentBgColor = Color.WHITE;


    public LinearLayout mMainLayout;
    public AppCompatImageView mOuterImage, mInnerImage, mFilletImage;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.editor_fragment_border_page, container, false);

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        outerSeekBar = view.findViewById(R.ViewIds.editor_borderOuterSeekBar);
        innerSeekBar = view.findViewById(R.ViewIds.editor_borderInnerSeekBar);
        filletSeekBar = view.findViewById(R.ViewIds.editor_borderFilletSeekBar);
        mGroup = view.findViewById(R.ViewIds.editor_borderInnerGroup);

        outerValue = view.findViewById(R.ViewIds.editor_borderOuterValue);
        innerValue = view.findViewById(R.ViewIds.editor_borderInnerValue);
        filletValue = view.findViewById(R.ViewIds.editor_borderFilletValue);

        filletLayout = view.findViewById(R.ViewIds.ll_border_fillet);
        innerLayout = view.findViewById(R.ViewIds.ll_border_inner);
        mMainLayout = view.findViewById(R.ViewIds.editor_border_main);

        mOuterImage = view.findViewById(R.ViewIds.editor_borderOuter);
        mInnerImage = view.findViewById(R.ViewIds.editor_borderInner);
        mFilletImage = view.findViewById(R.ViewIds.editor_borderFillet);
        // With no controller, the inner group and row keep their layout visibility; otherwise they
        // show only for QUADRANGLE shapes and are GONE for every other shape type.
        if (borderController != null) {
            boolean isVisible = borderController.getShapeType() == ShapeType.QUADRANGLE;
            mGroup.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            innerLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        // Missing keys read as 0 and false, so partial arguments give zero widths and a hidden
        // fillet row; with no bundle at all the bars and texts keep their layout defaults.
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            int outerBorderWidth = bundle.getInt("outerBorderWidth");
            int innerBorderWidth = bundle.getInt("innerBorderWidth");
            int filletBorderWidth = bundle.getInt("filletBorderWidth");
            boolean isRegular = bundle.getBoolean("isRegular");

            outerSeekBar.setProgress(outerBorderWidth);
            outerValue.setText(outerBorderWidth + "");

            innerSeekBar.setProgress(innerBorderWidth);
            // Integer division: progress 37 shows 100, and progress 10 shows 27 (1000 / 37).
            innerValue.setText((innerBorderWidth * 100 / 37) + "");

            filletSeekBar.setProgress(filletBorderWidth);
            filletValue.setText(filletBorderWidth + "");
            filletLayout.setVisibility(isRegular ? View.VISIBLE : View.GONE);
        }

        // Listeners are attached only after the seeding above, so the initial setProgress calls
        // never reach onProgressChanged.
        outerSeekBar.setOnSeekBarChangeListener(this);
        innerSeekBar.setOnSeekBarChangeListener(this);
        filletSeekBar.setOnSeekBarChangeListener(this);

        // Recoloring applies in every non-default mode. The colors themselves are only changed
        // from black on white in WHITE mode, in onCreate.
        if (mColorMode != EditorMode.DEFAULT) {
            mMainLayout.setBackgroundColor(currentBgColor);

            mOuterImage.setColorFilter(currentColor);
            outerValue.setTextColor(currentColor);

            mInnerImage.setColorFilter(currentColor);
            innerValue.setTextColor(currentColor);

            mFilletImage.setColorFilter(currentColor);
            filletValue.setTextColor(currentColor);

            tintSeekBar(filletSeekBar);
            tintSeekBar(innerSeekBar);
            tintSeekBar(outerSeekBar);
        }

    }

    /**
     * SRC_ATOP paints currentColor only where the drawable already has pixels, keeping its shape
     * and alpha; a bar without a thumb or progress drawable skips that part.
     */
    public final void tintSeekBar(SeekBar seekBar) {
        Drawable thumb = seekBar.getThumb();
        if (thumb != null) {
            thumb.setColorFilter(currentColor, PorterDuff.Mode.SRC_ATOP);
        }

        Drawable progress = seekBar.getProgressDrawable();
        if (progress != null) {
            progress.setColorFilter(currentColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, later progress callbacks fall through the null check in onProgressChanged
        // and change nothing.
        if (borderController != null) {
            borderController = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls report fromUser false and are ignored; each bar updates
        // only its own text and width, and the inner text uses the same 100/37 scale as
        // onViewCreated.
        if (fromUser) {
            if (borderController != null) {
                if (seekBar == outerSeekBar) {
                    outerValue.setText(progress + "");
                    borderController.setOuterBorderWidth(progress);
                } else if (seekBar == innerSeekBar) {
                    innerValue.setText((progress * 100 / 37) + "");
                    borderController.setInnerBorderWidth(progress);
                } else if (seekBar == filletSeekBar) {
                    filletValue.setText(progress + "");
                    borderController.setFilletBorderWidth(progress);
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A host that is not an EditorHost leaves both callbacks and borderController null; an
        // EditorHost is also cast to PhotoEditorActivity, so any other EditorHost throws
        // ClassCastException here.
        androidx.fragment.app.FragmentActivity parentFragment = getActivity();
        if (parentFragment instanceof EditorHost) {
            EditorHost editorCallbacks = (EditorHost) parentFragment;
            this.callbacks = editorCallbacks;
            this.borderController = ((PhotoEditorActivity) editorCallbacks).borderController;
        }

        if (callbacks != null) {
            mColorMode =  ((PhotoEditorActivity) callbacks).editorMode;
        }

        if (mColorMode == EditorMode.WHITE) {
            currentColor = getResources().getColor(R.color.editor_white_mode_color);
            currentBgColor = getResources().getColor(R.color.editor_white);
        }
    }
}
