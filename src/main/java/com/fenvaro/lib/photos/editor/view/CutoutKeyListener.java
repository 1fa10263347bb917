package com.fenvaro.lib.photos.editor.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back on the cutout screen asks, like its cancel button, whether to drop the cut. */
public final class CutoutKeyListener implements DialogInterface.OnKeyListener {
    public final CutoutFragment fragment;

    public CutoutKeyListener(CutoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP && Boolean.TRUE.equals(fragment.getCanConfirm())) {
            fragment.showOptionsDialog();
        }
        return true;
    }
}
