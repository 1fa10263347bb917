/*
 * Forwards each click to the activity's onEditorClick; the mode 0 branch and the default branch
 * make the same call, so the mode value does not change what a click does.
 */
package app.editor.callbacks;

import android.view.View;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

public final class EditorClickListener implements View.OnClickListener {

    public final PhotoEditorActivity activity;
    public final int mode;

    public EditorClickListener(PhotoEditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.onEditorClick();
                break;
            default:
                activity.onEditorClick();
                break;
        }
    }
}
