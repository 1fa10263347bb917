package com.faceunity.fu_ui.view.sticker

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.faceunity.fu_ui.view.BeautyViewModel2
import com.faceunity.fu_ui.view.OutlineViewModel
import com.faceunity.fu_ui.view.EditViewModel
import com.faceunity.fu_ui.view.StickerViewModel

class StickerPanelFragment : BackgroundFragmentBase() {
    /**
     * Scoped to the parent fragment (one level up when that is the sticker pager), so it is the
     * editor's own instance, as its sibling pages use; throws if there is no parent.
     */
    private val sharedViewModel: EditViewModel by viewModels(ParentFragmentOwner(this))
    private val stickerViewModel: StickerViewModel by activityViewModels()
    override val localBackgroundViewModel: BeautyViewModel2
        get() = sharedViewModel

    override val categoryViewModel: OutlineViewModel
        get() = stickerViewModel
}
