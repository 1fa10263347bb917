package app.beauty

/**
 * The process-wide store that ProfileStoreSupplier makes once under lock.
 */
class SplicingGroup {
    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        @Volatile
        var instance: SplicingGroup? = null
    }
}
