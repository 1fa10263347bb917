package app.serial

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.work.tasks.DirectExecutor
import kotlinx.coroutines.CoroutineScope

/** Context, lifecycle and download-location helpers shared by the app's parts. */
object ContextUtils {
    /** The executor Glide hands a loaded picture on with (kind 1: the main thread, as a view target needs). */
    @JvmField val directExecutor = DirectExecutor(1)

    @JvmStatic
    fun getApplication(context: Context?): Application? = context?.applicationContext as? Application

    @JvmStatic
    fun toApplication(context: Context): Application = context.applicationContext as Application

    /** The running application, as the framework reports it. */
    @SuppressLint("PrivateApi")
    @JvmStatic
    fun getAppContext(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

    @JvmStatic
    fun isHiltContext(context: Context?): Boolean =
        dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(context)

    @JvmStatic
    suspend fun repeatOnLifecycle(owner: LifecycleOwner, state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) =
        owner.repeatOnLifecycle(state, block)

    /** Shows a view that was hidden for a shared-element transition. */
    @JvmStatic
    fun reveal(view: View) {
        view.alpha = 1f
        view.visibility = View.VISIBLE
    }

    /** Where the app's content server is; set with the system property "app.content.url". */
    @JvmStatic
    fun getBaseUrl(): String = System.getProperty("app.content.url") ?: "http://localhost:8765/"

    @JvmStatic
    fun getBasePath() = getBaseUrl()

    @JvmStatic
    fun getRootPrefix() = getBaseUrl()

    @JvmStatic
    fun getPrimaryUrl() = getBaseUrl()

    @JvmStatic
    fun getFallbackUrl(): String = System.getProperty("app.content.fallback.url") ?: getBaseUrl()

    /** The folder downloaded materials are kept in. */
    @JvmStatic
    fun getDownloadRoot(context: Context): String? = (context.getExternalFilesDir(null) ?: context.filesDir)?.path
}
