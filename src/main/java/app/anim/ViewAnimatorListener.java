package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Ends a shop list's collapse animation (kind 1) by taking the list out of the layout. */
public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    private final int kind;
    private final View view;

    public ViewAnimatorListener(int kind, Object owner, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 1) view.setVisibility(View.GONE);
    }
}
