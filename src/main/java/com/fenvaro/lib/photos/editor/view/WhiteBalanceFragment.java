/*
 * Hosts the white balance controls over the photo editor and drives the PhotoEditorActivity that
 * opened it. onCreate runs first and resolves the host and its colour mode. onViewCreated then
 * switches the editor into colour picking and applies the colours. Cancel, OK or onDestroyView
 * later undo that setup.
 */
package com.fenvaro.lib.photos.editor.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import editing.EditSession;
import app.editor.ui.EditorMode;
import app.editor.host.EditorHost;
import history.EditRecordType;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

/**
 * White balance panel. While it is open, the editor view uses touch mode 4 with colour picking on.
 * Every way out restores touch mode 0, turns colour picking off and removes this fragment. Cancel
 * and onDestroyView roll back with restoreRecords, while OK keeps the result through applyRecords.
 */
public class WhiteBalanceFragment extends androidx.fragment.app.g0_2 implements View.OnClickListener {

    /**
     * All four buttons use this fragment as their click listener, and onClick acts only on the
     * Cancel and OK ids.
     */
    public ImageButton cancelButton;
    public ImageButton okButton;
    public ImageButton autoButton;
    public ImageButton colorPickerButton;

    public AppCompatTextView titleText;

    /**
     * Set in onCreate only when the activity implements EditorHost. Every use casts it to
     * PhotoEditorActivity, so the host must be that activity.
     */
    public EditorHost listener;
    /**
     * Set by Cancel and OK so that onDestroyView does not run the rollback a second time.
     */
    public boolean finished = false;

    /**
     * Copied from the host in onCreate. DEFAULT keeps the layout's own colours.
     */
    public EditorMode editorMode = EditorMode.DEFAULT;

    /**
     * Black icons on a white background, unless onCreate loads the white mode resource colours.
     */
    public int iconColor = Color.BLACK;
    public int backgroundColor = Color.WHITE;

    public ConstraintLayout mainLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.editor_fragment_white_balance, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!finished && listener != null) {
            if (listener != null) {
                EditSession adapter = ((PhotoEditorActivity) listener).getEditSession();
                if (adapter != null) {
                    List data = adapter.getRecords();
                    ((PhotoEditorActivity) listener).restoreRecords(data, true);
                }
                if (((PhotoEditorActivity) listener).editorView != null) {
                    ((PhotoEditorActivity) listener).editorView.setTouchMode(0, EditRecordType.WB, false);
                }
                ((PhotoEditorActivity) listener).setColorPickMode(false);
                ((PhotoEditorActivity) listener).removeFragment(this);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        mainLayout = root.findViewById(R.id.editor_wb_main);
        cancelButton = root.findViewById(R.id.editor_wbCancel);
        okButton = root.findViewById(R.id.editor_wbOk);
        autoButton = root.findViewById(R.id.editor_wbAuto);
        colorPickerButton = root.findViewById(R.id.editor_wbColorPicker);

        titleText = root.findViewById(R.id.editor_wb_title);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        autoButton.setOnClickListener(this);
        colorPickerButton.setOnClickListener(this);
        // The picker button starts selected, in step with the colour picking turned on just below.
        colorPickerButton.setSelected(true);
        if (listener != null) {
            // listener is already set here because the fragment lifecycle calls onCreate before
            // onViewCreated.
            if (((PhotoEditorActivity) listener).editorView != null && colorPickerButton != null) {
                ((PhotoEditorActivity) listener).editorView.setTouchMode(4,
                        EditRecordType.WB, false);
            }
            ((PhotoEditorActivity) listener).setColorPickMode(true);
        }

        // Any non-default mode is recoloured. Only WHITE loads resource colours in onCreate. Other modes
        // use the black icon and white background field defaults.
        if (editorMode != EditorMode.DEFAULT) {
            mainLayout.setBackgroundColor(backgroundColor);
            cancelButton.setColorFilter(iconColor);
            okButton.setColorFilter(iconColor);
            autoButton.setColorFilter(iconColor);
            colorPickerButton.setColorFilter(iconColor);
            titleText.setTextColor(iconColor);
        }
    }

    @Override
    public void onClick(View view) {
        // Auto and colour picker ids match neither branch, so taps on them change no state here.
        int id = view.getId();
        if (id == R.id.editor_wbCancel) {
            finished = true;
            if (listener != null) {
                if (listener != null) {
                    // The session's current record list is handed back for rollback. With no
                    // session, only the touch mode reset, picking off and removal happen.
                    EditSession adapter = ((PhotoEditorActivity) listener).getEditSession();
                    if (adapter != null) {
                        List data = adapter.getRecords();
                        ((PhotoEditorActivity) listener).restoreRecords(data, true);
                    }
                }
                if (((PhotoEditorActivity) listener).editorView != null) {
                    ((PhotoEditorActivity) listener).editorView.setTouchMode(0, EditRecordType.WB, false);
                }
                ((PhotoEditorActivity) listener).setColorPickMode(false);
                ((PhotoEditorActivity) listener).removeFragment(this);
            }
        } else if (id == R.id.editor_wbOk) {
            // OK differs from Cancel in two steps: applyRecords is called instead of
            // restoreRecords, and setTouchMode gets true as its last argument.
            finished = true;
            if (listener != null) {
                EditSession adapter = ((PhotoEditorActivity) listener).getEditSession();
                if (adapter != null) {
                    List data = adapter.getRecords();
                    ((PhotoEditorActivity) listener).applyRecords(data);
                }
                if (((PhotoEditorActivity) listener).editorView != null) {
                    ((PhotoEditorActivity) listener).editorView.setTouchMode(0, EditRecordType.WB, true);
                }
                ((PhotoEditorActivity) listener).setColorPickMode(false);
                ((PhotoEditorActivity) listener).removeFragment(this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        androidx.fragment.app.FragmentActivity hostActivity = getActivity();
        // A host that is not an EditorHost leaves listener null, and every later step that needs
        // the editor is then skipped.
        if (hostActivity instanceof EditorHost) {
            this.listener = (EditorHost) hostActivity;
        }
        if (this.listener != null) {
            this.editorMode = ((PhotoEditorActivity) listener).editorMode;
        }

        if (this.editorMode == EditorMode.WHITE) {
            this.iconColor = getResources().getColor(R.color.editor_white_mode_color);
            this.backgroundColor = getResources().getColor(R.color.editor_white);
        }
    }
}
