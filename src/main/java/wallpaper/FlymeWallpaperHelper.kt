package wallpaper

import android.app.WallpaperManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.FileInputStream

// Flyme has no ATTACH_DATA wallpaper target: the file is set as wallpaper directly.
object FlymeWallpaperHelper {
    @JvmStatic
    fun setWallpaper(fragment: Fragment, path: String?) {
        val context = fragment.context?.applicationContext ?: return
        if (path == null) return
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                runCatching { FileInputStream(path).use { WallpaperManager.getInstance(context).setStream(it) } }
            }
        }
    }
}
