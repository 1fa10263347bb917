package compat

import android.os.Build

/** From Android 11, changing other apps' media goes through a MediaStore write/delete request the user confirms. */
object StorageCompat {
    @JvmStatic
    fun requiresWriteRequest() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    @JvmStatic
    fun useWriteRequest() = requiresWriteRequest()
}
