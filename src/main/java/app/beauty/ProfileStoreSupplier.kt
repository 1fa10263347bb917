/*
 * Supplies one process-wide SplicingGroup, created on the first call and stored in
 * SplicingGroup.instance, as a no-argument function.
 */
package app.beauty

object ProfileStoreSupplier : () -> SplicingGroup {
    override fun invoke(): SplicingGroup {
        val lock = SplicingGroup.lock
        // Lazily creates the shared instance with double-checked locking.
        if (SplicingGroup.instance == null) {
            synchronized(lock) {
                // This second check, under the lock, stops concurrent first calls from creating
                // two instances.
                if (SplicingGroup.instance == null) {
                    SplicingGroup.instance = SplicingGroup()
                }
            }
        }
        return SplicingGroup.instance!!
    }
}
