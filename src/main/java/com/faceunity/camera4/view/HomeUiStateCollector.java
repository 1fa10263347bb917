/*
 * Handles two home-screen flows with one collector class, and the constructor's argument order
 * picks the role. Fragment first collects Uri values for the latest-picture thumbnail; binding
 * first collects Boolean VIP values that show or hide the bottom banner ad. emit does its work
 * right away and returns Unit, so the collecting coroutine is not suspended here.
 */
package com.faceunity.camera4.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import billing.InAppBillingAndAdsManager;
import com.faceunity.camera4.hilt.VipManager;
import databinding.HomeFragmentBinding;

import sweet.selfie.beauty.camera.ar.R;

public final class HomeUiStateCollector implements kotlinx.coroutines.flow.FlowCollector {
  public final int kind;
  public final HomeFragment fragment;
  public final HomeFragmentBinding binding;

  public HomeUiStateCollector(HomeFragment fragment, HomeFragmentBinding binding) {
    kind = 0;
    this.fragment = fragment;
    this.binding = binding;
  }

  public HomeUiStateCollector(HomeFragmentBinding binding, HomeFragment fragment) {
    kind = 1;
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
    Uri uri;
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    int i = kind;
    HomeFragmentBinding binding = this.binding;
    HomeFragment homeFragment = fragment;
    switch (i) {
      case 0:
        // Thumbnail of the latest picture.
        uri = (Uri) value;
        // requireContext throws if the fragment is detached when a value arrives. A failed load
        // shows the home_ic_thumb_none image instead.
        Context context = homeFragment.requireContext();
        com.bumptech.glide.Glide.with(context)
            .load(uri).error(R.mipmap.home_ic_thumb_none).centerCrop().into(binding.homeThumbView);
        return unit;
      default:
        // The bottom banner is shown only while the value is false.
        boolean isVip = ((Boolean) value).booleanValue();
        FrameLayout homeBottomBannerLayout = binding.homeBottomBannerLayout;
        homeBottomBannerLayout.setVisibility(!isVip ? View.VISIBLE : View.GONE);
        // The banner's visibility changes even while the fragment is detached; only the ad call
        // needs an activity and is skipped without one.
        androidx.fragment.app.FragmentActivity activity = homeFragment.getActivity();
        if (activity != null) {
          FrameLayout view = binding.homeBottomBannerLayout;
          if (isVip) {
            // Both branches pass the same banner container to the billing manager, cast to
            // VipManager.
            InAppBillingAndAdsManager manager = homeFragment.getInAppBillingAndAdsManager();
            ((VipManager) manager).removeBannerAd(activity, view);
          } else {
            InAppBillingAndAdsManager manager = homeFragment.getInAppBillingAndAdsManager();
            ((VipManager) manager).showBannerAd(activity, view);
          }
        }
        return unit;
    }
  }
}
