/*
 * Receives the tip dialog's cancel and OK button taps.
 */
package com.fenvaro.lib.photos.editor.view;

public interface TipDialogListener {
    void onCancel();

    void onConfirm();
}
