/*
 * Builds ActivityOptions that animate views shared between activities, each paired with its
 * transition name.
 */
package activityoptions

import android.app.Activity
import android.app.ActivityOptions
import android.util.Pair
import android.view.View

// ActivityOptionsCompat's scene-transition maker.
object SceneTransitionHelper {
    /**
     * Java callers reach it without INSTANCE.
     */
    @JvmStatic
    fun makeSceneTransitionAnimation(activity: Activity?, vararg sharedElements: Pair<View?, String?>): ActivityOptions =
        ActivityOptions.makeSceneTransitionAnimation(activity, *sharedElements)
}
