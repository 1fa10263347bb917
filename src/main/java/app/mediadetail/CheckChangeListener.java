package app.mediadetail;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import selection.ChipSelection;
import selection.ChipSelectionListener;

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
                Chip chip = (Chip) target;
                if (chip.j != null) {
                    ChipSelectionListener groupListener = (ChipSelectionListener) chip.j;
                    // Unchecking asks the group to deselect, honouring keepSelection, and checking
                    // asks it to select. The group notifies only when that call returns true.
                    if (!isChecked) {
                        ChipSelection group = (ChipSelection) groupListener.group;
                        if (group.deselect((Chip) chip, group.keepSelection)) {
                            ((ChipSelection) groupListener.group).notifyChanged();
                        }
                    } else if (((ChipSelection) groupListener.group).select((Chip) chip)) {
                        ((ChipSelection) groupListener.group).notifyChanged();
                    }
                }
                // Forwarded after the group update, so this listener sees the group's new
                // selection.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.i;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
        }
    }
}
