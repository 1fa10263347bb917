/*
 * Dispatches taps on the preview screen by index: watermark hide or toggle, video play and pause,
 * and four actions that run through the billing manager. The toggle paths read controlsLayout
 * visibility to choose between animateWatermarkOut and animateWatermarkIn. The play path flips
 * isPlaying and updates the video, title and icon together, and on a fresh start schedules a
 * PreViewRunnable on the view's handler. Paths that use the binding or activity throw
 * UninitializedPropertyAccessException when those are unset.
 */
package com.faceunity.fu_ui.widget.camera;

import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.consent.PreViewBinding;

import com.faceunity.camera4.hilt.VipManager;
import kotlin.jvm.internal.Intrinsics;

import billing.InAppBillingAndAdsManager;

import sweet.selfie.beauty.camera.ar.R;

public final class PreViewClickListener implements View.OnClickListener {
    /**
     * Fixed per listener: 0 hides, 1 and 2 toggle, 4 plays or pauses, and 3, 5, 6 and any other
     * value run a gated action.
     */
    public final int index;
    public final PreView preView;

    public PreViewClickListener(PreView preView, int i) {
        this.index = i;
        this.preView = preView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                final PreView preView = this.preView;
                Intrinsics.checkNotNullParameter(preView, "this$0");
                // Hides unconditionally, even if the controls are already hidden.
                preView.animateWatermarkOut(200L);
                return;
            case 1:
                final PreView preView2 = this.preView;
                Intrinsics.checkNotNullParameter(preView2, "this$0");
                PreViewBinding preViewBinding = preView2.binding;
                if (preViewBinding != null) {
                    // Visible controls are hidden with the same 200 duration as index 0; anything
                    // else, INVISIBLE or GONE, animates them back in.
                    if (preViewBinding.controlsLayout.getVisibility() == View.VISIBLE) {
                        preView2.animateWatermarkOut(200L);
                        return;
                    } else {
                        PreView.animateWatermarkIn(preView2);
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Behaves exactly like index 1.
            case 2:
                final PreView preView3 = this.preView;
                Intrinsics.checkNotNullParameter(preView3, "this$0");
                PreViewBinding preViewBinding2 = preView3.binding;
                if (preViewBinding2 != null) {
                    if (preViewBinding2.controlsLayout.getVisibility() == View.VISIBLE) {
                        preView3.animateWatermarkOut(200L);
                        return;
                    } else {
                        PreView.animateWatermarkIn(preView3);
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 3:
                final PreView preView4 = this.preView;
                Intrinsics.checkNotNullParameter(preView4, "this$0");
                // The manager is cast to VipManager before use; runAction receives the activity
                // and an action wrapping this preview, and when or whether that action runs is
                // decided by runAction.
                InAppBillingAndAdsManager naryManager = preView4.getInAppBillingAndAdsManager();
                Activity activity = preView4.activity;
                if (activity != null) {
                    ((VipManager) naryManager).runAction(activity, new PreviewDismissAction(preView4));
                    return;
                } else {
                    // The activity is read only after the manager is fetched, so a missing
                    // activity throws after that call.
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
            case 4:
                final PreView preView5 = this.preView;
                Intrinsics.checkNotNullParameter(preView5, "this$0");
                // The flag is changed before the binding is read, so an unset binding throws with
                // isPlaying already flipped.
                if (preView5.isPlaying) {
                    preView5.isPlaying = false;
                    PreViewBinding preViewBinding3 = preView5.binding;
                    if (preViewBinding3 != null) {
                        preViewBinding3.videoView.pause();
                        PreViewBinding preViewBinding4 = preView5.binding;
                        if (preViewBinding4 != null) {
                            // Example: tapping while playing pauses the video, sets the title from
                            // preview_play and the icon to preview_play_pause, so the next tap
                            // takes the start branch.
                            preViewBinding4.titleText.setText(preView5.getResources().getString(R.string.preview_play));
                            PreViewBinding preViewBinding5 = preView5.binding;
                            if (preViewBinding5 != null) {
                                preViewBinding5.playIcon.setImageResource(R.drawable.preview_play_pause);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Starting mirrors pausing: video started, title from preview_pause, icon
                // preview_play_start.
                preView5.isPlaying = true;
                PreViewBinding preViewBinding6 = preView5.binding;
                if (preViewBinding6 != null) {
                    preViewBinding6.videoView.start();
                    PreViewBinding preViewBinding7 = preView5.binding;
                    if (preViewBinding7 != null) {
                        preViewBinding7.titleText.setText(preView5.getResources().getString(R.string.preview_pause));
                        PreViewBinding preViewBinding8 = preView5.binding;
                        if (preViewBinding8 != null) {
                            preViewBinding8.playIcon.setImageResource(R.drawable.preview_play_start);
                            PreViewBinding preViewBinding9 = preView5.binding;
                            if (preViewBinding9 != null) {
                                // A position above 0 means playback has moved past the start, so
                                // the still image is hidden at once but keeps its space.
                                if (preViewBinding9.videoView.getCurrentPosition() > 0) {
                                    PreViewBinding preViewBinding10 = preView5.binding;
                                    if (preViewBinding10 != null) {
                                        preViewBinding10.previewImage.setVisibility(View.INVISIBLE);
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // At position 0 the still image is left as is, and the preview is
                                // initialized after a delay of 200 through PreViewRunnable with
                                // index 0.
                                preView5.getHandler().postDelayed(new PreViewRunnable(preView5, 0), 200L);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 5:
                final PreView preView6 = this.preView;
                Intrinsics.checkNotNullParameter(preView6, "this$0");
                InAppBillingAndAdsManager naryManager2 = preView6.getInAppBillingAndAdsManager();
                Activity activity2 = preView6.activity;
                if (activity2 != null) {
                    ((VipManager) naryManager2).runAction(activity2, new LoadWatermarkAction(preView6));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
            case 6:
                final PreView preView7 = this.preView;
                Intrinsics.checkNotNullParameter(preView7, "this$0");
                InAppBillingAndAdsManager naryManager3 = preView7.getInAppBillingAndAdsManager();
                Activity activity3 = preView7.activity;
                if (activity3 != null) {
                    ((VipManager) naryManager3).runAction(activity3, new PreViewEditAction(preView7));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
            // Index 6 passes PreViewEditAction above, and every index above 6 or below 0 passes
            // SharePreviewAction here.
            default:
                final PreView preView8 = this.preView;
                Intrinsics.checkNotNullParameter(preView8, "this$0");
                InAppBillingAndAdsManager naryManager4 = preView8.getInAppBillingAndAdsManager();
                Activity activity4 = preView8.activity;
                if (activity4 != null) {
                    ((VipManager) naryManager4).runAction(activity4, new SharePreviewAction(preView8));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
        }
    }
}
