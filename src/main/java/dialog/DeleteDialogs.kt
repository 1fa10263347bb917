/*
 * Shows a DeleteDialog, with or without its checkbox, and sets as its listener a SourceHolder that
 * wraps the given action, then shows it.
 */
package dialog

import android.content.Context
import app.holder.SourceHolder
import app.mediadetail.DeleteDialog

object DeleteDialogs {
    @JvmStatic
    fun showDeleteDialog(context: Context, showCheckbox: Boolean, action: (Boolean) -> Unit) {
        DeleteDialog(showCheckbox, context).apply {
            listener = SourceHolder(action, 4)
            show()
        }
    }
}
