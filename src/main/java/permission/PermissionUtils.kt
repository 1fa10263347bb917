package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** Read access to the device's photos and videos, by API level. */
object PermissionUtils {
    @JvmStatic
    fun getReadPermissions(): Array<String> = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** Whether all read permissions are held; with [allowPartial], Android 14's access to selected items also counts. */
    @JvmStatic
    fun hasReadPermission(context: Context, allowPartial: Boolean): Boolean {
        if (getReadPermissions().all { granted(context, it) }) return true
        return allowPartial && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && granted(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
    }

    @JvmStatic
    fun isGranted(context: Context, allowPartial: Boolean) = hasReadPermission(context, allowPartial)

    private fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
