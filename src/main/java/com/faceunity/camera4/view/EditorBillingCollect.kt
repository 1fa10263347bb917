package com.faceunity.camera4.view

import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.faceunity.camera4.hilt.VipManager
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Updates only while RESUMED. The cast throws for a non-VipManager.
 */
suspend fun EditorFragment.collectVipState() {
    (inAppBillingAndAdsManager as VipManager).vipState
        .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
        .onEach { accept ->
            viewBinding.editSplicingRecycleView.updatePadding(
                top = if (accept) (-30).dp else (-30).dp + (-12).dp
            )
            // Without VIP the top padding is -30 + -12 = -42 dp, and the ads group is shown.
            viewBinding.adsGroup.isVisible = !accept
        }
        .collect()
}
