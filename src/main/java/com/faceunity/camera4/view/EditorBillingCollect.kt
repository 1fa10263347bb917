package com.faceunity.camera4.view

import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.faceunity.camera4.hilt.VipManager
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import androidx.recyclerview.widget.RecyclerView
import util.DisplayUtils

/**
 * Updates only while RESUMED. The cast throws for a non-VipManager.
 */
suspend fun EditorFragment.collectVipState() {
    (inAppBillingAndAdsManager as VipManager).vipState
        .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
        .onEach { accept ->
            accept as Boolean
            (viewBinding.g as RecyclerView).updatePadding(
                top = DisplayUtils.dp2px(requireContext(), if (accept) -30f else -42f)
            )
            // Without VIP the top padding is -30 + -12 = -42 dp, and the ads group is shown.
            (viewBinding.j as View).isVisible = !accept
        }
        .collect()
}
