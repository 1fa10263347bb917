/*
 * Confirmation dialogs for moving and copying media. Both go through show(), which puts a content
 * string into a ConfirmDialog and wraps the action in a SourceHolder set as its listener before
 * showing it.
 */
package dialog

import android.content.Context
import app.holder.SourceHolder
import app.mediadetail.ConfirmDialog
import sweet.selfie.beauty.camera.ar.R

object MediaDialogs {
    fun showMoveDialog(context: Context, action: () -> Unit) = show(context, R.string.other_project_photos_selection_cabmode_menu_restore_photo, action)

    fun showCopyDialog(context: Context, action: () -> Unit) = show(context, R.string.detail_confirm_decrypt, action)

    private fun show(context: Context, contentRes: Int, action: () -> Unit) {
        ConfirmDialog(context, 0).apply {
            setContentText(contentRes)
            listener = SourceHolder(action, 0)
            show()
        }
    }
}
