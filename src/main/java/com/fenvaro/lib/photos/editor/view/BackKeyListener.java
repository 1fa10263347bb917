/*
 * Intercepts the hardware back key on a dialog and hands it to the cutout fragment, which opens
 * its options dialog when the key is released.
 */
package com.fenvaro.lib.photos.editor.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final CutoutFragment host;

    public BackKeyListener(CutoutFragment cutoutFragment) {
        this.host = cutoutFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        int state = CutoutFragment.ZERO;
        CutoutFragment cutoutFragment = this.host;
        boolean handled = false;
        // 4 is the back key
        if (keyCode == 4) {
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) cutoutFragment.showOptionsDialog();
            // Returning true on both the down and up events consumes the whole back press, so the
            // dialog's default back handling never runs.
            handled = true;
        }
        return handled;
    }
}
