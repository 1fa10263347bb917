package permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Write access for changing media (delete, favourite, rename): needed only below Android 10. */
object GalleryPermission {
    private const val REQUEST_WRITE = 21

    /** Calls [onResult] with [flag] when writing is allowed; otherwise asks for the permission and the user retries. */
    @JvmStatic
    fun request(activity: Activity, flag: Boolean, onResult: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT >= 29 ||
            ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            onResult(flag)
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_WRITE)
        }
    }
}
