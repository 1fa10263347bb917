/*
 * Read-only lazy value contract: the value, plus whether it is initialized.
 */
package lazyinit

interface LazyValue<out T> {
    val value: T

    fun isInitialized(): Boolean
}
