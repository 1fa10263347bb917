/*
 * Applies each animated value of a ValueAnimator to a view of the editor activity, with the mode
 * fixed at construction choosing the view and property. Mode 0 moves the toolbar vertically, mode
 * 1 sets the toolbar height, and modes 2 and above slide the content view; when that slide reaches
 * the content's full height, a second 400 ms animator brings the shop view (mode 2) or the
 * background view (other modes) up from below into place.
 */
package app.editor.callbacks;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

public final class EditorAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final PhotoEditorActivity activity;
    public final int mode;

    public EditorAnimationUpdater(PhotoEditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                // Mode 0 needs a Float animator and mode 1 an Integer one; the unboxing casts
                // throw otherwise.
                this.activity.toolbarView.setTranslationY((float) valueAnimator.getAnimatedValue());
                break;
            case 1:
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = this.activity.toolbarView.getLayoutParams();
                layoutParams.height = value;
                // Setting the params again makes the view request a layout with the new height.
                this.activity.toolbarView.setLayoutParams(layoutParams);
                break;
            case 2:
                float cutoutFloatValue = (Float) valueAnimator.getAnimatedValue();
                this.activity.contentView.setTranslationY(cutoutFloatValue);
                // The follow-up starts only on an update whose value exactly equals the content
                // height, such as the last frame of an animator ending at that height.
                if (cutoutFloatValue == 1.0F * this.activity.contentView.getHeight()) {
                    this.activity.shopView.setAlpha(1.0F);
                    // The shop view is made opaque and moved one full height down, then animated
                    // from that height back to 0.
                    this.activity.shopView.setTranslationY((float) this.activity.shopView.getHeight());
                    valueAnimator = ValueAnimator.ofFloat(1.0F * (float) this.activity.shopView.getHeight(), 0.0F);
                    valueAnimator.setDuration(400L);
                    valueAnimator.addUpdateListener(animation -> this.activity.shopView.setTranslationY((Float) animation.getAnimatedValue()));
                    valueAnimator.start();
                }
                break;
            default:
                float layersFloatValue = (Float) valueAnimator.getAnimatedValue();
                this.activity.contentView.setTranslationY(layersFloatValue);
                if (layersFloatValue == 1.0F * this.activity.contentView.getHeight()) {
                    // Same chain as mode 2, applied to the background view.
                    this.activity.backgroundView.setAlpha(1.0F);
                    this.activity.backgroundView.setTranslationY((float) this.activity.backgroundView.getHeight());
                    valueAnimator = ValueAnimator.ofFloat(1.0F * (float) this.activity.backgroundView.getHeight(), 0.0F);
                    valueAnimator.setDuration(400L);
                    valueAnimator.addUpdateListener(animation -> this.activity.backgroundView.setTranslationY((Float) animation.getAnimatedValue()));
                    valueAnimator.start();
                }
        }
    }
}
