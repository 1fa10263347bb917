package com.faceunity.fu_ui.view.sticker

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.faceunity.fu_ui.view.BeautyViewModel2
import com.faceunity.fu_ui.view.OutlineViewModel
import com.faceunity.fu_ui.view.EditViewModel
import com.faceunity.fu_ui.view.StickerViewModel

class StickerPanelFragment : BackgroundFragmentBase() {
    /**
     * Scoped to the parent fragment, so fragments under the same parent share one instance; throws
     * if there is no parent.
     */
    private val sharedViewModel: EditViewModel by viewModels({ requireParentFragment() })
    private val stickerViewModel: StickerViewModel by activityViewModels()
    override val localBackgroundViewModel: BeautyViewModel2
        get() = sharedViewModel

    override val categoryViewModel: OutlineViewModel
        get() = stickerViewModel
}
