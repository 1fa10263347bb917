/*
 * Shows a full-width sheet pinned to the bottom of the screen that asks whether to discard an
 * edit. The constructor picks text and background colours from the editor mode. onCreate inflates
 * the layout, sizes the window, wires the three clickable views to onClick and applies those
 * colours. Tapping discard runs the listener, while the cancel button, the surrounding layout or a
 * touch outside only dismiss the dialog.
 */
package com.fenvaro.lib.photos.editor.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import app.editor.ui.EditorMode;
import sweet.selfie.beauty.camera.ar.R;

public final class CancelOperateDialog extends Dialog implements View.OnClickListener {

    public final Context context;
    /**
     * Set by the caller before the dialog is shown; when null, a discard tap does nothing.
     */
    public ActionCallback listener;
    public final LayoutInflater inflater;
    public View rootView;
    public AppCompatTextView discardView;
    public AppCompatTextView cancelView;
    public LinearLayout cancelLayout;
    /**
     * Any mode other than DEFAULT gets its colours applied in onCreate; modes other than WHITE
     * keep black text on white.
     */
    public EditorMode mode = EditorMode.DEFAULT;
    public int textColor = Color.BLACK;
    public int backgroundColor = Color.WHITE;

    public CancelOperateDialog(FragmentActivity context, EditorMode mode) {
        super(context);
        this.context = context;
        this.mode = mode;
        this.inflater = LayoutInflater.from(context);
        if (mode == EditorMode.WHITE) {
            textColor = context.getResources().getColor(R.color.editor_white_mode_color);
            backgroundColor = context.getResources().getColor(R.color.editor_white);
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.editor_cancel_discard) {
            if (listener != null) {
                // Discard does not call dismiss in this class, so the dialog stays open unless the
                // callback closes it.
                listener.run();
            }
        } else if (id == R.id.editor_cancel) {
            dismiss();
        } else if (id == R.id.ll_cancel_operate) {
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.editor_dialog_cancel_operate, null);
        setContentView(rootView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        // With zero decor padding, the dialog spans the full width at
        // the bottom.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        // A transparent window background leaves the inflated layout's own background as the only
        // visible surface.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Hides the status bar while this dialog window is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        discardView = rootView.findViewById(R.id.editor_cancel_discard);
        discardView.setOnClickListener(this);
        cancelView = rootView.findViewById(R.id.editor_cancel);
        cancelView.setOnClickListener(this);
        cancelLayout = rootView.findViewById(R.id.ll_cancel_operate);
        cancelLayout.setOnClickListener(this);
        // Skipped in DEFAULT mode so the layout's own colours stay in place.
        if (mode != EditorMode.DEFAULT) {
            cancelLayout.setBackgroundColor(backgroundColor);
            discardView.setBackgroundColor(backgroundColor);
            cancelView.setTextColor(textColor);
            cancelView.setBackgroundColor(backgroundColor);
        }
    }
}
