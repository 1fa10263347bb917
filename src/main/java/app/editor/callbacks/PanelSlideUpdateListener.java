/*
 * Drives two-stage panel slides in the editor activity: each update moves one view by the animated
 * value, and when that value equals the view's full height a second animator moves the next view.
 * Mode 0 pushes the content view down, then raises the layouts view and ends in
 * ActionAnimatorListener mode 0. Mode 1 lowers the layouts view, removes the fragment, then raises
 * the content view and ends in ActionAnimatorListener mode 1. Other modes lower the shop view,
 * remove the fragment and raise the content view with no end listener.
 */
package app.editor.callbacks;

import android.animation.ValueAnimator;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.g0_2;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

public final class PanelSlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PhotoEditorActivity activity;
    /**
     * The fragment the closing slides remove; ActionAnimatorListener mode 0 also reads it through
     * this object.
     */
    public final g0_2 fragment;
    public final int mode;

    public PanelSlideUpdateListener(PhotoEditorActivity photoEditorActivity, g0_2 fragment, int mode) {
        this.mode = mode;
        this.activity = photoEditorActivity;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        switch (this.mode) {
            case 0:
                float floatValue = (Float) animator.getAnimatedValue();
                this.activity.contentView.setTranslationY(floatValue);
                if (floatValue == 1.0F * this.activity.contentView.getHeight()) {
                    this.activity.layoutsView.setAlpha(1.0F);
                    this.activity.layoutsView.setTranslationY((float)this.activity.layoutsView.getHeight());
                    float height = 1.0F * (float)this.activity.layoutsView.getHeight();
                    ValueAnimator layoutsAnimator = ValueAnimator.ofFloat(height, 0.0F);
                    // Duration is the height in pixels read as milliseconds, so a 600-pixel view
                    // slides for 600 ms.
                    layoutsAnimator.setDuration((int)height);
                    layoutsAnimator.addUpdateListener(animation -> this.activity.layoutsView.setTranslationY((Float) animation.getAnimatedValue()));
                    // Passing this lets the end listener reach the activity and fragment held
                    // here.
                    layoutsAnimator.addListener(new ActionAnimatorListener(this, 0));
                    layoutsAnimator.start();
                }
                break;
            case 1:
                float layoutsFloatValue = (Float) animator.getAnimatedValue();
                this.activity.layoutsView.setTranslationY(layoutsFloatValue);
                if (layoutsFloatValue == 1.0F * this.activity.layoutsView.getHeight()) {
                    FragmentManager fragmentManager = this.activity.fragmentManager;
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // The fragment is removed once its view has slid fully off, before the content
                    // slides back.
                    transaction.remove(this.fragment);
                    transaction.commit();
                    ValueAnimator contentAnimator = ValueAnimator.ofFloat(1.0F * (float)this.activity.contentView.getHeight(), 0.0F);
                    // Again height sets duration, e.g. a 1500-pixel content view returns in 1500
                    // ms.
                    contentAnimator.setDuration((long)this.activity.contentView.getHeight());
                    contentAnimator.addUpdateListener(animation -> this.activity.contentView.setTranslationY((Float) animation.getAnimatedValue()));
                    contentAnimator.addListener(new ActionAnimatorListener(this, 1));
                    contentAnimator.start();
                }
                break;
            default:
                float fFloatValue = (Float) animator.getAnimatedValue();
                this.activity.shopView.setTranslationY(fFloatValue);
                if (fFloatValue == 1.0F * this.activity.shopView.getHeight()) {
                    FragmentManager shopFragmentManager = this.activity.fragmentManager;
                    FragmentTransaction shopTransaction = shopFragmentManager.beginTransaction();
                    shopTransaction.remove(this.fragment);
                    shopTransaction.commit();
                    ValueAnimator shopContentAnimator = ValueAnimator.ofFloat(1.0F * (float)this.activity.contentView.getHeight(), 0.0F);
                    shopContentAnimator.setDuration((long)this.activity.contentView.getHeight());
                    shopContentAnimator.addUpdateListener(animation -> this.activity.contentView.setTranslationY((Float) animation.getAnimatedValue()));
                    // With no end listener, the layouts step of ActionAnimatorListener mode 1 does
                    // not run after a shop slide.
                    shopContentAnimator.start();
                }
        }
    }
}
