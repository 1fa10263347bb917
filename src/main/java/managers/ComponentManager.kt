/*
 * Lazily creates one activity component per manager, wiring it to the retained component that
 * ComponentHolder keeps in the activity's ViewModelStore.
 */
package managers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.faceunity.camera4.ActivityCImpl

/** Builds an activity's component once, from the retained component kept in its ViewModelStore. */
class ComponentManager(private val activity: ComponentActivity) {
    @Volatile
    private var component: Any? = null

    fun getHolder(): ComponentHolder =
        ViewModelProvider(activity.viewModelStore, ComponentHolder.Factory(activity.application))[ComponentHolder::class.java]

    fun generatedComponent(): Any {
        // The fast path reads the volatile field without locking; the synchronized re-check makes
        // racing threads build only one ActivityCImpl.
        component?.let { return it }
        synchronized(this) {
            return component ?: getHolder().retained.let { ActivityCImpl(it.singletonCImpl, it) }.also { component = it }
        }
    }
}
