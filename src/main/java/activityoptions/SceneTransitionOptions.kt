/*
 * Holds framework ActivityOptions and hands them out as a launch Bundle.
 */
package activityoptions

import android.app.ActivityOptions
import android.os.Bundle

// ActivityOptionsCompat over framework ActivityOptions.
class SceneTransitionOptions(val options: ActivityOptions) {
    fun toBundle(): Bundle? = options.toBundle()
}
