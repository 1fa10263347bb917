/*
 * Routes a dialog button click by mode: 0 only closes the dialog, while any other value confirms
 * first and then closes it.
 */
package app.mediadetail;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final ConfirmDialog dialog;

    public DialogClickListener(ConfirmDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                dialog.cancel();
                return;
            default:
                // onConfirm runs before cancel(), so the listener is called while the dialog is
                // still showing.
                dialog.onConfirm();
                dialog.cancel();
                return;
        }
    }
}
