/*
 * Sticker list page wiring its two abstract ViewModel hooks: an editor ViewModel owned by the
 * parent fragment, or the grandparent when the parent is a BaseStickerFragment2, and an
 * activity-wide sticker ViewModel.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.faceunity.fu_ui.view.BeautyViewModel2
import com.faceunity.fu_ui.view.EditViewModel
import com.faceunity.fu_ui.view.OutlineViewModel
import com.faceunity.fu_ui.view.StickerViewModel

class StickerListFragment : BaseStickerListFragment() {
    private val sharedViewModel: EditViewModel by viewModels(ParentOwnerProducer(this))
    private val stickerViewModel: StickerViewModel by activityViewModels()
    override val localViewModel: BeautyViewModel2
        get() = sharedViewModel

    override val categoryViewModel: OutlineViewModel
        get() = stickerViewModel
}
