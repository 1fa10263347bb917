/*
 * Presents a bottom colour panel holding a colour picker and a hue wheel, prefilled from an
 * optional BackgroundTransform. The constructor builds the whole panel at once: inflation, window
 * settings, view lookup, listeners, initial values and the WHITE-mode tint. The cancel icon only
 * closes the panel. The OK icon passes the result to callback, either as the picker's custom
 * colour item or by notifying a cutout background fragment, and then closes the panel.
 */
package com.fenvaro.lib.photos.editor.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import model.BackgroundTransform;
import app.editor.ui.EditorMode;
import util.DisplayUtils;

import com.fenvaro.lib.photos.editor.widget.EditorColorPickerView;
import com.fenvaro.lib.photos.editor.widget.EditorColorWheelView;

import sweet.selfie.beauty.camera.ar.R;

public final class EditorColorPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Icon tint colour; the constructor sets and applies it only in WHITE mode.
     */
    public int color = Color.BLACK;
    public final View rootView;
    public LinearLayout colorLayout;
    public AppCompatImageView cancelIcon, okIcon;
    public EditorColorPickerView pickerView;
    public EditorColorWheelView wheelView;
    /**
     * Chooses what an OK tap does; when null, OK just closes the popup.
     */
    public ColorPickCallback callback;
    /** The picker sends every drawn colour here (a CallbackRouter of the panel that opened the popup). */
    public ColorPickCallback colorPickCallback;

    /** A panel that takes the picked colour itself on OK. */
    public interface Callback extends ColorPickCallback {
        void onFilterUpdate(BackgroundTransform transform);
    }

    public EditorColorPopup(FragmentActivity activity, BackgroundTransform transform, EditorMode mode) {
        super(activity);
        rootView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_editor_color, null);
        setContentView(rootView);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fixed at 307 dp tall, converted to pixels for the device density, while the width spans
        // the parent.
        setHeight(DisplayUtils.dp2px(activity, 307.0f));
        // Together with setOutsideTouchable, a background drawable lets touches outside the popup
        // close it.
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.EditorColorPopupAnimStyle);

        colorLayout = rootView.findViewById(R.id.ll_color);
        cancelIcon = rootView.findViewById(R.id.iv_color_cancel);
        okIcon = rootView.findViewById(R.id.iv_color_ok);
        pickerView = rootView.findViewById(R.id.editor_color_picker);
        wheelView = rootView.findViewById(R.id.editor_color_wheel);
        cancelIcon.setOnClickListener(this);
        okIcon.setOnClickListener(this);
        // Each view gets its own listener instance, and both point back at this popup.
        pickerView.setOnEditorColorChangedListener(new ColorChangeListener(this));
        wheelView.setOnEditorColorChangedListener(new ColorChangeListener(this));
        // With no transform, the picker and wheel keep their layout defaults.
        if (transform != null) {
            wheelView.setHue(transform.hue);
            pickerView.setInit(transform);
        }

        if (mode == EditorMode.WHITE) {
            color = activity.getResources().getColor(R.color.editor_white_mode_color);
            int backgroundColor = activity.getResources().getColor(R.color.editor_white);
            colorLayout.setBackgroundColor(backgroundColor);
            okIcon.setColorFilter(color);
            cancelIcon.setColorFilter(color);
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_color_cancel) {
            dismiss();
        } else if (id == R.id.iv_color_ok) {
            // A Callback receives the colour directly; any other non-null callback is cast to
            // EditorCallback and routed by its kind, where only kind 3 does anything.
            if (callback instanceof Callback) {
                ((Callback) callback).onFilterUpdate(pickerView.getCustomColorItem());
            } else if (callback != null) {
                EditorCallback editorCallback = (EditorCallback) callback;
                switch (editorCallback.kind) {
                    case 3: {
                        CutoutBackgroundFragment fragment = (CutoutBackgroundFragment) editorCallback.owner;
                        fragment.onColorConfirmed();
                        break;
                    }
                    default:
                        break;
                }
            }
            // Runs on every OK tap after any callback, so the callback runs while the popup is
            // still showing.
            dismiss();
        }
    }
}
