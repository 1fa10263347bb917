/*
 * Runnable that carries out one of four UI steps on a gallery detail fragment, picked by type.
 * Type 0 hides the holder unless a menu, video playback, seek, scale, info panel or drag is in
 * progress. Type 1 slides the bottom drag layout out of view. Types 2 and above pause a playing
 * video and make the time layout invisible; type 2 skips all of this while the video time is
 * locked. All flags are read when run executes, so values changed before then are taken into
 * account.
 */
package com.fenvaro.photos.gallery.common.lib.ui.detail;

import android.view.View;

import com.fenvaro.photos.gallery.simple.ui.detail.DetailItemFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DetailViewUpdater implements Runnable {
    public final int type;

    public final BaseGalleryDetailFragment fragment;

    @Override
    public final void run() {
        // Used only by type 1: it stays 1 when the drag layout is visible and is set to 0
        // otherwise.
        int i = 1;
        BaseGalleryDetailFragment baseGalleryDetailFragment = this.fragment;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(baseGalleryDetailFragment, "this$0");
                // Any one of these six flags being true is enough to keep the holder shown.
                if (!baseGalleryDetailFragment.mMenuShowing && !baseGalleryDetailFragment.mVideoPlaying && !baseGalleryDetailFragment.mSeeking && !baseGalleryDetailFragment.mScaling && !baseGalleryDetailFragment.mInfoShowing && !baseGalleryDetailFragment.dragging) {
                    baseGalleryDetailFragment.getHolder().hide();
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(baseGalleryDetailFragment, "this$0");
                View view = baseGalleryDetailFragment.dragBottomLayout;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDragBottomLayout");
                    throw null;
                }
                // The hide animation runs only for a visible layout.
                if (view.getVisibility() != View.VISIBLE) {
                    i = 0;
                }
                if (i != 0) {
                    // The hide animation is started before the translation is set.
                    baseGalleryDetailFragment.playAnimHide();
                }
                View view2 = baseGalleryDetailFragment.dragBottomLayout;
                if (view2 != null) {
                    // Translating by the layout's own height moves it fully below its resting
                    // place; a 200 px tall layout, for example, moves down 200 px. This happens
                    // whether or not the animation ran.
                    view2.setTranslationY(view2.getHeight());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mDragBottomLayout");
                    throw null;
                }
            case 2:
                Intrinsics.checkNotNullParameter(baseGalleryDetailFragment, "this$0");
                // While mVideoTimeLocked is set, nothing happens at all, not even the pause.
                if (!baseGalleryDetailFragment.mVideoTimeLocked) {
                    // The pause happens only when the video is playing and not yet paused.
                    // Flipping both flags afterwards makes later runs skip this block.
                    if (baseGalleryDetailFragment.mVideoPlaying && !baseGalleryDetailFragment.videoPaused) {
                        DetailItemFragment itemFragment = baseGalleryDetailFragment.getCurrentFragment();
                        if (itemFragment != null) {
                            // A null current item fragment skips only the pause call; the button
                            // and flags are still updated.
                            itemFragment.pauseAndShowImage();
                        }
                        View view3 = baseGalleryDetailFragment.playBtn;
                        if (view3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mPlayBtn");
                            throw null;
                        }
                        view3.setSelected(true);
                        baseGalleryDetailFragment.mVideoPlaying = false;
                        baseGalleryDetailFragment.videoPaused = true;
                    }
                    View view4 = baseGalleryDetailFragment.videoTimeLayout;
                    if (view4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mVideoTimeLayout");
                        throw null;
                    }
                    // The time layout keeps its space.
                    view4.setVisibility(View.INVISIBLE);
                }
                return;
            default:
                // Same steps as type 2, but without the mVideoTimeLocked check.
                Intrinsics.checkNotNullParameter(baseGalleryDetailFragment, "this$0");
                if (baseGalleryDetailFragment.mVideoPlaying && !baseGalleryDetailFragment.videoPaused) {
                    DetailItemFragment itemFragment2 = baseGalleryDetailFragment.getCurrentFragment();
                    if (itemFragment2 != null) {
                        itemFragment2.pauseAndShowImage();
                    }
                    View view5 = baseGalleryDetailFragment.playBtn;
                    if (view5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPlayBtn");
                        throw null;
                    }
                    view5.setSelected(true);
                    baseGalleryDetailFragment.mVideoPlaying = false;
                    baseGalleryDetailFragment.videoPaused = true;
                }
                View view6 = baseGalleryDetailFragment.videoTimeLayout;
                if (view6 != null) {
                    view6.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mVideoTimeLayout");
                    throw null;
                }
        }
    }

    public DetailViewUpdater(BaseGalleryDetailFragment baseGalleryDetailFragment, int i) {
        this.type = i;
        this.fragment = baseGalleryDetailFragment;
    }
}
