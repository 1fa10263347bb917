package action;

import com.fenvaro.lib.photos.editor.view.ActionCallback;
import com.fenvaro.lib.photos.editor.view.CutoutFragment;

/** Discard in the cutout's cancel dialog (kind 3): closes the cutout screen without keeping the cut. */
public final class CutoutDialogListener implements ActionCallback {
    public final Object owner;
    public final int kind;

    public CutoutDialogListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((CutoutFragment) owner).dismissSafely();
        }
    }
}
