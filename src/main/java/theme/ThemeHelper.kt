package theme

import android.content.Context
import java.lang.ref.WeakReference

/** The app's chosen theme ("key_theme", -1 = follow system) with the context it was read in. */
class ThemeHelper {
    @JvmField var theme = -1
    @JvmField var contextRef: WeakReference<Context>? = null

    companion object {
        @JvmField var instance: ThemeHelper? = null
    }
}
