/*
 * Extends the confirm dialog with a delete layout and an optional checkbox, whose state is passed
 * to the listener on confirm. The checkbox is found while the parent constructor runs, but showing
 * or hiding it waits for onCreate, once showCheckbox has been set.
 */
package app.mediadetail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import kotlin.jvm.functions.Function1;
import app.holder.SourceHolder;
import listener.DialogListener;

import sweet.selfie.beauty.camera.ar.R;

public final class DeleteDialog extends ConfirmDialog {
    public final boolean showCheckbox;
    /**
     * This initialiser runs after the parent constructor, so any value the checkbox listener set
     * during construction is overwritten with true.
     */
    public boolean checked = true;
    /**
     * No initialiser here, so the reference assigned in setContentView during the parent
     * constructor survives.
     */
    public CheckBox checkBox;

    public DeleteDialog(boolean showCheckbox, Context context) {
        super(context, 0);
        this.showCheckbox = showCheckbox;
    }

    @Override
    public final void onConfirm() {
        DialogListener dialogListener = listener;
        if (dialogListener != null) {
            boolean isChecked = checked;
            SourceHolder holder = (SourceHolder) dialogListener;
            // For indices 0 to 3 confirming does nothing; other indices receive the checkbox
            // state.
            switch (holder.getIndex()) {
                case 0:
                case 1:
                case 2:
                case 3:
                    break;
                default:
                    ((Function1) holder.getSource()).invoke(isChecked);
                    break;
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_delete;
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean showCheckbox = this.showCheckbox;
        // The title and content strings depend on showCheckbox.
        setTitle(showCheckbox ? R.string.free_delete_item : R.string.fenvaro_delete);
        setContentText(showCheckbox ? R.string.other_project_photos_selection_cabmode_menu_move_photos_to_trash : R.string.free_delete_item);
        View view = this.checkBox;
        // A layout without delete_check leaves checkBox null, so this step is skipped.
        if (view != null) {
            view.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void setContentView(View view) {
        checkBox = view.findViewById(R.id.delete_check);
        CheckBox checkBox = this.checkBox;
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener((button, isChecked) -> checked = isChecked);
        }
        super.setContentView(view);
    }
}
