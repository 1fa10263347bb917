package com.faceunity.fu_ui.view.sticker

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.faceunity.fu_ui.view.BaseEditViewModel
import com.faceunity.fu_ui.view.BaseStickerViewModel
import com.faceunity.fu_ui.view.EditViewModel
import com.faceunity.fu_ui.view.StickerViewModel

class StickerPickerFragment : HiltStickerDialogFragment() {

    /**
     * The owner is resolved by FragmentOwnerSupplier only when this property is first read.
     */
    override val editViewModel: BaseEditViewModel by viewModels<EditViewModel>(ownerProducer = FragmentOwnerSupplier(this))
    /**
     * Activity-scoped, so it outlives this dialog and is shared with other fragments.
     */
    override val stickerViewModel: BaseStickerViewModel by activityViewModels<StickerViewModel>()
    override val selectable: Boolean = true

}
