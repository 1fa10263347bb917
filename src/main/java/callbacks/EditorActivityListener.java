package callbacks;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

/** Tells the editor screen that a panel of the given type closed, so the tool strip comes back. */
public final class EditorActivityListener {
    public final PhotoEditorActivity activity;
    public final int type;

    public EditorActivityListener(PhotoEditorActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void dispatch() {
        activity.showBottomBar();
    }
}
