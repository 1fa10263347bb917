/*
 * Supplies one process-wide PropContainer, created on the first call and guarded by
 * PropContainer.lock, as a no-argument function.
 */
package app.beauty

import app.prop.PropContainer

object SessionStoreSupplier : () -> PropContainer {
    override fun invoke(): PropContainer {
        val lock = PropContainer.lock
        // Lazily creates the shared instance with double-checked locking.
        if (PropContainer.instance == null) {
            synchronized(lock) {
                // Rechecking after taking the lock lets a thread that waited reuse the instance
                // another thread just made.
                if (PropContainer.instance == null) {
                    PropContainer.instance = PropContainer()
                }
            }
        }
        return PropContainer.instance!!
    }
}
