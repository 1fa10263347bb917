package dialog

import android.content.Context
import app.mediadetail.InputDialog
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.simple.ui.RenameInputValidator
import java.io.File
import kotlin.jvm.internal.Ref
import sweet.selfie.beauty.camera.ar.R

/** The album-management dialogs of SelectAlbumControlBar: rename the album folder, delete the selected albums. */
object AlbumDialogs {
    /** Asks for the new folder name; [onRename] gets the name and its path beside the old folder. */
    fun showRenameDialog(context: Context, album: AlbumItem, onRename: (String, String) -> Unit) {
        InputDialog(context).apply {
            setTitle(R.string.cgallery_rename_album)
            editText.setText(album.title)
            val directory = Ref.ObjectRef<Any?>().apply { element = album.path?.let { File(it).parent } }
            callback = RenameInputValidator(Ref.ObjectRef(), directory, onRename, context)
            show()
        }
    }

    fun showDeleteDialog(context: Context, showCheckbox: Boolean, action: (Boolean) -> Unit) =
        DeleteDialogs.showDeleteDialog(context, showCheckbox, action)
}
