/*
 * Reacts to the end of an animation on HomeFragment's animatedView, chosen by mode. Mode 0 clears
 * the animation and hides the view with INVISIBLE, so the view keeps its layout space. Any other
 * mode starts the fragment's voiceButtonAnimation on the same view and makes it VISIBLE, chaining
 * one animation onto the next. Start and repeat events are ignored, and the fragment's viewBinding
 * must still be non-null when an animation ends.
 */
package com.faceunity.camera4.view;

import android.view.View;
import android.view.animation.Animation;

import databinding.HomeFragmentBinding;

/**
 * 动画监听
 */
public final class HomeAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final HomeFragment fragment;

    public HomeAnimationListener(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int mode = this.mode;
        HomeFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                {
                    HomeFragmentBinding viewBinding = fragment.viewBinding;
                    viewBinding.animatedView.clearAnimation();
                    HomeFragmentBinding binding = fragment.viewBinding;
                    binding.animatedView.setVisibility(View.INVISIBLE);
                    return;
                }
            default:
                {
                    HomeFragmentBinding viewBinding = fragment.viewBinding;
                    Animation voiceButtonAnimation = fragment.voiceButtonAnimation;
                    viewBinding.animatedView.startAnimation(voiceButtonAnimation);
                    HomeFragmentBinding binding = fragment.viewBinding;
                    binding.animatedView.setVisibility(View.VISIBLE);
                    return;
                }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}
}
