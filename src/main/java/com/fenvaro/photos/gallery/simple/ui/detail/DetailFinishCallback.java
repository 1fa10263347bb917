/*
 * Closes a DetailActivity when a transition callback signals exit, using finishAfterTransition so
 * any return transition plays first; enter is ignored.
 */
package com.fenvaro.photos.gallery.simple.ui.detail;

import transition.TransitionCallback;

public final class DetailFinishCallback implements TransitionCallback {
    public final DetailActivity activity;

    public DetailFinishCallback(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void onEnter() {
    }

    @Override
    public final void onExit() {
        this.activity.finishAfterTransition();
    }
}
