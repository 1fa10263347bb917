/*
 * Hides the close-ads icon while the VIP state is true. Collection runs from CREATED, so updates
 * still arrive while the fragment is stopped.
 */
package com.faceunity.camera4.view

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.faceunity.camera4.hilt.VipManager
import databinding.HomeFragmentBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

suspend fun HomeFragment.collectBillingState(binding: HomeFragmentBinding) {
    (inAppBillingAndAdsManager as VipManager)
        .vipState
        .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
        .onEach {
            // A non-Boolean emission throws ClassCastException here.
            binding.closeAdsImg.isVisible = !(it as Boolean)
        }
        .collect()

}
