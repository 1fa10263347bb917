package helper;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

/** Ties a cut-out panel to the editor it hands its result to. */
public final class CutoutHelper {
    public final PhotoEditorActivity host;

    public CutoutHelper(PhotoEditorActivity host) {
        this.host = host;
    }

    public void release() {
        if (host.cutoutHelper == this) {
            host.cutoutHelper = null;
        }
        host.isCutoutMode = false;
    }
}
