package app.mediadetail;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

/**
 * For mode 0 the target must be a DeleteDialog; for any other mode it must be a Chip.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public CheckChangeListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 0:
                DeleteDialog dialog = (DeleteDialog) target;
                // Stored for DeleteDialog.onConfirm, which reads it when confirm is pressed.
                dialog.checked = isChecked;
                return;
            default:
                // Through material's public API: setChecked runs the chip's own listener, which
                // updates its ChipGroup (honouring selectionRequired, notifying only on a change)
                // and then the chip's OnCheckedChangeListener. Unchanged state does nothing.
                ((Chip) target).setChecked(isChecked);
                return;
        }
    }
}
