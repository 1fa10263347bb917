package com.faceunity.fu_ui.widget.camera

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

// 取 PreView 所在视图树的 LifecycleOwner，找不到时返回 null
class PreViewStoreProvider(private val view :PreView):() -> androidx.lifecycle.LifecycleCoroutineScope?{
    /**
     * Null when the lookup on the view yields null.
     */
    override fun invoke(): androidx.lifecycle.LifecycleCoroutineScope? =
        view.findViewTreeLifecycleOwner()?.lifecycleScope
}
