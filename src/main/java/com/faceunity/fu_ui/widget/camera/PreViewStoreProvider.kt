package com.faceunity.fu_ui.widget.camera

import support.LifecycleOwnerSupport

// 取 PreView 所在视图树的 LifecycleOwner，找不到时返回 null
class PreViewStoreProvider(private val view :PreView):() -> androidx.lifecycle.z_2?{
    /**
     * Null when the lookup on the view yields null; LifecycleOwnerSupport.from is then skipped.
     */
    override fun invoke(): androidx.lifecycle.z_2? =
        com.bumptech.glide.e_2.A(view)?.let { LifecycleOwnerSupport.from(it) }
}
