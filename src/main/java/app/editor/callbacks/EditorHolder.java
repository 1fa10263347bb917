package app.editor.callbacks;

import android.view.View;
import android.widget.SeekBar;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import app.editor.mode.EditMode;
import v5.CollageLayout;

/** The editor screen as its panels talk to it: the intensity bar and the editor-type switch. */
public final class EditorHolder {
    public final PhotoEditorActivity activity;
    public int progress = 100;
    public boolean active;
    public int mode;
    public Object appliedItem;

    public EditorHolder(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    /** Shows or hides the intensity bar of the filter panel. */
    public void setActive(boolean active) {
        this.active = active;
        if (activity.adjustView != null) {
            activity.adjustView.setVisibility(active ? View.VISIBLE : View.GONE);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        if (activity.adjustView instanceof SeekBar) {
            ((SeekBar) activity.adjustView).setProgress(progress);
        }
    }

    public void updateControls(boolean enabled, boolean busy, boolean sketch) {
        activity.sketchMode = sketch;
        if (activity.adjustView != null) {
            activity.adjustView.setEnabled(enabled && !busy);
        }
    }

    /** A poster template picked in its panel: the poster gets its layout. */
    public void onPosterSelected(CollageLayout layout, String path, int position) {
        activity.posterPosition = position;
        if (activity.posterLayer != null) {
            activity.posterLayer.setLayout(layout);
        }
        // the picked template's picture goes over the photos
        PhotoEditorActivity.loadPosterBackground(activity, path, layout);
    }

    public void notifyAnimationEnd() {
        activity.panelAnimating = false;
    }

    /** Switches the editor type from the layouts page ("collage", "free", "poster", "splicing"). */
    public void onCategoryChanged(String type) {
        EditMode mode = EditMode.fromName(type);
        activity.editMode = activity.editorType = mode;
        if (activity.appHost != null) {
            activity.appHost.mode = mode;
        }
    }

    /** The dual exposure blend mode picked in its panel. */
    public void updateMode(int mode) {
        this.mode = mode;
    }

    /** The background panel was cancelled: the last confirmed background comes back. */
    public void cancel() {
        app.editor.layer.CollageSettings settings = activity.collageSettings;
        if (settings == null) {
            return;
        }
        settings.background = settings.savedBackground;
        settings.backgroundColor = settings.savedBackgroundColor;
        settings.isColorMode = settings.savedColorMode;
        settings.isBlurMode = settings.savedBlurMode;
        settings.isImageMode = !settings.savedColorMode && !settings.savedBlurMode;
        settings.isPatternMode = false;
        settings.colorPosition = settings.savedColorPosition;
        settings.pageSelectPosition = settings.savedPagePosition;
        settings.selectPosition = settings.savedGroupPosition;
        settings.applyBackground();
    }

    public void applyItem(Object item) {
        this.appliedItem = item;
        activity.refreshViews();
    }
}
