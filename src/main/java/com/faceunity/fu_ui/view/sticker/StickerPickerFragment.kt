/*
 * Configures an editable sticker dialog: its base class gets an EditViewModel from the parent
 * fragment and a StickerViewModel from the activity.
 */
package com.faceunity.fu_ui.view.sticker

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.faceunity.fu_ui.view.BeautyViewModel2
import com.faceunity.fu_ui.view.OutlineViewModel
import com.faceunity.fu_ui.view.EditViewModel
import com.faceunity.fu_ui.view.StickerViewModel

class StickerPickerFragment : HiltStickerDialogFragment() {

    /**
     * Must be added as a child fragment, or FragmentOwnerSupplier throws on first access.
     */
    private val editViewModel: EditViewModel by viewModels(ownerProducer = FragmentOwnerSupplier(this))
    private val stickerViewModel: StickerViewModel by activityViewModels()

    override fun getStickerDao(): BeautyViewModel2 = editViewModel

    override fun getStickerViewModel(): OutlineViewModel = stickerViewModel

    override fun isEditable(): Boolean = true

}
