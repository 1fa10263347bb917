/*
 * Exposes ResourceLoader's shared instance as a no-argument supplier function.
 */
package app.beauty

object ConfigSupplier : () -> ResourceLoader {
    override fun invoke(): ResourceLoader {
        return ResourceLoader.Companion.getInstance()
    }
}
