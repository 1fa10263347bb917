/*
 * Passes the end of an editor animation on to the editor holder. The mode picks how the owner is
 * read: 0 reads PosterCoverFragment.posterCallback, and any other value reaches the holder through
 * EditorFragment2.splicingHost.activity. Either way, notifyAnimationEnd is called only when flag
 * is true and the callback is not null. Cancel, repeat and start do nothing.
 */
package com.fenvaro.lib.photos.editor.view;

import android.animation.Animator;

import androidx.fragment.app.Fragment;

import app.editor.callbacks.EditorHolder;
import callbacks.EditorActivityListener;

public final class AnimatorEndListener
implements Animator.AnimatorListener {
    /**
     * Must match the owner's class: with the wrong owner the cast fails with a ClassCastException
     * when the animation ends.
     */
    public final int mode;
    public final Fragment owner;
    public final boolean flag;

    public AnimatorEndListener(int mode, Fragment fragment, boolean flag) {
        this.mode = mode;
        this.owner = fragment;
        this.flag = flag;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0: {
                EditorHolder editorHolder = ((PosterCoverFragment) this.owner).posterCallback;
                if (editorHolder != null && this.flag) {
                    editorHolder.notifyAnimationEnd();
                }
                return;
            }
            default: {
                EditorActivityListener editorHost = ((EditorFragment2) this.owner).splicingHost;
                if (editorHost != null && this.flag) {
                    editorHost.activity.editorHolder.notifyAnimationEnd();
                }
                return;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
