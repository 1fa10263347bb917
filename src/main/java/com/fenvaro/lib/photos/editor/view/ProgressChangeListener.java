/*
 * Slider listener for CropFragment: kind 0 drives the horizontal stretch and any other kind the
 * vertical one. Each progress value is stored on the fragment, copied into cropState and pushed to
 * the activity's CropControllerView. The matching reset button is enabled only for a non-zero
 * value. onRevert and onApply do nothing.
 */
package com.fenvaro.lib.photos.editor.view;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.widget.CropControllerView;
import com.fenvaro.lib.photos.editor.widget.EditorListener;
import com.fenvaro.lib.photos.editor.widget.TextProgressView;

import app.editor.host.EditorHost;
public final class ProgressChangeListener implements EditorListener {
    public final int kind;
    public final CropFragment owner;

    public ProgressChangeListener(CropFragment cropFragment, int kind) {
        this.owner = cropFragment;
        this.kind = kind;
    }

    @Override
    public final void onRevert() {

    }

    @Override
    public final void onApply() {

    }

    @Override
    public final void onProgressChanged2(TextProgressView textProgressView, int i) {
        switch (kind) {
            case 0: {
                CropFragment cropFragment = this.owner;
                cropFragment.xStretch = i;
                // The x label updates before the host checks, so it follows the slider even
                // without a host or crop controller. The y branch updates its label only after a
                // successful update.
                cropFragment.xStretchValue.setText("" + cropFragment.xStretch);
                EditorHost editorHost = cropFragment.editorCallback;
                // editorCallback is null-checked, but when set it must be a PhotoEditorActivity
                // for the cast below to succeed.
                if (editorHost == null) {
                    return;
                }
                CropControllerView cropControllerView = ((PhotoEditorActivity) editorHost).cropController;
                if (cropControllerView == null) {
                    return;
                }
                cropFragment.cropState.xStretch = cropFragment.xStretch;
                // cropState is changed in place and the whole state goes to the controller, so the
                // stored y value is sent along with the new x.
                cropControllerView.updateState(cropFragment.cropState);
                CropFragment cropFragment2 = this.owner;
                // A value of 0 disables reset: dragging to 0 greys the button out, and 12 enables
                // it.
                cropFragment2.xStretchReset.setEnabled(cropFragment2.xStretch != 0 ? true : false);
                cropFragment2.xStretchValue.setText("" + cropFragment2.xStretch);
                return;
            }

            default: {
                CropFragment cropFragment = this.owner;
                cropFragment.yStretch = i;
                EditorHost editorHost = cropFragment.editorCallback;
                if (editorHost == null) {
                    return;
                }
                CropControllerView cropControllerView = ((PhotoEditorActivity) editorHost).cropController;
                if (cropControllerView == null) {
                    return;
                }
                cropFragment.cropState.yStretch = i;
                cropControllerView.updateState(cropFragment.cropState);
                CropFragment cropFragment2 = this.owner;
                cropFragment2.yStretchReset.setEnabled(cropFragment2.yStretch != 0 ? true : false);
                cropFragment2.yStretchValue.setText("" + cropFragment2.yStretch);
                return;
            }
        }

    }
}
