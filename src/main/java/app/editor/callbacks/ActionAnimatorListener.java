/*
 * Reacts to the start, end and cancel events of animators and applies the matching state change to
 * one target object, chosen by the mode number given at construction. Mode 0 closes the panel
 * slide started by PanelSlideUpdateListener: it marks the activity as animating at start, then at
 * end hides the top and bottom panels, may scroll the editor to the content bottom, resets the
 * cutout view and removes the fragment. Mode 1 starts a pending layouts animation once the content
 * has slid back. Modes 2 and 4 run a highlight on a poster background or splicing cover layer, and
 * mode 3 toggles a mosaic panel's busy flags. The target must be of the type its mode casts to, or
 * a ClassCastException is thrown.
 */
package app.editor.callbacks;

import android.animation.Animator;
import android.graphics.RectF;
import android.view.View;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.view.LayoutsFragment;

import app.editor.layer.MosaicEditorPanel;
import app.editor.layer.PosterBackgroundLayer;
import app.editor.layer.SplicingCoverLayer;
import app.editor.mode.EditMode;
import app.mirror.ImageController;

public final class ActionAnimatorListener implements Animator.AnimatorListener {
    /**
     * Held as Object so one listener class serves several owners; each mode casts it to a
     * different type, and any mode above 4 expects a LayoutsFragment.
     */
    public final Object target;
    public final int mode;

    public ActionAnimatorListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel hides the panels and restores the layer flags and alpha, but skips the redraw,
        // scroll and fragment removal that onAnimationEnd performs.
        switch (this.mode) {
            case 0:
                PanelSlideUpdateListener listener = (PanelSlideUpdateListener) target;
                listener.activity.topPanel.setVisibility(View.GONE);
                listener.activity.bottomPanel.setVisibility(View.GONE);
                break;
            case 1:
                break;
            case 2:
                PosterBackgroundLayer layer = (PosterBackgroundLayer) target;
                layer.highlightSelected = false;
                layer.animating = false;
                // Alpha 40 restores the resting fill that onAnimationStart dropped to 0 for the
                // highlight.
                layer.fillPaint.setAlpha(40);
                break;
            case 3:
                break;

            case 4:
                SplicingCoverLayer coverLayer = (SplicingCoverLayer) target;
                coverLayer.showBorder = false;
                coverLayer.animating = false;
                coverLayer.highlightPaint.setAlpha(40);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                PanelSlideUpdateListener listener = (PanelSlideUpdateListener) target;
                PhotoEditorActivity activity = listener.activity;
                // Cleared first; onAnimationStart set it to true for this same mode.
                activity.panelAnimating = false;
                EditMode editMode = activity.editMode;
                EditMode splicing = EditMode.Splicing;
                if (editMode == splicing) {
                    ImageController imageController = activity.imageController;
                    // The scroll adjustment is consumed once: the flag is cleared here and the
                    // controller reference dropped below, so later slide ends skip this block
                    // until both are set again.
                    if (imageController != null && activity.pendingScrollAdjust) {
                        activity.pendingScrollAdjust = false;
                        RectF rect = imageController.contentBounds;
                        if (rect != null) {
                            // imageBottom is the bounds' center plus half their height. For example,
                            // center 650 and height 300 give 800, which scrolls only if the
                            // editor is shorter than 800.
                            float centerY = rect.centerY();
                            float imageBottom = centerY + rect.height() / 2f;
                            if (imageBottom > listener.activity.editorView.getEditorHeight()) {
                                listener.activity.scrollView.setScrollY((int) imageBottom);
                            }
                        }

                        activity.imageController = null;
                    }
                }

                activity = listener.activity;
                activity.topPanel.setVisibility(View.GONE);
                activity.bottomPanel.setVisibility(View.GONE);
                // When a cutout fragment exists, its view is made non-operable and reset as the
                // panels close.
                if (listener.activity.cutoutFragment != null) {
                    listener.activity.cutoutView.setCanOperate(false);
                    listener.activity.cutoutView.reset();
                }

                // In splicing mode the fragment stays attached; in every other mode the fragment
                // held by PanelSlideUpdateListener is removed once the slide ends.
                if (listener.activity.editMode != splicing) {
                    listener.activity.removeFragment(listener.fragment);
                }
                break;
            case 1:
                PanelSlideUpdateListener updateListener = (PanelSlideUpdateListener) target;
                PhotoEditorActivity photoEditorActivity = updateListener.activity;
                LayoutsFragment layoutsFragment = photoEditorActivity.layoutsFragment;
                // Layouts animate only when the fragment exists, showing is allowed and a show was
                // requested; the request flag is cleared so each request starts the animation
                // once.
                if (layoutsFragment != null && photoEditorActivity.canShowLayouts) {
                    if (photoEditorActivity.layoutsShowPending) {
                        photoEditorActivity.layoutsShowPending = false;
                        layoutsFragment.animateLayoutsMain(200, true);
                    }
                }
                break;
            case 2:
                PosterBackgroundLayer layer = (PosterBackgroundLayer) target;
                layer.highlightSelected = false;
                layer.animating = false;
                layer.fillPaint.setAlpha(40);
                // Unlike cancel, end also redraws the layer so the restored alpha is drawn.
                layer.invalidateLayer();
                break;
            case 3:
                MosaicEditorPanel mosaicPanel = (MosaicEditorPanel) target;
                // End reverses onAnimationStart: the panel becomes visible and not busy, then
                // refreshes.
                mosaicPanel.isPanelVisible = true;
                mosaicPanel.isAnimating = false;
                mosaicPanel.isPanelBusy = false;
                mosaicPanel.refreshPanel(false);
                break;
            case 4:
                SplicingCoverLayer coverLayer = (SplicingCoverLayer) target;
                coverLayer.showBorder = false;
                coverLayer.animating = false;
                coverLayer.highlightPaint.setAlpha(40);
                coverLayer.invalidateLayer();
                break;
            default:
                // Any mode above 4 treats the target as a LayoutsFragment and hides the bottom
                // menu only when the fragment has an editor host.
                EditorHolder editorHost = ((LayoutsFragment) this.target).editorHost;
                if(editorHost != null) {
                    editorHost.activity.bottomMenu.setVisibility(View.GONE);
                }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // Repeats need no handling in any mode.
        switch (this.mode) {
            case 0:
                break;

            case 1:
                break;

            case 2:
                break;

            case 3:
                break;
            case 4:
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Start sets the flags that end and cancel later clear; for both layers, alpha 0 hides the
        // fill while the highlight animates.
        switch (this.mode) {
            case 0:
                PanelSlideUpdateListener listener = (PanelSlideUpdateListener) target;
                listener.activity.panelAnimating = true;
                break;
            case 1:
                break;
            case 2:
                PosterBackgroundLayer layer = (PosterBackgroundLayer) target;
                layer.highlightSelected = true;
                layer.animating = true;
                layer.fillPaint.setAlpha(0);
                break;
            case 3:
                MosaicEditorPanel panel = (MosaicEditorPanel) target;
                // The offset restarts at 0 and the panel is marked busy and hidden until
                // onAnimationEnd reverses both.
                panel.slideOffset = 0;
                panel.isAnimating = true;
                panel.isPanelVisible = false;
                panel.isPanelBusy = true;
                break;
            case 4:
                SplicingCoverLayer coverLayer = (SplicingCoverLayer) target;
                coverLayer.showBorder = true;
                coverLayer.animating = true;
                coverLayer.highlightPaint.setAlpha(0);
                break;
            default:
                break;
        }
    }
}
