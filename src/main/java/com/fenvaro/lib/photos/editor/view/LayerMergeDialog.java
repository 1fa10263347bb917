/*
 * Confirmation dialog for merging layers: onCreate inflates its layout and wires both buttons to
 * onClick, and onStart sizes and dims the window. Cancel only closes it. OK closes it and, when a
 * LayerPopupWindow listener is set whose activity is a PhotoEditorActivity, also closes that
 * popup, sets the activity's isMergeLayer flag and calls updateLayers(false).
 */
package com.fenvaro.lib.photos.editor.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;


import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import sweet.selfie.beauty.camera.ar.R;

public final class LayerMergeDialog extends Dialog implements View.OnClickListener {
    public View rootView;
    public AppCompatTextView cancelButton;
    public AppCompatTextView okButton;
    /**
     * When this is null, tapping OK does nothing at all, not even closing the dialog.
     */
    public LayerPopupWindow listener;
    public final LayoutInflater inflater;

    public LayerMergeDialog(Activity context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.editor_dialog_layer_merge_cancel) {
            this.dismiss();
        } else if (v.getId() == R.id.editor_dialog_layer_merge_ok && this.listener != null) {
            // Closes this dialog before the merge checks, so it closes even when no merge follows.
            this.dismiss();
            LayerPopupWindow layerDialog = this.listener;
            // Only merge when the layer list has at least one layer
            if (layerDialog.activity instanceof PhotoEditorActivity && layerDialog.layers.size() > 0) {
                layerDialog.dismiss();
                PhotoEditorActivity activity = (PhotoEditorActivity) layerDialog.activity;
                // Set before updateLayers(false) is called, so the flag is already in place during
                // that call.
                activity.isMergeLayer = true;
                activity.updateLayers(false);
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the window size comes from onStart rather than from the
        // layout's root.
        this.rootView = this.inflater.inflate(R.layout.editor_dialog_layer_merge, null);
        this.setContentView(this.rootView);
        this.cancelButton = this.rootView.findViewById(R.id.editor_dialog_layer_merge_cancel);
        this.okButton = this.rootView.findViewById(R.id.editor_dialog_layer_merge_ok);
        this.cancelButton.setOnClickListener(this);
        this.okButton.setOnClickListener(this);
    }

    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Width is 95% of the screen, e.g. 1080 px gives 1026; height
        // follows the layout.
        lp.width = (int) (dm.widthPixels * 0.95f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.5f;
        this.getWindow().setAttributes(lp);
    }
}
