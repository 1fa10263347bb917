/*
 * Animation listener that, for kind 0, marks the owning EditorFxFragment as animating while its
 * hide animation runs and, when it ends, clears that flag and hides detailLayout; any other kind
 * does nothing at start or end.
 */
package com.fenvaro.lib.photos.editor.view;

import android.view.View;
import android.view.animation.Animation;

/** Kind 0: the filter panel's item list finishing its hide animation. */
public final class DetailHideListener implements Animation.AnimationListener {
    public final Object owner;
    public final int kind;

    public DetailHideListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (kind == 0) {
            ((EditorFxFragment) owner).isDetailAnimating = true;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (kind == 0) {
            EditorFxFragment fragment = (EditorFxFragment) owner;
            fragment.isDetailAnimating = false;
            // GONE rather than INVISIBLE, so the hidden panel also stops taking up layout space.
            fragment.detailLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
