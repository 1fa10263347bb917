package app.mediadetail

import android.content.Context
import android.view.Window
import androidx.appcompat.app.AppCompatDialog

/** Base of the gallery's dialogs: a title-less dialog whose content the subclass sets. */
open class BaseDialog @JvmOverloads constructor(context: Context, themeResId: Int = 0) : AppCompatDialog(context, themeResId) {
    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }
}
