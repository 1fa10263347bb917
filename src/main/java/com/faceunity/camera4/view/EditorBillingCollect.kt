package com.faceunity.camera4.view

import android.view.View
import androidx.core.view.isVisible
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
            // pulled up over the hidden poster row, keeping its own height (a negative top padding shrank it to 2 px)
            (viewBinding.g as RecyclerView).translationY =
                DisplayUtils.dp2px(requireContext(), if (accept) -30f else -42f).toFloat()
            // Without VIP the pull is -30 + -12 = -42 dp, and the ads group is shown.
            (viewBinding.j as View).isVisible = !accept
        }
        .collect()
}
