// Stand-in for Play Core SplitCompat's asset loader: adds a split's APK to an AssetManager.
package assets

import android.content.res.AssetManager
import java.io.File
import splitfiles.SplitStorage

class AssetLoader(val storage: SplitStorage?, val kind: Int) {
    companion object {
        @JvmStatic
        fun addAssetPath(assetManager: AssetManager, file: File?): Int =
            AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(assetManager, file?.path) as Int
    }
}
