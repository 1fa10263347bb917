package presenter;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import app.editor.layer.MosaicEditorPanel;

/** The mosaic panel's hold on the editor: turns the brush on and off and sets its size. */
public final class EditorPresenter {
    public final PhotoEditorActivity activity;

    public EditorPresenter(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    /** Shows the brush (on) with the given size, or turns it off. */
    public void showPanel(float size, boolean show) {
        MosaicEditorPanel layer = activity.mosaicLayer;
        if (layer != null) {
            layer.setPaintSize(size);
            layer.brushEnabled = show;
            layer.touchable = show;
            layer.refreshPanel(show);
        }
    }

    public void updateMosaicSize(float size, boolean preview) {
        if (activity.mosaicLayer != null) {
            activity.mosaicLayer.setPaintSize(size);
        }
    }

    /** The panel closed: the strokes not saved are dropped. */
    public void release() {
        if (activity.mosaicLayer != null) {
            activity.mosaicLayer.clear();
        }
    }
}
