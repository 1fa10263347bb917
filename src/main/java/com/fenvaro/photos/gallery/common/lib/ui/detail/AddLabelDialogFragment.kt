/*
 * Shows an alert dialog around a single-line field prefilled with the item's current label. On OK
 * the input is trimmed; with an item and a non-empty label, the label is written onto the item,
 * stored through the activity-scoped GalleryViewModel and passed to labelListener. Cancel or a
 * blank entry changes nothing.
 */
package com.fenvaro.photos.gallery.common.lib.ui.detail

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import com.fenvaro.photos.gallery.common.lib.viewmodel.GalleryViewModel
import com.fenvaro.photos.gallery.common.lib.viewmodel.mediaLabel
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlinx.coroutines.launch
import sweet.selfie.beauty.camera.ar.R

/** Asks for a label for the item in "args-items" and stores it; search finds items by label. */
class AddLabelDialogFragment : DialogFragment() {
    /**
     * Optional; when null the label is still set and stored, but nobody is told.
     */
    var labelListener: DetailCallback? = null
    private val viewModel: GalleryViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without this argument item is null: the dialog still opens with an empty field, but OK
        // does nothing.
        val item = requireArguments().getParcelable<MediaItem>("args-items")
        val input = EditText(requireContext()).apply {
            setSingleLine()
            setText(item?.label.orEmpty())
            setHint(R.string.cgallery_add_label_hint)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.cgallery_add_label)
            .setView(input)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val label = input.text.toString().trim()
                if (item != null && label.isNotEmpty()) {
                    item.label = label
                    // The save runs in the activity-scoped view model's scope, so it can finish
                    // after the dialog is gone.
                    viewModel.viewModelScope.launch { viewModel.mediaLabel(item, label) }
                    labelListener?.onLabelAdded(item, label)
                }
            }
            .create()
    }
}
