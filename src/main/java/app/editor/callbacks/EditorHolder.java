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

    /** A poster template picked in its panel: the poster gets its layout (a late pick after the layouts page left the poster type is dropped). */
    public void onPosterSelected(CollageLayout layout, String path, int position) {
        if (activity.editMode != EditMode.Poster) {
            return;
        }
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

    /**
     * Switches the editor type from the layouts page ("collage", "free", "poster", "splicing"): the photos leave the old
     * type's layers for the new type's, so that its layouts, templates and save place them.
     */
    public void onCategoryChanged(String type) {
        EditMode mode = EditMode.fromName(type);
        activity.editMode = activity.editorType = mode;
        if (activity.appHost != null) {
            activity.appHost.mode = mode;
        }
        if (activity.editSession == null) {
            return;
        }
        for (app.editor.layer.EditorLayer layer : new app.editor.layer.EditorLayer[] {activity.backgroundLayer, activity.borderController,
                activity.freeBackgroundLayer, activity.freeSplicingLayer, activity.posterLayer, activity.posterBackground, activity.splicingLayer,
                activity.splicingBackground}) {
            if (layer != null) {
                activity.appHost.removeLayer(layer);
            }
        }
        activity.backgroundLayer = null;
        activity.borderController = null;
        activity.freeBackgroundLayer = null;
        activity.freeSplicingLayer = null;
        activity.posterLayer = null;
        activity.posterBackground = null;
        activity.borderView = activity.splicingLayer = null;
        activity.splicingBackground = null;
        // a template path picked for the old type is no background of the new
        activity.selectPath = null;
        java.util.List<android.graphics.Bitmap> photos = activity.editSession.getItems();
        if (mode == EditMode.Collage) {
            activity.initCollage(photos);
        } else if (mode == EditMode.Free) {
            activity.initFree(photos);
        } else if (mode == EditMode.Poster) {
            activity.initPoster(photos);
        } else if (mode == EditMode.Splicing) {
            activity.initSplicing(photos);
        }
        liftTextsAndStickers();
    }

    /** Texts and stickers (each sticker a layer of its own) stay over the photos. */
    public void liftTextsAndStickers() {
        for (app.editor.layer.EditorLayer layer : new java.util.ArrayList<>(activity.appHost.layers)) {
            if (layer == activity.textLayer || layer instanceof app.editor.layer.StickerLayer) {
                activity.appHost.moveLayer(activity.appHost.layers.indexOf(layer), activity.appHost.layers.size() - 1);
            }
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
