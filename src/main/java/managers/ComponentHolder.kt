/*
 * ViewModel that keeps a Hilt activity-retained component alive across configuration changes,
 * built from the application's singleton component. Its Factory reads that singleton from the
 * application, which must implement GeneratedComponentManager, or the cast fails.
 */
package managers

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.faceunity.camera4.ServiceCImpl
import com.faceunity.camera4.SingletonCImpl
import dagger.hilt.internal.GeneratedComponentManager

/** Outlives configuration changes: the activity-retained component and the activity's creation extras. */
class ComponentHolder(singleton: SingletonCImpl) : ViewModel() {
    @JvmField
    var extras: CreationExtras? = null
    val retained = ServiceCImpl(singleton)

    class Factory(private val app: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ComponentHolder((app as GeneratedComponentManager<*>).generatedComponent() as SingletonCImpl) as T
    }
}
