package permission

import android.app.Activity
import dialog.DeleteDialogs

/** The viewers' delete confirmation (DeleteDialog): [flag] shows its recycle-bin check box, whose state goes to [onResult]. */
object GalleryPermission {
    @JvmStatic
    fun request(activity: Activity, flag: Boolean, onResult: (Boolean) -> Unit) = DeleteDialogs.showDeleteDialog(activity, flag, onResult)
}
