/*
 * Builds the component once, lazily.
 */
package components

import suppliers.ComponentSupplier

/** Creates the application component once, on first use. */
class ComponentManager(private val supplier: ComponentSupplier) {
    @Volatile
    private var component: Any? = null
    private val lock = Any()

    fun provideComponent(): Any {
        component?.let { return it }
        synchronized(lock) {
            // Checked again under the lock, so two racing first calls still run supplier.get()
            // only once.
            return component ?: supplier.get().also { component = it }
        }
    }
}
