package listener;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

/** A panel's hold on the editor screen. */
public final class ActivityCallback {
    public final PhotoEditorActivity activity;

    public ActivityCallback(PhotoEditorActivity activity) {
        this.activity = activity;
    }
}
