// Answers the editor style tip: OK keeps the chosen style and reopens the settings screen with it, Cancel just closes the tip.
package tips;

import com.fenvaro.lib.photos.editor.activity.EditorSettingActivity;
import com.fenvaro.lib.photos.editor.view.EditorTipDialog;
import com.fenvaro.lib.photos.editor.view.TipDialogListener;

public final class EditorTipListener implements TipDialogListener {
    private final EditorSettingActivity activity;
    private final EditorTipDialog dialog;

    public EditorTipListener(EditorSettingActivity activity, EditorTipDialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        activity.saveStringPreference("save_style_type", activity.styleType);
        activity.isChanged = true;
        dialog.dismiss();
        activity.getIntent().putExtra("key_style_type", activity.styleType);
        activity.recreate();
    }
}
