package gift

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.URL
import java.util.concurrent.Executors

/** Loads a promoted app's icon: the file at path when cached, else downloaded from url into path; the bitmap (null on failure) goes to the callback on the main thread. */
object GiftIconLoader {
    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    fun interface IconCallback {
        fun onIconLoaded(bitmap: Bitmap?)
    }

    /** The gift list's row callback, a_2 (in a kotlin.* package, which Robolectric loads outside its sandbox: it takes plain objects). */
    @JvmStatic
    fun load(url: String?, path: String, callback: kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a_2) =
        load(url, path, IconCallback { callback.onIconLoaded(it) })

    @JvmStatic
    fun load(url: String?, path: String, callback: IconCallback) {
        executor.execute {
            val file = File(path)
            val bitmap = try {
                if (!file.exists() && !url.isNullOrEmpty()) {
                    file.parentFile?.mkdirs()
                    URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                }
                if (file.exists()) BitmapFactory.decodeFile(path) else null
            } catch (e: Exception) {
                file.delete()
                null
            }
            main.post { callback.onIconLoaded(bitmap) }
        }
    }
}
